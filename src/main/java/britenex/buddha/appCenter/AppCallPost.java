package britenex.buddha.appCenter;

import britenex.buddha.utils.Utils;

import java.util.List;

/**
 * Every method here only packs a remote method name followed by its arguments into one Object[]
 * through Utils.asArray. Nothing is sent, checked or converted here except where a method says so.
 * The receiver reads the arguments by position, so the order inside each asArray call is part of
 * the call's contract, and the parameter names do not matter.
 */
public class AppCallPost {
    /**
     * 可调用放生数据
     * @return
     */
    public static Object[] ListAnimal(){
        // Element 0 is always the "Service.Method" string; with no further elements, the call
        // carries no arguments.
        return Utils.asArray("ReleasePool.ListAnimal");
    }

    /**
     * 我的功德总计
     * @return
     */
    public static Object[] GetMyMeritTotal(){
        return Utils.asArray("MeritDetail.GetMyMeritTotal");
    }

    /**
     * 获取佛
     * @return
     */
    public static Object[] GetBuddha(int type){
        // The remote name carries a "New" suffix that the Java method name does not, so search by
        // the quoted string when tracing a call.
        return Utils.asArray("Buddha.GetBuddhaNew",type);
    }

    /**
     * 轮播图点击统计
     * @return
     */
    public static Object[] UpdateClick(){
        return Utils.asArray("Calendar.UpdateClick");
    }


    /**
     * 关注的人
     * @return
     */
    public static Object[] GetMyFollowList(int page, int pageSize){
        return Utils.asArray("UserRelation.GetMyFollowList",page,pageSize);
    }

    /**
     * 宗门成员 ------/Group.ListUser
     * @param groupId
     * @param page
     * @param pageSize
     * @return
     */
    public static Object[] ListUser(int groupId, int page, int pageSize){
        return Utils.asArray("Group.ListUser",groupId,page,pageSize);
    }

    /**
     * 普通-------/Group.ListNormalUser
     * @param groupId
     * @param page
     * @param pageSize
     * @return
     */
    public static Object[] ListNormalUser(int groupId, int page, int pageSize){
        return Utils.asArray("Group.ListNormalUser",groupId,page,pageSize);
    }

    /**
     * 家人-----/Group.ListAdminUser
     * @param groupId
     * @param page
     * @param pageSize
     * @return
     */
    public static Object[] ListAdminUser(int groupId, int page, int pageSize){
        return Utils.asArray("Group.ListAdminUser",groupId,page,pageSize);
    }
    /**
     * 全局统一异常捕获
     * @param className
     * @param errorMessage exception.getMessage()
     * @param ocStackForDay exception.getStackTrace().toString()
     * @return
     */
    public static Object[] Exception(String className,String errorMessage,String ocStackForDay){
        // The three strings are forwarded unchanged in the order class, message, stack. Their
        // lengths are not limited or truncated here.
        return Utils.asArray("MyException.Post",className,errorMessage,ocStackForDay);
    }

    /**
     * 獲取分享標題
     * @return
     */
    public static Object[] GetShareSets(){
        return Utils.asArray("System.GetShareSets");
    }

    /**
     * 獲取我的功課日程 type 109
     * @param beginTime 為空傳0
     * @param endTime 為空傳0
     * @return
     */
    public static Object[] ListMyLessons(int beginTime,int endTime){
        // Per the Javadoc, 0 stands for an absent bound on either side. A real value 0 cannot be
        // told apart from "not given".
        return Utils.asArray("Lessons.ListMyLessons",beginTime,endTime);
    }
    /**
     * 創建或修改日程
     * @param title 標題
     * @param content 內容
     * @param type 0開示 1摘錄
     * @param extra 其他數據 json
     * @return
     */
    public static Object[] SaveLessonsItem(String title,String content,int type,String extra){
        return Utils.asArray("Lessons.SaveLessonsItem",title,content,type,extra);
    }
    /**
     * del日程
     * @param id 日程ID
     * @return
     */
    public static Object[] DelLessons(int id){
        return Utils.asArray("Lessons.DelLessons",id);
    }
    /**
     * 首页搜索-------/Sound.SearchSound
     * @param type 固定传0
     * @param search 关键字
     * @param count 页数
     * @param page 条数 （页数 条数都是固定传2）
     * @return
     */
    public static Object[] SearchByType(int type,String search,int count,int page){
        // Only search, count and page go into the array, so the receiver sees three arguments
        // after the method name.
        return Utils.asArray("Sound.SearchSound",search,count,page);
    }
    /**
     * 二级分类搜索
     * @param type 类型id
     * @param search 关键字
     * @param count 页数
     * @param page 条数 （页数 条数都是固定传2）
     * @return
     */
    public static Object[] SearchInType(int type,String search,int count,int page){

        return Utils.asArray("Book.SearchInType",type,search,count,page);
    }
    /**
     * 根据标签获取当前标签下的所有佛法
     * @param type
     *         //-1所有//-2 本月推荐//-3本年度新添//-4消灾吉祥//-5禅修参悟//-6佛教节日//-7延生护法//-8往生回向//-9佛门理论//-10净业资粮
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] SoundListAllByType(int type,int beginTime ,int endTime){
        return Utils.asArray("Sound.ListAllByType",type,beginTime,endTime);
    }
    /**
     * 获取佛法数据通用方法
     * @param type :
     * 125/*2级分类     19*全部/方便学佛/佛菩萨圣号/唯识/般若/如来藏/行门/瑜伽/净土/西藏/南传/史事人物/新闻专区
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListAllByType(int type,int beginTime ,int endTime){
        // The array holds beginTime and endTime only, so the receiver gets two arguments.
        return Utils.asArray("Book.ListAll",beginTime,endTime);
    }
    /**
     * 轮播图
     *
     * @param type id/SanskritFoYiType/-1 全部 /1 主页 /2 梵乐
     * @return
     */
    public static Object[] ListByType(int type){
        return Utils.asArray("Banner.ListByType",type);
    }
    /**
     * 創建功修
     * @param type 類型 1 父母
     * @param title 標題
     * @param content 內容
     * @param card 小卡片
     * @param planhour 計劃
     * @param planmin 計劃開始分鐘
     * @param planday  開始
     * @param dayofall 結束
     * @param setting  設置
     * @return
     */
    public static Object[] AddMeditation(int type,String title,String content,String card,int planhour,int planmin,int planday,int dayofall,String setting){
        return Utils.asArray("Meditation.AddMeditation",type,title,content,card,planhour,planmin,planday,dayofall,setting);
    }

    /**
     * 創建功修(V2)
     * @param type 類型 目前為1
     * @param title 標題
     * @param content 內容
     * @param card 小卡片
     * @param planhour 計劃(開始小時)
     * @param planmin 計劃(開始分鐘數)
     * @param planday  開始
     * @param dayofall 結束
     * @param setting  設置
     * @param is_guest 遊客模式（0：不是，1：是遊客模式）
     * @return
     */
    public static Object[] AddMeditationV2(int type,String title,String content,String card,int planhour,int planmin,int planday,int dayofall,String setting,int is_guest){
        // is_guest is appended last. It must stay after setting, because the V2 receiver reads it
        // as the eleventh positional argument.
        return Utils.asArray("Meditation.AddMeditationV2",type,title,content,card,planhour,planmin,planday,dayofall,setting,is_guest);
    }
    /**
     * 修改功修
     * @param id 功修id
     * @param type 類型
     * @param title 標題
     * @param content 內容
     * @param card 頭像圖片
     * @param planhour 計劃開始小時
     * @param planmin 計劃開始分鐘
     * @param planday 次數
     * @param dayofall 計劃天數
     * @param setting 設置
     * @return
     */
    public static Object[] UpdateMeditation(int id, int type,String title,String content,String card,int planhour,int planmin,int planday,int dayofall,String setting){
        // The id comes first, ahead of the same nine fields AddMeditation sends. This makes the
        // argument list one longer than the create call.
        return Utils.asArray("Meditation.UpdateMeditation",id,type,title,content,card,planhour,planmin,planday,dayofall,setting);
    }

    /**
     * 修改功修
     * @param id 功修id
     * @param type 類型
     * @param title 標題
     * @param content 內容
     * @param card 頭像圖片
     * @param planhour 計劃開始小時
     * @param planmin 計劃開始分鐘
     * @param planday 次數
     * @param dayofall 計劃天數
     * @param setting 設置
     * @param is_guest 遊客模式（0：不是，1：是遊客模式）
     * @return
     */
    public static Object[] UpdateMeditationV2(int id, int type,String title,String content,String card,int planhour,int planmin,int planday,int dayofall,String setting,int is_guest){
        // This is the same layout as UpdateMeditation with is_guest added at the end, which gives
        // twelve elements in total including the method name.
        return Utils.asArray("Meditation.UpdateMeditationV2",id,type,title,content,card,planhour,planmin,planday,dayofall,setting,is_guest);
    }
    /**
     * 功修信息
     * @param type  類型
     * @param planday 開始天數
     * @param dayofall 結束天數
     * @return
     */
    public static Object[] ListMeditation(int type,int planday,int dayofall){
        return Utils.asArray("Meditation.ListMeditation",type,planday,dayofall);
    }

    /**
     * 聚賢-法脈- 列表
     * @param type  類型
     * @param planday 開始天數
     * @param dayofall 結束天數
     * @return
     */
    public static Object[] ListMeditationV2(int type,int planday,int dayofall){
        return Utils.asArray("Meditation.ListMeditationV2",type,planday,dayofall);
    }
    /**
     * 獲取功修信息 聚賢
     * @param id 功修id
     * @return
     */
    public static Object[] GetMeditationTotalTarget(int id){
        return Utils.asArray("Meditation.GetMeditationTotalTarget",id);
    }
    /**
     * 功課報名
     * @param type 功修id傳0
     * @return
     */
    public static Object[] SetAddEvent(int type){
        // The Java name differs from the remote one. The array targets
        // Meditation.TakePartInMeditation.
        return Utils.asArray("Meditation.TakePartInMeditation",type);
    }
    /**
     * 獲取正在進行中的功修信息
     * @return
     */
    public static Object[] GetMyNotCloseMeditation(){
        return Utils.asArray("Meditation.GetMyNotCloseMeditation");
    }
    /**
     * 設置總計數
     * @param id 功修ID 沒有傳0
     * @param num 數目
     * @return
     */
    public static Object[] SetMeditationTotalTargetNums(int id,int num){
        return Utils.asArray("Meditation.SetMeditationTotalTargetNums",id,num);
    }
    /**
     * 持佛菩薩聖名----16大表情 功德統計
     * @param id 功修id
     * @param num 持佛次數
     * @return
     */
    public static Object[] PostChantBuddha(int id,int num){
        // This overload sends (int, int) to Meditation.PostChantBuddha. The four-argument overload
        // of the same Java name goes to ChantBuddha.PostChantBuddha, so the argument count picks
        // the service.
        return Utils.asArray("Meditation.PostChantBuddha",id,num);
    }
    /**
     * 提交(統計坐禪)
     * @param id 功修id
      * @param time 時間
     * @return
     */
    public static Object[] PostSitInMeditationData(int id,int time){
        return Utils.asArray("Meditation.PostSitInMeditationData",id,time);
    }
    /**
     * 入道
     * @param id 功修id
     * @param pwd 密碼
     * @return
     */
    public static Object[] EnterMeditation(int id,String pwd){
        return Utils.asArray("Meditation.EnterMeditation",id,pwd);
    }

    /**
     * 功課歷史 分頁
     * @param page 分頁
     * @return
     */
    public static Object[] GetGongxiuRecordListData(int page,int count){
        // page and count are forwarded in that order to Meditation.ListMyMeditationLog.
        return Utils.asArray("Meditation.ListMyMeditationLog",page,count);
    }
    /**
     * im禮物記錄
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] ListMyGiftsTop(int startIndex,int count){
        return Utils.asArray("Gift.ListMyGiftsTop",startIndex,count);
    }

    /**
     * im禮物記錄
     * @param userId
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] ListUserGiftsTop(String userId,int startIndex,int count){
        return Utils.asArray("Gift.ListUserGiftsTop",userId,startIndex,count);
    }
    /**
     * 关注的功课
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListMyFollowMeditation(int beginTime,int endTime){
        return Utils.asArray("Meditation.ListMyFollowMeditation",beginTime,endTime);
    }

    /**
     * 功课记录删除
     * @param list
     * @return
     */
    public static Object[] GetGongxiuDeletaRecordListData(List<String> list){
        // The List object itself becomes a single element of the array, not one element per id.
        // How it is serialised depends on what consumes the array.
        return Utils.asArray("Meditation.DelMeditationLogList",list);
    }
    /**
     * 搜索记录
     * @return
     */
    public static Object[] GetGongxiuOldSousuoListData(){
        return Utils.asArray("Meditation.ListMySearch");
    }
    /**
     * 搜索结果
     * @param content
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] GetGongxiuSousuoListData(String content,int beginTime,int endTime){
        return Utils.asArray("Meditation.SearchMeditation",content,beginTime,endTime);
    }

    /**
     * 获取功修搜索热词
     * @return
     */
    public static Object[] GetGongxiuHotKeyWords(){
        return Utils.asArray("Meditation.ListHotKeyWords");
    }

    /**
     * 刪除舊版關鍵詞搜索數據
     * @return
     */
    public static Object[] DeleteOldKeyWords(){
        return Utils.asArray("Meditation.ClearMySearch");
    }

    /**
     * 邀请用户
     * @param id
     * @param infoDic
     * @return
     */
    public static Object[] InviteUsersFollow(int id,String infoDic){
        return Utils.asArray("Meditation.InviteUsersFollow",id,infoDic);
    }

    /**
     * 邀请用户
     * @param id
     * @param infoDic
     * @return
     */
    public static Object[] InviteUserTakePartIn(int id,String infoDic){
        return Utils.asArray("Meditation.InviteUserTakePartIn",id,infoDic);
    }
    /**
     *  我的關注
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] Myattention(int beginTime,int endTime){
        // This builds the same array as ListMyFollowMeditation for the same inputs.
        return Utils.asArray("Meditation.ListMyFollowMeditation",beginTime,endTime);
    }

    /**
     * 我的发起
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] Mysponsor(int beginTime,int endTime){
        return Utils.asArray("Meditation.ListMyCreateMeditation",beginTime,endTime);
    }

    /**
     * 打开 dd 日程
     * @param id
     * @return
     */
    public static Object[] GetMyLessons(int id){
        // GetMyLessons2 produces an identical array for the same id.
        return Utils.asArray("Lessons.GetMyLessons",id);
    }

    /**
     * 修改 日程
     * @param id 日程ID
     * @param title 標題
     * @param content 內容
     * @param status 默認類型77400
     * @return
     */
    public static Object[] UpdateLessons(int id,String title,String content,int status){
        return Utils.asArray("Lessons.UpdateLessons",id,title,content,status);
    }

    /**
     * del 日程
     * @param id
     * @return
     */
    public static Object[] DelLessonsItem(int id){
        return Utils.asArray("Lessons.DelLessonsItem",id);
    }

    /**
     * 添加 日程
     * @param id 日程id
     * @param content 日程内容
     * @return
     */
    public static Object[] AddLessonsItem(int id,String content){
        return Utils.asArray("Lessons.AddLessonsItem",id,content);
    }
    /**
     * 修改日程
     * @param id 項目id
     * @param content 內容
     * @return
     */
    public static Object[] ReplaceLessonsItem(int id,String content){
        return Utils.asArray("Lessons.ReplaceLessonsItem",id,content);
    }
    /**
     * 完成日程
     * @param id 日程ID
     * @return
     */
    public static Object[] FinishLesson(int id){
        return Utils.asArray("Lessons.FinishLesson",id);
    }
    /**
     * 完成日程 项目
     * @param id 項目ID
     * @return
     */
    public static Object[] FinishLessonItem(int id){
        return Utils.asArray("Lessons.FinishLessonItem",id);
    }

    /**
     * 某天的某条日程
     * @param id 日程id
     * @param dateTime 日期格式 2018/3/14
     * @return
     */
    public static Object[] GetMyLessonsByDate(int id,String dateTime){
        // The Javadoc gives the expected date text as year/month/day with a slash separator, for
        // example 2018/3/14. The string is passed through unchanged.
        return Utils.asArray("Lessons.GetMyLessonsByDate",id,dateTime);
    }

    /**
     * 获取功课
     * @param id
     * @param pwd
     * @return
     */
    public static Object[] GetMeditation(int id,String pwd){
        return Utils.asArray("Meditation.GetMeditation",id,pwd);
    }

    /**
     * 获取功课(V2)
     * @param id 功修ID
     * @param pwd 密碼
     * @return
     */
    public static Object[] GetMeditationV2(int id,String pwd){
        return Utils.asArray("Meditation.GetMeditationV2",id,pwd);
    }
    /**
     * 关注功课
     * @param id
     * @return
     */
    public static Object[] FollowMeditation(int id){
        return Utils.asArray("Meditation.FollowMeditation",id);
    }

    /**
     * 加入宗门
     * @param id
     * @return
     */
    public static Object[] UserAddGroup(int id){
        return Utils.asArray("Group.UserAddGroup",id);
    }

    /**
     * 获取排行榜
     * @param id
     * @param beginTime
     * @return
     */
    public static Object[] GetChantBuddhaTop(int id,int beginTime){
        return Utils.asArray("ChantBuddha.GetChantBuddhaTop",id,beginTime);
    }

    /**
     * 获取今日历史
     * @param dateTime
     * @return
     */
    public static Object[] GetChantBuddhaDataByDate(String dateTime){
        return Utils.asArray("ChantBuddha.GetChantBuddhaDataByDate",dateTime);
    }

    /**
     * 提交记录信息
     * @param id 佛菩萨id
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param num 数值数量
     * @return
     */
    public static Object[] PostChantBuddha(int id,String beginTime,String endTime,int num){
        // The begin and end times travel as strings here, unlike most calls in this class, which
        // take int bounds.
        return Utils.asArray("ChantBuddha.PostChantBuddha",id,beginTime,endTime,num);
    }
    /**
     * 取消关注功课
     * @param id 功修ID
     * @return
     */
    public static Object[] NotFollowMeditation(int id){
        return Utils.asArray("Meditation.NotFollowMeditation",id);
    }

    /**
     *
     * @param id 功修ID
     * @return
     */
    public static Object[] GetMeditationRefreshData(int id){
        return Utils.asArray("Meditation.GetMeditationRefreshData",id);
    }
    /**
     * 允许/禁止 发言
     * @param id 功修ID
     * @param status 1允许 0不允许
     * @return
     */
    public static Object[] SpeakSet(int id,int status){
        return Utils.asArray("Meditation.SpeakSet",id,status);
    }
    /**
     * 離開功課
     * @param id 功課id
     * @param pwd 功課密碼統一傳0
     * @return
     */
    public static Object[] LeaveMeditation(int id,String pwd){
        // Per the Javadoc, pwd is always given as "0" for this call.
        return Utils.asArray("Meditation.LeaveMeditation",id,pwd);
    }
    /**
     * 管理员邀请用户(/Meditation.InviteGuestFollow)
     * @param id  功修ID
     * @param infoDic  好友信息拼接的字典
     * 格式: {icon:头像,nickName:名字,userId:id,E68E7206-B699-42BF-AAFF-1666448E910E:1}
     * @return
     */
    public static Object[] InviteGuestFollow(int id,String infoDic){
        // infoDic is a prebuilt dictionary in string form. This method does not assemble or
        // validate it.
        return Utils.asArray("Meditation.InviteGuestFollow",id,infoDic);
    }
    /**
     * 结束功课(/Meditation.CloseMeditation)
     * @param id 功课ID
     * @return
     */
    public static Object[] CloseMeditation(int id){
        return Utils.asArray("Meditation.CloseMeditation",id);
    }
    /**
     * 发表通知(/MeditationNotice.PostNotice)
     * @param content 通知内容
     * @param id 功课ID
     * @return
     */
    public static Object[] PostNotice(String content,int id){
        return Utils.asArray("MeditationNotice.PostNotice",content,id);
    }

    /**
     * 获取通知
     * @param id 功課id
     * @param beginTime 開始時間
     * @param endTime 結束時間
     * @return
     */
    public static Object[] ListNotice(int id,int beginTime,int endTime){
        // This three-int overload targets MeditationNotice.ListNotice. ListNotice(int,int) further
        // down targets SysMessage.ListNotice, so the argument count decides the service.
        return Utils.asArray("MeditationNotice.ListNotice",id,beginTime,endTime);
    }

    /**
     * 举报用户
     * @param userId 用户id
     * @param content 举报内容
     * @return
     */
    public static Object[] ReportUser(String userId,String content){
        return Utils.asArray("User.ReportUser",userId,content);
    }

    /**
     * 举报用户V2
     * @param userId 用户id
     * @param type 舉報類型
     * @param content 舉報內容
     * @return
     */
    public static Object[] ReportUserV2(String userId,String type,String content){
        return Utils.asArray("User.ReportUserV2",userId,type,content);
    }
    /**
     * 获取管理员 type 77200
     * @param id
     * @return
     */
    public static Object[] ListAdmin(int id){
        return Utils.asArray("Meditation.ListAdmin",id);
    }
    /**
     * 功课成员
     * @param id 功课id
     * @param startIndex 默认传2
     * @param count 每页条数 默认0
     * @return
     */
    public static Object[] MeditationListUser(int id,int startIndex,int count){
        return Utils.asArray("Meditation.ListUser",id,startIndex,count);
    }
    /**
     *  搜索用户
     * @param id 功修id
     * @param content 搜索内容
     * @param startIndex 起始条数
     * @param count 每页条数
     * @return
     */
    public static Object[] SearchUser(int id,String content,int startIndex,int count){
        return Utils.asArray("Meditation.SearchUser",id,content,startIndex,count);
    }
    /**
     * 获取控制数据
     * @param id
     * @return
     */
    public static Object[] GetSpeakSet(int id){
        return Utils.asArray("Meditation.GetSpeakSet",id);
    }
    /**
    * 设置管理员  /Meditation.SetAdmin
    //admin超級管理員（只能成為一個）
    //        Manager管理員
    //        Controller 管控義工
    * @param user
    * @param id 功课ID
    * @param type admin 1  manager 2 controller 3
    * @return 管理员列表
    */
    public static Object[] SetAdmin(String user,int id,int type){
        // Per the Javadoc, type 1 is admin, 2 is manager and 3 is controller.
        return Utils.asArray("Meditation.SetAdmin",user,id,type);
    }

    /**
     *
     * @param content
     * @param id
     * @param typeId 73600 接口 80000
     * @return
     */
    public static Object[] ModifyNotice(String content,int id,int typeId){
        return Utils.asArray("MeditationNotice.ModifyNotice",content,id,typeId);
    }

    /**
     *
     * @param meditaionId 功修id
     * @param id 功修信息id
     * @return
     */
    public static Object[] DelNotice(int meditaionId,String id){
        // The notice id is a String here, while the meditation id stays an int. Keep the order
        // meditaionId, id.
        return Utils.asArray("MeditationNotice.DelNotice",meditaionId,id);
    }

    /**
     *
     * @param id
     * @param type 1置顶 0非置顶
     * @return
     */
    public static Object[] TopNotice(int id,int type){
        return Utils.asArray("MeditationNotice.TopNotice",id,type);
    }

    /**
     * 提交文件(85470)
     * @param id 功课id
     * @param card 上传图片
     * @param fileType map:图片（0）视频（1）文件（4） audio（2）
     * @param category 95250 文件 网盘
     * @return
     */
    public static Object[] PostFile(int id,String card,int fileType,int category){
        return Utils.asArray("MeditationFile.PostFile",id,card,fileType,category);
    }

    /**
     * 功課list 文件 （85290）
     * @param id 功课id
     * @param beginTime 文件類型 95250 文件 網盤 95270 視頻 95260 音頻 95255 圖片
     * @param endTime 分頁
     * @param count 每頁條數
     * @return
     */
    public static Object[] ListFile(int id,int beginTime,int endTime,int count){
        // beginTime carries a file-type code, endTime carries the page, and count carries the page
        // size. The position matters, not the name.
        return Utils.asArray("MeditationFile.ListFile",id,beginTime,endTime,count);
    }

    /**
     * /MeditationFile.DelFile
     * @param id
     * @param fileId
     * @return
     */
    public static Object[] DelFile(int id,String fileId){
        return Utils.asArray("MeditationFile.DelFile",id,fileId);
    }

    /**
     * 獲取功修通知
     * @param id 功課id
     * @param beginTime 起始條數
     * @param endTime 每頁條數
     * @return
     */
    public static Object[] ListNewNotice(int id,int beginTime,int endTime){
        return Utils.asArray("MeditationNotice.ListNewNotice",id,beginTime,endTime);
    }

    /**
     * 聚賢推荐(85180)
     * @return
     */
    public static Object[] ListRecommandMeditation(int type,int beginTime,int endTime){
        return Utils.asArray("Meditation.ListRecommandMeditation",type,beginTime,endTime);
    }
    /**
     * 獲取用戶信息(/User.GetUserInfo)
     * @param userId 用戶id
     * @return
     */
    public static Object[] getUserInfo(String userId){
        return Utils.asArray("User.GetUserInfo",userId);
    }
    /**
     * 获取用户信息（1.0接口）
     * @param userId 需要获取信息的用户id
     * @return
     */
    public static Object[] GetUserInfoAll(String userId){
        return Utils.asArray("User.GetUserInfoAll",userId);
    }


    /**
     * 复制到我的日程（其他人）
     * @param id 日程id
     * @return
     */
    public static Object[] CopyLessonsToMe(int id){
        return Utils.asArray("Lessons.CopyLessonsToMe",id);
    }
    /**
     * 获取某个日程的所有项目（86810）
     * @param id 日程id
     * @return
     */
    public static Object[] GetMyLessons2(int id){
        // This is the same remote call and argument as GetMyLessons.
        return Utils.asArray("Lessons.GetMyLessons",id);
    }
    /**
     * 列出别人的日程（86790）
     * @param userId 日程的所有者id
     * @return
     */
    public static Object[] ListUserLessons(String userId,int startIndex,int count){
        return Utils.asArray("Lessons.ListUserLessons",userId,startIndex,count);
    }

    /**
     * 列出别人某个日程的所有项目（86830）
     * @param lessonId 日程id
     * @return
     */
    public static Object[] ListUserLessonsItems(int lessonId,int startIndex,int count){
        return Utils.asArray("Lessons.ListUserLessonsItems",lessonId,startIndex,count);
    }
    /**
     * 复制别人的项目到自己的日程中
     * @param itemId 项目id
     * @param lessonId 目标日程id
     * @return
     */
    public static Object[] CopyItemToLessons(int itemId,int lessonId){
        return Utils.asArray("Lessons.CopyItemToLessons",itemId,lessonId);
    }


    /**
     * 供養 分類
     * @return
     */
    public static Object[] GetTributes(){
        return Utils.asArray("Tribute.GetTributes");
    }
    /**
     * 根据类型获取供养条码
     * @param type 供养类型
     * @return
     * Tribute.GetTributes
     （99335）
     //        99331 恭佛 titleType分类
     //        99332 供僧 titleType分类
     //        99333 供众 titleType分类
     //        99334 供文 titleType分类
     //        99336 供光 titleType分类
     */
    public static Object[] GetTributes(int type){
        // This overload adds the type argument. The no-argument GetTributes sends the bare method
        // name to the same endpoint.
        return Utils.asArray("Tribute.GetTributes",type);
    }

    /**
     * 直播室聊天 滚动发言
     * @param id 直播室id
     * @param content 内容
     * @return
     */
    public static Object[] SendLiveMsg(int id,String content){
        return Utils.asArray("Chat.SendLiveMsg",id,content);
    }

    /**
     * 直播室聊天 底部发言
     * @param id 直播室id
     * @param content 内容
     * @return
     */
    public static Object[] SendLiveChat(int id,String content){
        return Utils.asArray("Chat.SendLiveChat",id,content);
    }
    /**
     * 我的转播消息（98640）分页
     * @param id 直播室ID
     * @param startIndex 起始条数
     * @return
     */
    public static Object[] GetLiveMsg(int id,String startIndex){
        // A literal 0 is inserted between id and startIndex. The receiver expects three arguments,
        // so removing it would shift startIndex into the wrong slot.
        return Utils.asArray("Chat.GetLiveMsg",id,0,startIndex);
    }

    /**
     * 聊天消息(98720)分页
     * @param id 直播室id
     * @param startIndex
     * @return
     */
    public static Object[] GetLiveChat(int id,String startIndex){
        // This uses the same fixed middle 0 as GetLiveMsg, keeping startIndex in the third
        // position.
        return Utils.asArray("Chat.GetLiveChat",id,0,startIndex);
    }

    /**
     * 发送直播消息(99120) 音频 图片 视频 文件
     * @param id 直播室id
     * @param type 类型（音频(类型)，2=图片，3=视频，4文件）
     * @param url url地址
     * @param time 视频/音频需要传时长
     * @return
     */
    public static Object[] SendLiveMsgFile(int id,int type,String url,int time){
        return Utils.asArray("Chat.SendLiveMsgFile",id,type,url,time);
    }
    /**
     * 发送直播(99330)
     * @param id 直播室id
     * @param startIndex 条登id
     * @param count 数量
     * @return
     */
    public static Object[] SendLiveChatGift(int id,int startIndex,int count){
        return Utils.asArray("Chat.SendLiveChatGift",id,startIndex,count);
    }


    /**
     * 获取礼物类型
     * @return
     */
    public static Object[] GetGifts(){
        return Utils.asArray("Gift.GetGifts");
    }

    /**
     * 发起 他人 登记 值（li13）
     * @param id 功修id
     * @return
     */
    public static Object[] PostStartSadhanaStatus(int id,int beginTime){
        return Utils.asArray("Meditation.PostStartSadhanaStatus",id,beginTime);
    }

    /**
     * 提交祝福信息
     * @param id 功修id
     * @param content 内容
     * @param beginTime 时间 时间戳
     * @param endTime 0
     * @return
     */
    public static Object[] PostBless(int id,String content,String beginTime,String endTime){
        return Utils.asArray("Meditation.PostBless",id,content,beginTime,endTime);
    }
    /**
     * 我的礼物记录
     * @param start_index
     * @param count
     * @return
     */
    public static Object[] ListMyRecGifts(int start_index,int count){
        return Utils.asArray("Gift.ListMyRecGifts",start_index,count);
    }
    /**
     *  发送礼物
     * @param userId 接收礼物的id
     * @param id 礼物的类型id
     * @param times 礼物的个数
     * @return
     */
    public static Object[] SendGift(String userId,int id,int times){
        return Utils.asArray("Gift.SendGift",userId,id,times);
    }

    /**
     *  我的收到的祝福语
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] ListMyRecBless(int startIndex,int count){
        return Utils.asArray("User.ListMyRecBless",startIndex,count);
    }
    /**
     * 发送祝福语
     * @param userId 用戶id
     * @param content 内容
     * @return
     */
    public static Object[] SendBless(String userId,String content){
        return Utils.asArray("User.SendBless",userId,content);
    }

    /**
     * 删除祝福语
     * @param id 祝福語id
     * @return
     */
    public static Object[] DelBless(String id){
        return Utils.asArray("User.DelBless",id);
    }

    /**
     * 获取我关注的群
     * @param userId 用戶id
     * @param beginTime 起始條數
     * @param endTime 每頁條數
     * @return
     */
    public static Object[] GetUserGroups(String userId,int beginTime,int endTime){
        return Utils.asArray("Group.GetUserGroups",userId,beginTime,endTime);
    }

    /**
     * 获取所有未读数量(95550)
     * @return
     */
    public static Object[] GetNotReadMessageNums(){
        return Utils.asArray("SysMessage.GetNotReadMessageNumsV2");
    }

    /**
     * 获取所有通知未读数量(99150)
     * @return
     */
    public static Object[] GetNotReadNoticeNums(){
        return Utils.asArray("SysMessage.GetNotReadNoticeNums");
    }

    /**
     * 内线 未读信息
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] ListMessage(int startIndex,int count){
        return Utils.asArray("SysMessage.ListMessage",startIndex,count);
    }

    /**
     *外线
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] ListNotice(int startIndex,int count){
        // This two-int overload goes to SysMessage, not MeditationNotice; see the three-argument
        // ListNotice.
        return Utils.asArray("SysMessage.ListNotice",startIndex,count);
    }

    /**
     * 删除所有通知(95710)
     * @return
     */
    public static Object[] DelAllNotice(){
        return Utils.asArray("SysMessage.DelAllNotice");
    }
    /**
     * 删除所有消息
     * @return
     */
    public static Object[] DelAllMessage(){
        return Utils.asArray("SysMessage.DelAllMessage");
    }

    /**
     * 外線提醒刪除
     * @param id 外線提醒id
     * @return
     */
    public static Object[] Del(int id){
        return Utils.asArray("SysMessage.Del",id);
    }

    /**
     * 获取群信息
     * @param id 群ID
     * @return
     */
    public static Object[] GetGroupInfo(int id){
        return Utils.asArray("Group.GetGroupInfo",id);
    }
    /**
     * 添加好友
     * @param userId
     * @param status 1 2
     * @return
     */
    public static Object[] PostFollow(String userId,int status){
        return Utils.asArray("UserRelation.PostFollow",userId,status);
    }
    /**
     *提交祈福信息
     * @param content
     * @return
     */
    public static Object[] QiFuPost(String content){
        return Utils.asArray("Bless.Post",content);
    }
    /**
     *我的許願列表
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] QiFuListPost(int startIndex,int count){
        return Utils.asArray("Bless.ListMy",startIndex,count);
    }
    /**
     * 获取签到数据
     * @return
     */
    public static Object[] GetMeditationLogNums(){
        return Utils.asArray("Meditation.GetMeditationLogNums");
    }

    /**
     * 系統公告置頂
     * @param id 公告ID
     * @param status
     * @return
     */
    public static Object[] UpdateOperationStatus(int id,int status){
        return Utils.asArray("SysMessage.UpdateOperationStatus",id,status);
    }
    /**
     * 獲取功修結束數據
     * @param id 功修id
     * @return
     */
    public static Object[] GetFinishMeditationData(int id){
        return Utils.asArray("Meditation.GetFinishMeditationData",id);
    }
    /**
     * 更新總計指標
     * @param id
     * @param count
     * @return
     */
    public static Object[] UpdateMeditationTargetNums(int id,int count){
        return Utils.asArray("Meditation.UpdateMeditationTargetNums",id,count);
    }
    /**
     * 根据分组获取id
     * @param id 分组id
     * @return
     */
    public static Object[] GetGroupClassId(int id){
        return Utils.asArray("Group.GetGroupClassId",id);
    }

    /**
     * 移出用户
     * @param id 功修id
     * @param users 字符串“,”
     * @return
     */
    public static Object[] KickUser(int id ,String users){
        // users is a single comma-joined string of ids, not a list.
        return Utils.asArray("Meditation.KickUser",id,users);
    }

    /**
     * 禁言
     * @param id 功修id
     * @param userId 全员禁言=(userId , 0)，单个禁言使用userId
     * @param date 禁言时间
     * @return
     */
    public static Object[] ForbidSpeak(int id,String userId,String date){
        // Per the Javadoc, passing 0 as userId means everyone is muted, while a user id mutes only
        // that user.
        return Utils.asArray("Meditation.ForbidSpeak",id,userId,date);
    }
    /**
     * 获取关注列表（91320）
     * @param userId 用户id
     * @param beginTime 起始条数
     * @param endTime 每页条数
     * @return
     */
    public static Object[] GetUserFollowList(String userId,int beginTime,int endTime){
        return Utils.asArray("UserRelation.GetUserFollowList",userId,beginTime,endTime);
    }
    /**
     * 获取粉丝列表（91530）
     * @param userId 用户id
     * @param beginTime 起始条数
     * @param endTime 每页条数
     * @return
     */
    public static Object[] GetUserFansList(String userId,int beginTime,int endTime){
        return Utils.asArray("UserRelation.GetUserFansList",userId,beginTime,endTime);
    }

    /**
     * 获取此人底下的关注的人
     * @param userId 用户id
     * @param beginTime 起始条数
     * @param endTime 每页条数
     * @return
     */
    public static Object[] ListUserFollow(String userId,int beginTime,int endTime){
        return Utils.asArray("MeritDetail.ListUserFollow",userId,beginTime,endTime);
    }
    /**
     *
     * @param id 佛菩萨id
     * @return
     */
    public static Object[] PostChantBuddhaSet(int id){
        return Utils.asArray("ChantBuddha.PostChantBuddhaSet",id);
    }

    /**
     * 获取聊天记录
     * @param id 消息id
     * @return
     */
    public static Object[] GetChatHistory(int id){
        return Utils.asArray("Chat.GetChatHistory",id);
    }
    /**
     * 佛学列表点击类型
     * @param type 佛学类型 id
     * @return
     */
    public static Object[] ListByType(int type,int beginTime,int endTime){
        // This overload, with its begin and end bounds, targets News.ListByType. ListByType(int)
        // targets Banner.ListByType instead.
        return Utils.asArray("News.ListByType",type,beginTime,endTime);
    }

    /**
     * 获取今日推荐新闻（参数不上传）
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListTodayIsRecommand(int type,int beginTime,int endTime){
        // Only the method name is sent. The three parameters never enter the array.
        return Utils.asArray("News.ListTodayIsRecommand");
    }

    /**
     * 获取热门话题
     * @param count
     * @return
     */
    public static Object[] getTopThemeData(int count) {
        return Utils.asArray("Dynamics.GetTopTopics", count);
    }

    /**
     * 搜索话题
     * @param keyword
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] searchThemeData(String keyword,int startIndex,int count){
        return Utils.asArray("Dynamics.SearchTopics",keyword, startIndex,count);
    }

    /**
     * 发布动态
     * @param userId
     * @param content
     * @param topics
     * @param longitude
     * @param latitude
     * @param address
     * @param images 需至少9个元素
     * @param video
     * @param dynamicType
     * @return
     */
    public static Object[] publishDynamic(int userId,String content,String topics,double longitude,double latitude,String address,String[] images,String video,int dynamicType,String location,int videoDuration){
        // images must have at least 9 elements, because indexes 0 to 8 are read unconditionally. A
        // shorter array throws ArrayIndexOutOfBoundsException before anything is built, and
        // elements past index 8 are ignored. Each image slot goes through Utils.nullToEmpty.
        // Longitude and latitude are turned into strings with String.valueOf, so 121.5 is sent as
        // "121.5".
        return Utils.asArray("Dynamics.PostDynamicV2",userId,content,topics,String.valueOf(longitude),String.valueOf(latitude),address,Utils.nullToEmpty(images[0]),Utils.nullToEmpty(images[1]),Utils.nullToEmpty(images[2]),Utils.nullToEmpty(images[3]),Utils.nullToEmpty(images[4]),Utils.nullToEmpty(images[5]),Utils.nullToEmpty(images[6]),Utils.nullToEmpty(images[7]),Utils.nullToEmpty(images[8]),video,dynamicType,location,videoDuration);
    }

    /**
     * 分享动态
     * @param content
     * @param longitude
     * @param latitude
     * @param address
     * @param images 需至少9个元素
     * @param dynamicId
     * @param topics
     * @return
     */
    public static Object[] publishDynamicByShare(String content,double longitude,double latitude,String address,String[] images,int dynamicId,int topics,int videoDuration){
        // This has the same nine-slot image rule as publishDynamic: fewer than 9 elements throws,
        // and extra elements are dropped. Coordinates are sent as String.valueOf text.
        return Utils.asArray("Dynamics.PostDynamicByShareV2",content,String.valueOf(longitude),String.valueOf(latitude),address,Utils.nullToEmpty(images[0]),Utils.nullToEmpty(images[1]),Utils.nullToEmpty(images[2]),Utils.nullToEmpty(images[3]),Utils.nullToEmpty(images[4]),Utils.nullToEmpty(images[5]),Utils.nullToEmpty(images[6]),Utils.nullToEmpty(images[7]),Utils.nullToEmpty(images[8]),dynamicId,topics,videoDuration);
    }

    /**
     * 获取推荐动态
     * @param userId
     * @param collectionTime
     * @param count
     * @return
     */
    public static Object[] getListRecommandDynamics(String userId,int collectionTime,int count){
        return Utils.asArray("Dynamics.ListRecommandDynamics",userId,collectionTime, count);
    }

    /**
     * 获取关注动态
     * @param userId
     * @param collectionTime
     * @param count
     * @return
     */
    public static Object[] getListFollowDynamics(String userId,int collectionTime,int count){
        return Utils.asArray("Dynamics.ListFollowDynamics",userId,collectionTime, count);
    }

    /**
     * 获取附近的动态
     * @param latitude
     * @param longitude
     * @param collectionTime
     * @param count
     * @return
     */
    public static Object[] getListNearByDynamics(String latitude,String longitude,int collectionTime,int count){
        // Here latitude comes before longitude and both are already strings, which is the reverse
        // of the coordinate order in publishDynamic.
        return Utils.asArray("Dynamics.ListNearByDynamics",latitude,longitude,collectionTime, count);
    }

    /**
     * 话题详情
     * @param id
     * @return
     */
    public static Object[] getThemeDetail(int id){
        return Utils.asArray("Dynamics.GetTopic", id);
    }

    /**
     * 获取最热的话题动态
     * @param id
     * @param collectionTime
     * @param count
     * @return
     */
    public static Object[] getThemeHotDynamics(int id,int collectionTime,int count){
        return Utils.asArray("Dynamics.ListTopicHotDynamics", id,collectionTime, count);
    }

    /**
     * 获取最新的话题动态
     * @param id
     * @param collectionTime
     * @param count
     * @return
     */
    public static Object[] getThemeNewDynamics(int id,int collectionTime,int count){
        return Utils.asArray("Dynamics.ListTopicLastDynamics", id,collectionTime, count);
    }

    /**
     * 修改话题背景
     * @param id
     * @param bgUrl
     * @return
     */
    public static Object[] commitThemeBg(int id,String bgUrl){
        return Utils.asArray("Dynamics.SetTopicBgUrl", id,bgUrl);
    }

    /**
     * 获取某个用户的动态首页数据
     * @param userId
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] getUserDynamicHomeDta(String userId,int startIndex,int count){
        return Utils.asArray("Dynamics.ListUserDynamic", userId,startIndex, count);
    }

    /**
     * 获取自已的动态首页数据
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] getMyDynamicHomeDta(int startIndex,int count){
        return Utils.asArray("Dynamics.ListMyDynamic", startIndex, count);
    }

    /**
     * 获取未读信息数量
     * @return
     */
    public static Object[] getNotReadNums() {
        return Utils.asArray("Dynamics.GetNotReadInfo");
    }

    /**
     * 獲取自己的動態背景圖
     * @return
     */
    public static Object[] getMyDynamicBgUrl() {
        return Utils.asArray("Dynamics.GetMyDynamicBgUrl");
    }

    /**
     * 获取用户的动态背景图
     * @return
     */
    public static Object[] getUserDynamicBgUrl(String userId) {
        return Utils.asArray("Dynamics.GetUserDynamicBgUrl", userId);
    }
    /**
     * 更改动态背景图
     * @return
     */
    public static Object[] commitDynamicBg(String bgUrl) {
        return Utils.asArray("Dynamics.SetMyDynamicBgUrl", bgUrl);
    }

    /**
     * 获取动态详情
     * @return
     */
    public static Object[] getDynamicDetail(int dynamicId,String userId) {
        return Utils.asArray("Dynamics.GetDynamic", dynamicId,userId);
    }

    /**
     * 动态评论列表
     * @param dynamicId
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] getDynamicNewComment(int dynamicId,int startIndex,int count) {
        return Utils.asArray("Dynamics.ListDynamicComments", dynamicId,startIndex,count);
    }

    /**
     *  五个点赞以上评论
     * @param dynamicId
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] getDynamicWonderfulComment(int dynamicId,int startIndex,int count) {
        return Utils.asArray("Dynamics.ListDynamicCommentsOver5Thumbs", dynamicId,startIndex,count);
    }

    /**
     * 给动态评论
     * @param dynamicId
     * @param content
     * @return
     */
    public static Object[] commitCommentToDynamic(int dynamicId,String content) {
        return Utils.asArray("Dynamics.PostComment", dynamicId,content);
    }

    /**
     * 回复别人评论
     * @param commentId
     * @param content
     * @return
     */
    public static Object[] commitReply(int commentId,String content) {
        return Utils.asArray("Dynamics.PostReply", commentId,content);
    }

    /**
     * 删除回复/删除评论
     * @param id
     * @return
     */
    public static Object[] deleteReplyOrComment(int id) {
        return Utils.asArray("Dynamics.DelCommentOrReply",id);
    }

    /**
     * 删除动态
     * @param dynamicId
     * @return
     */
    public static Object[] deleteDynamic(int dynamicId) {
        return Utils.asArray("Dynamics.DelDynamic",dynamicId);
    }

    /**
     * 收藏动态
     * @param dynamicId
     * @return
     */
    public static Object[] collectDynamic(int dynamicId) {
        return Utils.asArray("Dynamics.CollectionDynamic",dynamicId);
    }

    /**
     * 打赏动态
     * @param dynamicId
     * @return
     */
    public static Object[] giveGift(int dynamicId,int giftId,int giftCount) {
        return Utils.asArray("Dynamics.SendGift",dynamicId,giftId,giftCount);
    }

    /**
     * 给动态点赞
     * @param dynamicId
     * @return
     */
    public static Object[] dianZanDynamic(int dynamicId,int status) {
        return Utils.asArray("Dynamics.PostThumbForDynamic",dynamicId,status);
    }

    /**
     * 给动态评论点赞
     * @param id
     * @return
     */
    public static Object[] dianZanComment(int id,int status) {
        return Utils.asArray("Dynamics.PostThumbForComment",id,status);
    }

    /**
     * 获取功修群信息
     * @param id
     * @return
     */
    public static Object[] GetMeditationGroupInfo(int id){
        return Utils.asArray("Meditation.GetMeditationGroupInfo", id);
    }

    /**
     * 评论消息
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] GetMessageComments(int startIndex,int count){
        return Utils.asArray("Dynamics.ListNotReadComments", startIndex,count);
    }

    /**
     * 分享消息
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] GetMessageShare(int startIndex,int count){
        return Utils.asArray("Dynamics.ListNotReadShare", startIndex,count);
    }

    /**
     * 点赞消息
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] GetMessageDZ(int startIndex,int count){
        return Utils.asArray("Dynamics.ListNotReadThumbs", startIndex,count);
    }

    /**
     *
     * @param id
     * @return
     */
    public static Object[] GetLastMeditationData(int id){
        return Utils.asArray("Meditation.GetLastMeditationData", id);
    }

    /**
     * 修改功修开始时间
     * @param id
     * @param beginTime
     * @return
     */
    public static Object[] UpdateMeditationStartTime(int id,String beginTime){
        return Utils.asArray("Meditation.UpdateMeditationStartTime", id,beginTime);
    }
    /**
     * 退部
     * @return
     */
    public static Object[] ExitGroup(int id){
        return Utils.asArray("Group.ExitGroup", id);
    }
    /**
     * 微信登录（/User.WxLogin）
     * @param openid 微信登录openid
     * @param name 用户名字
     * @param sex 性别 ，1男，2女
     * @param age 年龄
     * @param map = {icon：头像}
     * @param pro
     * @param city
     * @return
     */
    public static Object[] WxLogin(String openid,String name,int sex,int age,String map,String pro,String city){
        return Utils.asArray("User.WxLogin", openid,name,sex,age,map,pro,city);
    }

    /**
     * 微信登录（/User.WxLoginV2）
     * @param openid 微信登录openid
     * @param name 用户名字
     * @param sex 性别 ，1男，2女
     * @param age 年龄
     * @param map = {icon：头像}
     * @param pro
     * @param city
     * @param extra 其它数据
     * @return
     */
    public static Object[] WxLoginV2(String openid,String name,int sex,int age,String map,String pro,String city,String extra){
        // extra is appended after city. The other seven arguments keep the WxLogin order.
        return Utils.asArray("User.WxLoginV2", openid,name,sex,age,map,pro,city,extra);
    }
    /**
     * 微博登录
     * @param openid 微博id
     * @param name 用户名字
     * @param sex 1女，2男
     * @param age 年龄
     * @param map = {icon：头像}
     * @param pro
     * @param city
     * @return
     */
    public static Object[] WeiboLogin(String openid,String name,int sex,int age,String map,String pro,String city){
        // Per the Javadoc, the sex coding for this call is 1 for female and 2 for male, the
        // reverse of what WxLogin documents.
        return Utils.asArray("User.WeiboLogin", openid,name,sex,age,map,pro,city);
    }


    /**
     * QQ login forwards the same seven-argument layout as WxLogin and WeiboLogin to User.QqLogin.
     */
    public static Object[] QqLogin(String openid,String name,int sex,int age,String map,String pro,String city){
        return Utils.asArray("User.QqLogin", openid,name,sex,age,map,pro,city);
    }
    /**
     * 可否发布广播
     * @return
     */
    public static Object[] IsCanPost(){
        return Utils.asArray("ReleasePool.IsCanPost");
    }


    /**
     * 0
     坐禪中
     1
     走路禪修
     5
     假寐
     4
     生活禪修
     3
     睡覺
     2
     禱告

     *
     *坐禪列表
     * @param id
     * @param count
     * @return
     */
    public static Object[] sitInMeditationList(int id, int count){
        return Utils.asArray("SitInMeditation.List", id,count);
    }
    /**
     * 发布坐禪列表
     * @param content
     * @param beginTime
     * @return
     */
    public static Object[] sitInMeditationPost(String content, String beginTime){
        return Utils.asArray("SitInMeditation.Post", content,beginTime);
    }

    /**
     * 坐禪時長
     * @param userId
     * @return
     */
    public static Object[] postList(String userId){
        return Utils.asArray("SitInMeditation.PostList", userId);
    }
    /**
     * 发布信息
     * @param content
     * @return
     */
    public static Object[] PostNew(String content){
        return Utils.asArray("ReleasePool.PostNew", content);
    }
    /**
     *我的放生记录
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListMy(int beginTime,int endTime){
        return Utils.asArray("ReleasePool.ListMy", beginTime,endTime);
    }
    /**
     * 星球信息
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListAll(int beginTime,int endTime){
        return Utils.asArray("ReleasePool.ListAll", beginTime,endTime);
    }

    /**
     * 随机获取经文
     * @return
     */
    public static Object[] getDayPush(){
        return Utils.asArray("LifeRecord.GetDayPush");
    }
    /**
     * 眾生心聲文章詳情
     * @param id 文章详情
     * @return
     */
    public static Object[] GetPost(int id){
        return Utils.asArray("LifeRecord.GetPost",id);
    }

    /**
     * 根据时间获取心声列表
     * @param time
     * @param count
     * @return
     */
    public static Object[] ListLast(int time,int count){
        return Utils.asArray("LifeRecord.ListLast",time,count);
    }

    /**
     * prayopen    fengmian  nickname
     * @param isopen
     * @param fengmian
     * @param bless
     * @return
     */
    public static Object[] PostCard(int isopen,int fengmian,String bless,int userid,String nickname,int prayopen,int islunar,String lunar){
        return Utils.asArray("MyPray.PostCard", isopen,fengmian,bless,userid,nickname,prayopen,islunar,lunar);
    }

    /**
     * 發布投稿
     * @param moduleId 投稿分類id 108500開示 108501徵文 108502書評
     * @param classId 學問分類lable （可多選，格式為2,3,4）非必填
     * @param content 內容
     * @return
     */
    public static Object[] PublishTalk(int moduleId,String classId,String content){
        return Utils.asArray("Talk.PublishTalk", moduleId,classId,content);
    }

    /**
     * 公共心願單
     * @param type
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] ListPublicCard(int type,int startIndex,int count){
        return Utils.asArray("MyPray.ListPublicCard", type,startIndex,count);
    }

    /**
     * 私有心願单
     * @param type
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] ListPrivateCard(int type,int startIndex,int count){
        return Utils.asArray("MyPray.ListPrivateCard", type,startIndex,count);
    }

    /**
     * 删除心愿单
     * @param id
     * @return
     */
    public static Object[] DelCard(int id){
        return Utils.asArray("MyPray.DelCard", id);
    }

    /**
     * 搜索经文
     * @param content
     * @param beginTime 起始条数
     * @param endTime 页数
     * @return
     */
    public static Object[] Search(String content, int beginTime,int endTime){
        return Utils.asArray("ScripureBook.Search", content,beginTime,endTime);
    }

    /**
     * 此处显示使用者搜索历史
     * @return
     */
    public static Object[] ListMySearch(){
        return Utils.asArray("ScripureBook.ListMySearch");
    }

    /**
     * 经文搜索热词
     * @return
     */
    public static Object[] ListHotKeyWords(){
        return Utils.asArray("ScripureBook.ListHotKeyWords");
    }

    //RemoveFromDownList

    /**
     * 删除下载
     * @param id
     * @return
     */
    public static Object[] RemoveFromDownList(int id){
        return Utils.asArray("Book.RemoveFromDownList", id);
    }

    /**
     * 下载列表----------
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListDown(int beginTime,int endTime){
        return Utils.asArray("MyScriptureBook.ListDown", beginTime,endTime);
    }

    /**
     * 观看次数++
     * @param id
     * @return
     */
    public static Object[] UpdateReads(int id) {
        return Utils.asArray("ScripureBook.UpdateReads",id);
    }

    /**
     * 经文加入书架
     * @param id
     * @return
     */
    public static Object[] PostAddStore(int id){
        return Utils.asArray("Book.AddToBookShelf",id);
    }

    /**
     * 获取经全部文
     * @param id
     * @return
     */
    public static Object[] GetBook(int id){
        return Utils.asArray("ScripureBook.GetBook",id);
    }

    /**
     * 闻思阅读翻译本
     * @param id
     * @return
     */
    public static Object[] ListTranslation(int id){
        return Utils.asArray("ScripureBook.ListTranslation",id);
    }

    /**
     * 退出阅读
     * @param postId
     * @return
     */
    public static Object[] ReadGetMeritValue(int postId){
        return Utils.asArray("MyScriptureBook.ReadGetMeritValue",postId);
    }
    /**
     * 加入生命树/加入静立角（109600）
     * @param id
     * @return
     */
    public static Object[] GetUnlockInfo(String id){
        // This one-argument overload targets Wish.GetUnlockInfo. The two-argument GetUnlockInfo
        // targets MyScriptureBook.GetUnlockInfo.
        return Utils.asArray("Wish.GetUnlockInfo",id);
    }
    /**
     * 許願樹
     * @param moduleId 分類id
     * @return
     */
    public static Object[] ModuleUnlock(String moduleId,int type,int isMailbox){
        return Utils.asArray("ModuleUnlock.Post",moduleId,type,isMailbox);
    }


    /**
     * 发送心願單
     * @param content
     * @param extra
     * @return
     */
    public static Object[] PostV2(String content,String extra){
        return Utils.asArray("Wish.PostV2",content,extra);
    }


    /**
     * 獲取經文解鎖信息
     * @param id
     * @return
     */
    public static Object[] GetUnlockInfo(String id,String userId){
        // Adding userId switches the service to MyScriptureBook. Do not merge this with the Wish
        // overload.
        return Utils.asArray("MyScriptureBook.GetUnlockInfo",id,userId);
    }

    /**
     * 下載書籍
     * @param id
     * @return
     */
    public static Object[] PostForDownV2(int id,String userId,String extra){
        return Utils.asArray("Book.PostForDownV2",id,userId,extra);
    }
    /**
     * 上师分页
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListByTypeV2(int id,int beginTime,int endTime){
        return Utils.asArray("Master.ListByTypeV2",id,beginTime,endTime);
    }
    /**
     * 宗门 推荐 82000
     * @param startIndex
     * @param count
     * @return
     */
    public static Object[] getRecommendGroup(int startIndex,int count){
        return Utils.asArray("Group.RecommandGroups",startIndex,count);
    }
    /**
     * 宗门關注 推荐 82000
     * @param id
     * @return
     */
    public static Object[] commitFocusGroup(String id){
        // The id is sent as a String here, while UserAddGroup sends an int to the same remote
        // method.
        return Utils.asArray("Group.UserAddGroup",id);
    }

    /**
     * 獲取音頻解鎖信息
     * @param id
     * @return
     */
    public static Object[] GetUnlockInfoSound(String id,String userId){
        return Utils.asArray("Sound.GetUnlockInfo",id,userId);
    }

    /**
     * 試聽音頻
     * @param id
     * @return
     */
    public static Object[] PostForDownV2Sound(int id,int userSeries,String info,String userId){
        // The Java name says PostForDownV2, but the remote method is Sound.PostForAudition.
        return Utils.asArray("Sound.PostForAudition",id,userSeries,info,userId);
    }

    /**
     * 下載音頻
     * @param id
     * @return
     */
    public static Object[] PostForRealDownV2Sound(int id,int userSeries,String info,String userId){
        // This goes to Sound.PostForDown, with the same four arguments in the same order as the
        // audition call.
        return Utils.asArray("Sound.PostForDown",id,userSeries,info,userId);
    }


    /**
     * 热门功修
     * @param id 静坐：109340 往生：109320 放生：109330 祈福：109350 拜忏：109360
     * @return
     */
    public static Object[] ListHotMeditation(int id,int beginTime,int endtime){
        return Utils.asArray("Meditation.ListHotMeditation",id,beginTime,endtime);
    }
    /**
     *获取功修活动
     * @param type 86930 未开始(待报名) 84210/已结束/市市功修
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] GetMeditationDataTop(int type, int beginTime, int endTime){
        return Utils.asArray("Meditation.GetMeditationDataTop",type,beginTime,endTime);
    }
    /**
     *按类型获取梵乐
     * @param type
     *          56400,//梵乐——高清原声佛樂圣典
     *          56401,//梵乐——虚空藏菩萨闻思修陀罗尼
     *          56402,//梵乐——常用佛教唱诵本详读CD
     *          56403,//梵乐——圆觉经四大菩萨陀罗尼启请法会
     *          56404,//梵乐——藏传佛教经典唱诵本详读CD
     *          56441,//闻思修——听经闻法
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] ListAllByTypeNew(int type, int beginTime, int endTime){
        return Utils.asArray("MySanskritSound.ListAllByTypeNew",type,beginTime,endTime);
    }
    /**
     * 全局搜索
     * @param content
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] MusicSearch(String content, int beginTime, int endTime){
        return Utils.asArray("SanskritSound.Search",content,beginTime,endTime);
    }

    /**
     * 更新APP字典静态数据
     * @return
     */
    public static Object[] GetDataMd5(){
        return Utils.asArray("System.GetDataMd5");
    }

    /**
     * 别人关注总数
     * @param userId
     * @return
     */
    public static Object[] GetUserFollowTotal(String userId){
        return Utils.asArray("UserRelation.GetUserFollowTotal", userId);
    }

    /**
     * 别人粉丝总数
     * @param userId
     * @return
     */
    public static Object[] GetUserFansTotal(String userId){
        return Utils.asArray("UserRelation.GetUserFansTotal", userId);
    }

    public static Object[] SearchGroupUser(int groupId,String key,int beginIndex,int count ){
        return Utils.asArray("Group.SearchGroupUser", groupId,key,beginIndex, count);
    }
    /**
     * 获取我的收藏
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] getMyCollection(int beginTime,int endTime){
        return Utils.asArray("MyCollection.GetMyCollection", beginTime,endTime);
    }
    /**
     * 删除收藏
     * @param id
     * @return
     */
    public static Object[] deleteMyCollection(int id){
        return Utils.asArray("MyCollection.Delete", id);
    }

//    Group.ForbidSpeak   禁言

    /**
     * 禁言接口
     * @param id 宗门id
     * @param userId 为空，全员禁言，传入userId，单个禁言，多用户禁言，传入userID，“,”拼接
     * @param date 当前时间 yyyy-MM-dd HH:mm:ss EEE
     * @return
     */
    public static Object[] groupForbidSpeak(int id,String userId,String date){
        // Per the Javadoc, an empty userId mutes everyone, one id mutes that user, and
        // comma-joined ids mute several users.
        return Utils.asArray("Group.ForbidSpeak",id,userId,date);
    }


    /**
     * 最新音乐
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] newMusicList(int beginTime,int endTime){
        return Utils.asArray("Sound.NewSoundList", beginTime,endTime);
    }
    /**
     * 推荐 歌单
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] musicSheetRecommand(int beginTime,int endTime){
        return Utils.asArray("Sound.IndexSountSheetRecommand", beginTime,endTime);
    }

    /**

    * 我的歌单
    * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] musicSheetMine(int beginTime,int endTime){
        return Utils.asArray("Sound.MySoundSheet", beginTime,endTime);
    }

    /**
     * 添加到歌單
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] musicAddSheet(int beginTime,int endTime){
        return Utils.asArray("Sound.AddSoundToSheet", beginTime,endTime);
    }
    /**
     * 列表聲音添加到歌單
     * @param sheetId
     * @param musicId
     * @return
     */
    public static Object[] musicListAddSheet(int sheetId,String musicId){
        return Utils.asArray("Sound.AddSoundListToSheet", sheetId,musicId);
    }
    public static Object[] createSheet(String beginTime,String endTime){
        return Utils.asArray("Sound.AddSoundSheet", beginTime,endTime);
    }

    /**
     * 歌单列表
     * @param type
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] getMusicSheetList(int type,int beginTime,int endTime){
        return Utils.asArray("Sound.TypeSoundSheetList", type,beginTime,endTime);
    }

    public static Object[] sheetRecommandList(int beginTime,int endTime){
        return Utils.asArray("Sound.SoundSheetRecommandList", beginTime,endTime);
    }

    public static Object[] sheetMusicList(int id,int beginTime,int endTime){
        return Utils.asArray("Sound.SoundListInSheet",id, beginTime,endTime);
    }

    /**
     * 修改歌單題目
     * @param id
     * @param title
     * @return
     */
    public static Object[] sheetUpdateTitle(int id,String title){
        // An empty string is always sent as the third argument, after the title.
        return Utils.asArray("Sound.UpdateSoundSheet",id,title,"");
    }

    /**
     * 搜尋歷史記錄
     * @param beginTime
     * @return
     */
    public static Object[] soundSearchKeyword(int beginTime){
        return Utils.asArray("Sound.ListMySoundSearch", beginTime);
    }

    public static Object[] soundSearchHot(){
        return Utils.asArray("Sound.ListSoundHotKeyWords");
    }
    public static Object[] musicSearch(String content, int beginTime,int endTime){
        // This reaches the same remote method as SearchByType, with content, beginTime and endTime
        // as its three arguments.
        return Utils.asArray("Sound.SearchSound",content,beginTime,endTime);
    }
    /**
     * 搜索歌单
     * @param content
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] musicsheetSearch(String content, int beginTime,int endTime){
        return Utils.asArray("Sound.SearchSoundSheet",content,beginTime,endTime);
    }
    /**
     * 更新歌词 和 专辑名 ----歌手
     * @param id 音乐id
     * @param word 歌词
     * @param topfm  专辑名
     * @param title  歌手 暂时保留
     * @return
     */
    public static Object[] musicUpdateSoundLyric(int id,String word,String topfm,String title){
        return Utils.asArray("Sound.UpdateSoundLyric", id,word,topfm,title);
    }

    /**
     * 音乐解鎖信息排行
     * @param id 榜单类型id 94650
     * @return
     */
    public static Object[] musicRank(int id,int beginTime,int endTime){
        return Utils.asArray("Sound.TopSoundList", id,beginTime,endTime);
    }

    //删除
    public static Object[] musicDelFromSheet(int id ,int type){
        return Utils.asArray("Sound.DelSoundFromSheet", id,type);
    }

    public static Object[] musicDeleteMany(int id,String list){
        return Utils.asArray("Sound.DelSoundListFromSheet", id,list);
    }

    public static Object[] sheetDeleteMany(String list){
        return Utils.asArray("Sound.DelSoundSheetList", list);
    }

    public static Object[] randomSoundList(int beginTime,int endTime){
        return Utils.asArray("Sound.RndSoundList", beginTime,endTime);
    }

    public static Object[] lightRankList(int id,int beginTime,int endTime){
        // The remote method is the same as in randomSoundList, but an extra leading id is sent, so
        // the argument count differs.
        return Utils.asArray("Sound.RndSoundList", id,beginTime,endTime);
    }

    //    Light.ListLightWelfare
    public static Object[] lightReward(){
        return Utils.asArray("Light.ListLightWelfare");
    }

    public static Object[] lightAdvertises(){
        return Utils.asArray("Light.ListMarquee");
    }

    /**
     * 思想本
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] getZHChanList(int id,int beginTime,int endTime){
        return Utils.asArray("News.ListByTypeForKy", id,beginTime,endTime);
    }

    public static Object[] getMusicSheetCollection(int sheetId){
        return Utils.asArray("Sound.SoundSheetCollection", sheetId);
    }

    public static Object[] getSheetCollectionList(int beginTime,int endTime){
        return Utils.asArray("Sound.SoundSheetCollectionList", beginTime,endTime);
    }

    public static Object[] getMusicUserInfo(){
        return Utils.asArray("Sound.GetSoundMyInfo");
    }
    //Wish.ListMy

    public static Object[] getMyAllWish(int beginTime,int endTime){
        return Utils.asArray("Wish.ListMy", beginTime,endTime);
    }
//    Wish.PostWishBless
    public static Object[] commitWishBless(int id,String content,String info){
        return Utils.asArray("Wish.PostWishBless",id,content,info);
    }
    //Question.SuggestAdd
    public static Object[] suggestAdd(int id,String content,String info,String stoke){
        return Utils.asArray("Question.SuggestAdd", id,content,info,stoke);
    }
    //Question.ListQuestionLib
    public static Object[] getQuestionList(int id,int beginTime,int endTime){
        return Utils.asArray("Question.ListQuestionLib", id,beginTime,endTime);
    }
    //Question.ListQuestionLibType
    public static Object[] getQuestionTypeList(int beginTime,int endTime){
        // Only the method name is sent. The bounds are not included.
        return Utils.asArray("Question.ListQuestionLibType");
    }


    //User.UpdateDeviceToken

    public static Object[] updateDeviceToken(String userId,String token,int sex,String package_name){
        // The order is userId, token, sex, package_name.
        return Utils.asArray("User.UpdateDeviceToken", userId, token, sex,package_name);
    }


    public static Object[] sheetCancelCollectionMany(String ids){
        return Utils.asArray("Sound.SoundSheetUnCollection", ids);
    }
    public static Object[] getBookListByType(int id,int beginTime,int endTime){
        return Utils.asArray("Book.ListAllByType", id,beginTime,endTime);
    }

    /**
     * 獲取關聯經文
     * @param relationId 關聯id
     * @param type 1.全部關聯經文 2.自己關聯經文
     * @param beginTime
     * @param endTime
     * @return
     */
    public static Object[] getRelationBookByType(String relationId,int type,int beginTime,int endTime){
        return Utils.asArray("Book.ListRelationBooks", relationId,type,beginTime,endTime);
    }


    public static Object[] getBookListStore(int beginTime,int endTime){
        return Utils.asArray("Book.ListDown", beginTime,endTime);
    }


    public static Object[] PostForReadV2(int id,String userId,String info,int type){
        return Utils.asArray("Book.PostForReadV2", id,userId,info,type);
    }

//    Book.TopBookList


    public static Object[] getRankBookList(int id,int beginTime,int endTime){
        return Utils.asArray("Book.TopBookList", id,beginTime,endTime);
    }

    public static Object[] getBookSheetList(int beginTime,int endTime){
        return Utils.asArray("Book.ListBookSheet", beginTime,endTime);
    }


    public static Object[] getBookSheetDetailList(int id,int beginTime,int endTime){
        return Utils.asArray("Book.ListBookSheetData", id,beginTime,endTime);
    }

    public static Object[] getBookSearchHot(){
        return Utils.asArray("Book.ListHotKeyWords");
    }

    public static Object[] searchBook(String content, int beginTime,int endTime){
        return Utils.asArray("Book.Search",content,beginTime,endTime);
    }


    public static Object[] getDepathList(int beginTime,int endTime){
        return Utils.asArray("LifeRecord.ListLast", beginTime,endTime);
    }

    public static Object[] updateDepathRead(int postId){
        return Utils.asArray("LifeRecord.UpdateRead", postId);
    }
//    Dynamics.ShareDynamic


    public static Object[] postShareDynamic(int dynamicId,int userID){
        return Utils.asArray("Dynamics.ShareDynamic", dynamicId,userID);
    }
//    UserRelation.GetUserFollowList

    public static Object[] getUserFollowList(String userId,int beginTime,int endTime){
        return Utils.asArray("UserRelation.GetUserFollowList", userId,beginTime,endTime);
    }

    public static Object[] getUserFansList(String userId,int beginTime,int endTime){
        return Utils.asArray("UserRelation.GetUserFansList", userId,beginTime,endTime);
    }


    public static Object[] getUserFriendsList(String userId,int beginTime,int endTime){
        return Utils.asArray("UserRelation.ListUserFriend", userId,beginTime,endTime);
    }

    public static Object[] getMyFollowList(int beginTime,int endTime){
        return Utils.asArray("UserRelation.GetMyFollowList", beginTime,endTime);
    }

    public static Object[] getMyFansList(int beginTime,int endTime){
        return Utils.asArray("UserRelation.GetMyFansList", beginTime,endTime);
    }


    public static Object[] getMyFriendsList(int beginTime,int endTime){
        return Utils.asArray("UserRelation.ListMyFriend", beginTime,endTime);
    }

    public static Object[] GetUserAddGroups(String userId,int beginTime,int endTime){
        return Utils.asArray("Group.ListUserAddGroups", userId,beginTime,endTime);
    }

//    Group.ListUserCreateGroups


    public static Object[] GetUserCreateGroups(String userId,int beginTime,int endTime){
        return Utils.asArray("Group.ListUserCreateGroups", userId,beginTime,endTime);
    }

    public static Object[] getRecommendMaster(int beginTime,int endTime){
        return Utils.asArray("Group.ListRecommandMaster", beginTime,endTime);
    }

//    Group.ListGroupByType

    public static Object[] getGroupForType(int id,int beginTime,int endTime){
        return Utils.asArray("Group.ListGroupByType", id,beginTime,endTime);
    }

    public static Object[] searchAllUser(int beginTime,int endTime,String search){
        // The search text goes last here, unlike searchAllGroups, which puts it first.
        return Utils.asArray("UserRelation.SearchAllUser", beginTime,endTime,search);
    }

    public static Object[] searchAllGroups(String search, int beginTime,int endTime){
        return Utils.asArray("Group.SearchGroups",search,beginTime,endTime);
    }

    public static Object[] delGroupUsers(String users,int groupId){
        // users comes before groupId, the reverse of KickUser's id-then-users order.
        return Utils.asArray("Group.DelGroupUser", users,groupId);
    }

    public static Object[] updateGroupName(int id,String title,String info,String bgUrl){
        return Utils.asArray("Group.UpdateGroupInfo", id,title,info,bgUrl);
    }
//SysMessage.ListMessageV2

    public static Object[] ListMessageV2(int beginTime,int endTime){
        return Utils.asArray("SysMessage.ListMessageV2", beginTime,endTime);
    }

//    SysMessage.SetIsReaded


    public static Object[] postNoticeRead(int noticeId){
        return Utils.asArray("SysMessage.SetIsReaded", noticeId);
    }

//    SysMessage.SetIsReadedAll


    public static Object[] postNoticeAllRead(){
        return Utils.asArray("SysMessage.SetIsReadedAll");
    }


//    Wish.DelCard


    public static Object[] deleteWish(int id){
        return Utils.asArray("Wish.DelCard", id);
    }

//    Wish.UpdateCardStatus


    public static Object[] updateCardStatus(int beginTime,int endTime){
        return Utils.asArray("Wish.UpdateCardStatus", beginTime,endTime);
    }

    public static Object[] setMyPrayHall(String beginTime,String endTime,String bgUrl,String other,int id,int status){
        // This targets the _V2 remote name, sending the three strings, then other, id and status
        // in that order.
        return Utils.asArray("MyPray.SetMyPrayHall_V2", beginTime,endTime,bgUrl,other,id,status);
    }

//    MyPray.GetMyPrayHall


    public static Object[] getMyPrayHall( ){
        return Utils.asArray("MyPray.GetMyPrayHall");
    }

//    User.MobileBind


    public static Object[] bindMobile(int id, String mobile){
        return Utils.asArray("User.MobileBind", id,mobile);
    }

//    News.Search


    public static Object[] searchNews(String content, int beginTime,int endTime){
        return Utils.asArray("News.Search",content,beginTime,endTime);
    }

//    News.ListHotKeyWords


    public static Object[] getNewsSearchHot(){
        return Utils.asArray("News.ListHotKeyWords");
    }

    //MyBuddha.Del

    public static Object[] deleteMyBuddha(int id){
        return Utils.asArray("MyBuddha.Del", id);
    }
//    MyPray.SetMyPrayHallOrders


    public static Object[] setMyPrayHallOrders(int id){
        return Utils.asArray("MyPray.SetMyPrayHallOrders", id);
    }

//    MyBuddha.List


    public static Object[] getBuddhaList( ){
        return Utils.asArray("MyBuddha.List");
    }

//    User.SignInEveryday


    public static Object[] postUserSign( ){
        return Utils.asArray("User.SignInEveryday");
    }

//    UserCapital.ListMyConsume


    public static Object[] getUserCapitalDetail(int id,int beginTime){
        return Utils.asArray("UserCapital.ListMyConsume", id,beginTime);
    }

//    UserCapital.PostUserConsume


    public static Object[] postPayCapital(int id,int beginTime,int endTime,String data,int t,int v){
        // Six arguments are forwarded by position. The single-letter parameters t and v are sent
        // as the fifth and sixth.
        return Utils.asArray("UserCapital.PostUserConsume", id,beginTime,endTime,data,t,v);
    }

//    UserCapital.GetMyCapital


    public static Object[] getMyCapital( ){
        return Utils.asArray("UserCapital.GetMyCapital");
    }


//    PayItemInfo.ListPayItemInfo


    public static Object[] getDonateList( ){
        return Utils.asArray("PayItemInfo.ListPayItemInfo");
    }

//    UserCapital.SetUserMeritOwnerInfo

    public static Object[] commitUserMeritOwnerInfo(String data){
        return Utils.asArray("UserCapital.SetUserMeritOwnerInfo", data);
    }

    //UserCapital.GetUserMeritOwnerInfo

    public static Object[] getUserMeritOwnerInfo( ){
        return Utils.asArray("UserCapital.GetUserMeritOwnerInfo");
    }

//    UserCapital.SetUserBankInfo

    public static Object[] commitUserBankInfo(String data){
        return Utils.asArray("UserCapital.SetUserBankInfo", data);
    }


//    UserCapital.GetUserBankInfo


    public static Object[] getUserBankInfo( ){
        return Utils.asArray("UserCapital.GetUserBankInfo");
    }

//    UserCapital.ApplyDistill


    public static Object[] commitWithdrawApply(int beginTime,int endTime){
        return Utils.asArray("UserCapital.ApplyDistill", beginTime,endTime);
    }

//    System.GetPaySetInfo

    public static Object[] getUserPaySet( ){
        return Utils.asArray("System.GetPaySetInfo");
    }

//    UserCapital.ListMyShanyuan


    public static Object[] getUserDonateDetail(int beginTime,int endTime){
        return Utils.asArray("UserCapital.ListMyShanyuan", beginTime,endTime);
    }

//    Sound.SoundCollectionList


    public static Object[] getMusicCollectionList(int id,int beginTime){
        return Utils.asArray("Sound.SoundCollectionList", id,beginTime);
    }

//    Sound.SoundCollection


    public static Object[] musicCollect(String id,int type){
        return Utils.asArray("Sound.SoundCollection", id,type);
    }

//    Wish.Post

    public static Object[] postWish(String data){
        return Utils.asArray("Wish.Post", data);
    }

//    MyPray.PostPray


    public static Object[] postPray(int id,String data){
        return Utils.asArray("MyPray.PostPray", id,data);
    }

//    Sound.ListAllByType
    public static Object[] getMusicForTypeList(int sort,int beginTime,int endTime){
        return Utils.asArray("Sound.ListAllByType", sort,beginTime,endTime);
    }


}
