/*
 * Loads system message rows from the table managed by BaseDao, filtered by their MsgTypeId column.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息 数据交互层
 */
public class DtoSysMessageDao extends BaseDao<DtoSysMessage> {


    public DtoSysMessageDao(Context context) {
        super(context, DtoSysMessage.class);
    }

    /**
     * Starts from an empty list, so a failed query still returns a non-null, empty result; errors
     * are printed and logged instead of thrown.
     */
    public List<DtoSysMessage> queryByMsgType(int typeId) {
        List<DtoSysMessage> list = new ArrayList<>();
        try {
            list = getDao().queryBuilder().where().eq("MsgTypeId", typeId).query();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().error("BaseDao", "queryForField:查询数据失败" + e);
        }
        return list;
    }
}
