package britenex.buddha.appCenter;

/**
 * 描述 新闻相关接口
 */
public class News {

    /**
     * 获取特定类型代码
     *
     * @param type 新闻类型：佛教知识庙会,旅游,精选
     * @return
     */
    public static AppCall GetNewsTypeId(int type) {
        return AppCall.PostCenter("News.GetNewsTypeId", type);
    }

    /**
     * 新闻列表
     *
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall List(int index, int pageSize) {
        return AppCall.PostCenter("News.List", index, pageSize);
    }

    /**
     * 特定类型新闻列表
     *
     * @param typeId   新闻类型：佛教知识庙会,旅游,精选
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall ListByType(int typeId, int index, int pageSize) {
        return AppCall.PostCenter("News.ListByType", typeId, index, pageSize);
    }

    /**
     * 取首页环圈轮播图
     *
     * @return
     */
    public static AppCall ListIndexCirclePic() {
        // The literal 2 is the banner type sent to Banner.ListByType.
        return AppCall.PostCenter("Banner.ListByType", 2);
    }

    /**
     * 随机获取特定类型新闻
     *
     * @param typeId   新闻类型：佛教知识庙会,旅游,精选
     * @param pageSize
     * @return
     */
    public static AppCall ListRndByType(int typeId, int pageSize) {
        // Takes no index, only a count of random items.
        return AppCall.PostCenter("News.ListRndByType", typeId, pageSize);
    }

    /**
     * 获取指定新闻
     *
     * @param id 新闻数据id
     * @return
     */
    public static AppCall getNews(int id) {
        return AppCall.PostCenter("News.GetNews", id);
    }

    /**
     * 获取今日推荐新闻列表（最新）
     *
     * @return
     */
    public static AppCall ListTodayRecommend() {
        // Calls News.ListTodayIsRecommand and takes no type.
        return AppCall.PostCenter("News.ListTodayIsRecommand");
    }

}
