/*
 * Gives BuddhaCustomBean rows the shared BaseDao operations and replaces clearAll with a version
 * that removes every row.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BuddhaCustomBean;

public class BuddhaCustomDao extends BaseDao<BuddhaCustomBean> {
    public BuddhaCustomDao(Context context) {super(context, BuddhaCustomBean.class);}
    @Override
    public void clearAll() {
        try {
            // Loads all rows, then deletes them as one collection; errors are only printed.
            getDao().delete(getDao().queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
