/*
 * Wrappers that forward to AppCall.PostCenter under MyBuddha remote names. Post sends
 * MyBuddha.PostNew and PostBatch sends MyBuddha.PostBatchNew, while List and ListNew call separate
 * list endpoints.
 */
package britenex.buddha.appCenter;

public class MyBuddhaPost {
//    我的佛堂Post
    public static AppCall Post(int BuddhaImgId) {
        return AppCall.PostCenter("MyBuddha.PostNew", BuddhaImgId);
    }
//    替换佛像Post
    public static AppCall Replace(int MyBuddhaImgId, int BuddhaImgId) {
        return AppCall.PostCenter("MyBuddha.Replace", MyBuddhaImgId, BuddhaImgId);
    }
//    设置本尊Post
    public static AppCall SetCurrentBuhhda(int BuddhaId) {
        return AppCall.PostCenter("MyBuddha.SetCurrentBuhhda", BuddhaId);
    }

//    批量添加佛像Post
    public static AppCall PostBatch(String IdList) {
        // IdList goes as a single string, not as an array.
        return AppCall.PostCenter("MyBuddha.PostBatchNew", IdList);
    }
    //    获取我的佛堂列表Post
    public static AppCall List() {
        return AppCall.PostCenter("MyBuddha.List");
    }

    public static AppCall ListNew() {
        return AppCall.PostCenter("MyBuddha.ListNew");
    }
}
