/*
 * Stores, lists and deletes ModifyBuddhaOrder rows through an ORMLite Dao that the constructor
 * takes from the shared DatabaseHelper. Each method catches SQLException and prints it rather than
 * throwing, so a failed write is skipped and a failed read returns null.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.ModifyBuddhaOrder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ModifyBuddhaOrderDao {
    private Dao<ModifyBuddhaOrder, Integer> orderDao;
    private DatabaseHelper databaseHelper;

    public ModifyBuddhaOrderDao(Context context) {
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            // The methods below assume orderDao was set here; if getDao throws, the field stays
            // null.
            orderDao = databaseHelper.getDao(ModifyBuddhaOrder.class);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 添加修过佛订单数据
     * @param order
     */
    public void addOrder(ModifyBuddhaOrder order){
        try {
            orderDao.create(order);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 获取所有修过佛订单数据
     * @return
     */
    public List<ModifyBuddhaOrder> getAllOrders(){
        List<ModifyBuddhaOrder> orderList = null;
        try {
            QueryBuilder<ModifyBuddhaOrder, Integer> builder = orderDao.queryBuilder();
            // A builder with no where clause selects every row. On SQLException the method returns
            // null rather than an empty list.
            orderList = builder.query();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return orderList;
    }

    /**
     * 根据时间删除修过佛订单
     * @param time
     */
    public void deleteOrderByTime(long time){
        try {
            QueryBuilder<ModifyBuddhaOrder, Integer> where = orderDao.queryBuilder();
            // queryForFirst takes only the first row whose time equals the argument, so when
            // several orders share a time, one is deleted per call. No match leaves the table
            // unchanged.
            ModifyBuddhaOrder order_ = where.where().eq("time", time).queryForFirst();
            if (order_ != null) {
                orderDao.delete(order_);
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
