/*
 * Wrappers for prayer, offering, blessing card and chanting calls. Each forwards its arguments in
 * order to AppCall.PostCenter under a MyPray remote name and returns the call as is.
 */
package britenex.buddha.appCenter;

public class MyPrayPost {
//    提交我的祈祷post
    public static AppCall PostPray(int BeadsNum, String Pray) {
        return AppCall.PostCenter("MyPray.PostPray",BeadsNum, Pray);
    }
//    获取我的祈祷by佛堂Post
    public static AppCall ListMyPrayByBuddha() {
        // Sends the same remote name as ListMyPrayByBuddhaNew, so the two methods behave
        // identically.
        return AppCall.PostCenter("MyPray.ListMyPrayByBuddhaNew");
    }
    //    获取我的祈祷by佛堂Post
    public static AppCall ListMyPrayByBuddhaNew() {
        return AppCall.PostCenter("MyPray.ListMyPrayByBuddhaNew");
    }

//    提交供养Post
    public static AppCall PostTribute(int BuddhaId, int Type, String TributeType,String Days,int Recur) {
        // Days is sent as a string here, while PostCard sends Days as an int.
        return AppCall.PostCenter("MyPray.PostTribute", BuddhaId, Type,TributeType,Days,Recur);
    }
//    提交祈福卡片Post
    public static AppCall PostCard(int BuddhaId, int Type, String Text, int Days, String To, int Hide, int CardId, String CodeList) {
        return AppCall.PostCenter("MyPray.PostCard", BuddhaId, Type, Text, Days, To, Hide, CardId, CodeList);
    }
//    个人祈福卡片列表Post
    public static AppCall ListPrivateCard(int BuddhaId, int index, int pageSize) {
        // ListPrivateCard and ListPublicCard take the same argument order: BuddhaId, index,
        // pageSize.
        return AppCall.PostCenter("MyPray.ListPrivateCard", BuddhaId, index, pageSize);
    }
//    查看公开区卡片列表Post
    public static AppCall ListPublicCard(int BuddhaId, int index, int pageSize) {
        return AppCall.PostCenter("MyPray.ListPublicCard", BuddhaId, index, pageSize);
    }
//    删除祈福卡片Post
    public static AppCall DelCard(int CardId) {
        return AppCall.PostCenter("MyPray.DelCard", CardId);
    }
//  保存念佛数据
    public static AppCall PostBeadsTime(int BuddhaId,int Time) {
        return AppCall.PostCenter("MyPray.PostBeadsTime", BuddhaId,Time);
    }
//  回向接口
    public static AppCall FinishPray(int BuddhaId,String BeadsTime) {
        return AppCall.PostCenter("MyPray.FinishPray", BuddhaId,BeadsTime);
    }
//   功课
        public static AppCall MyPrayPost(int MyPrayId, int BuddhaId,String Pray,String Code,int buddhanum) {
        // Sends MyPray.Post. The enclosing static method shares the class name but declares a
        // return type, so it is an ordinary method, not a constructor.
        return AppCall.PostCenter("MyPray.Post", MyPrayId, BuddhaId,Pray,Code,buddhanum);
    }
//    佛号
    public static AppCall ChantBuddha(int BuddhaId,String Buddha,String Code,int buddhaNum) {
        return AppCall.PostCenter("MyPray.ChantBuddha", BuddhaId,Buddha,Code,buddhaNum);
    }
}
