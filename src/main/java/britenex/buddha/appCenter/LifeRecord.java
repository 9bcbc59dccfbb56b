package britenex.buddha.appCenter;

/**
 * 描述 人生履历相关接口
 */
public class LifeRecord {

    /**
     * 获取当日的心灵开示
     *
     * @return
     */
    public static AppCall getDayPush() {
        // Takes no arguments; the server picks the day.
        return AppCall.PostCenter("LifeRecord.GetDayPush");
    }

    /**
     * 获取心灵开示详细信息
     *
     * @param id
     * @return
     */
    public static AppCall GetPost(int id) {
        return AppCall.PostCenter("LifeRecord.GetPost", id);
    }

    /**
     * 获取最新的心灵开示列表
     *
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall ListLast(int index, int pageSize) {
        // index and pageSize page the list; the server defines whether index starts at 0 or 1.
        return AppCall.PostCenter("LifeRecord.ListLast", index, pageSize);
    }
}
