/*
 * Adds to BaseDao a lookup of DtoGetGifts rows by the Id column and a raw statement that empties
 * their table.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.utils.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

///@explain 收到的礼物数据的Dao
public class DtoGetGiftsDao extends BaseDao<DtoGetGifts> {
    public DtoGetGiftsDao(Context context) {
        super(context, DtoGetGifts.class);
    }
    /**
     * @Description :根据Id查询数据
     **/
    public List<DtoGetGifts> getByGiftId(int giftId) {
        List<DtoGetGifts> list = new ArrayList<>();
        try {
            // Returns every row whose Id equals giftId, or an empty list when none match or the
            // query fails.
            list = getDao().queryBuilder().where().eq("Id", giftId).query();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
            LogUtil.getInstance().error("BaseDao", "queryForGiftId:查询数据失败" + e);
        }
        return list;
    }

    /**
     * executeRaw sends the SQL straight to SQLite, skipping ORMLite's builders; with no where
     * clause it deletes every row, and a failure is only printed.
     */
    public void deleteAllGifts(){
        try {
            // The table name tb_DtoGetGifts is hardcoded here and must stay in step with the
            // entity's table name.
            getDao().executeRaw("delete from "+"tb_"+ "DtoGetGifts");
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
