package britenex.buddha.appCenter;

/**
 * 描述 收藏的文章分享等内容的相关接口
 */
public class MyCollection {

    /**
     * 收藏生命履历
     *
     * @param recordId
     * @param cname    分类名称：内观禅坐、佛教知识，共修活动，佛法活动
     * @return
     */
    public static AppCall collectLifeRecord(int recordId, String cname) {
        // cname is sent as a category name string, such as one listed above.
        return AppCall.PostCenter("MyCollection.CollectLifeRecord", recordId, cname);
    }

    /**
     * 收藏圈子文章
     *
     * @param PostId
     * @param cname
     * @return
     */
    public static AppCall collectCirclePost(int PostId, String cname) {
        return AppCall.PostCenter("MyCollection.CollectCirclePost", PostId, cname);
    }


    /**
     * 获取我的收藏列表
     *
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall getMyCollection(int index, int pageSize) {
        // index and pageSize page the results.
        return AppCall.PostCenter("MyCollection.GetMyCollection", index, pageSize);
    }

    /**
     * 删除收藏
     *
     * @param id
     * @return
     */
    public static AppCall delete(int id) {
        return AppCall.PostCenter("MyCollection.Delete", id);
    }

    /**
     * 收藏资讯
     * @param MId 资讯id
     * @param CName 分类名称
     * @return
     */
    public static AppCall CollectNews(int MId,String CName) {
        // The news item id and category name are sent in that order.
        return AppCall.PostCenter("MyCollection.CollectNews", MId,CName);
    }
}
