package britenex.buddha.appCenter;

/**
 * 描述 内观禅坐相关接口
 */
public class SitInMeditation {

    /**
     * 获取禅坐列表
     *
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall sitInMeditationList(int index, int pageSize) {
        return AppCall.PostCenter("SitInMeditation.List", index, pageSize);
    }

    /**
     * 提交禅坐修行
     *
     * @param xtype
     * @param ishistory
     * @return
     */
    public static AppCall sitInMeditationPost(String xtype, String ishistory) {
        // Both values are sent as strings.
        return AppCall.PostCenter("SitInMeditation.Post", xtype, ishistory);
    }

    /**
     * 获取修行列表
     *
     * @return
     */
    public static AppCall postList(String type) {
        // The type argument is sent as a string.
        return AppCall.PostCenter("SitInMeditation.PostList", type);
    }
}
