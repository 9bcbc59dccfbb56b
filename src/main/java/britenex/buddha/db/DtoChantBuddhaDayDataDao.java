/*
 * Adds to BaseDao a date lookup for DtoChantBuddhaDayData rows.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.utils.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

///@explain 佛弟子每日念佛数据的Dao
public class DtoChantBuddhaDayDataDao extends BaseDao<DtoChantBuddhaDayData> {
    public DtoChantBuddhaDayDataDao(Context context) {
        super(context, DtoChantBuddhaDayData.class);
    }
    /**
     * @Description :根据日期查询数据
     **/
    public List<DtoChantBuddhaDayData> getByDateTime(String dateTime) {
        List<DtoChantBuddhaDayData> list = new ArrayList<>();
        try {
            // Compares CurDateTime as an exact string, so the argument must be formatted exactly
            // as the stored value; no match gives an empty list. A failure is printed and logged
            // through LogUtil under the tag BaseDao, and the empty list is returned.
            list = getDao().queryBuilder().where().eq("CurDateTime", dateTime).query();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtil.getInstance().error("BaseDao", "queryForField:查询数据失败" + e);
        }
        return list;
    }
}
