/*
 * Wraps the ORMLite Dao for NianFoTribute rows with insert, update, load-all and delete-all. Each
 * outcome, success included, is logged through LogUtil's error method. Failures are printed and
 * logged rather than rethrown.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.NianFoTribute;
import britenex.buddha.utils.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上供记录的dao
 */
public class NianFoDao {

	private static final String TAG = "NianFoDao";
	private Dao<NianFoTribute, Integer> tributeDao;
	private DatabaseHelper databaseHelper;

	public NianFoDao(Context context) {
		try {
			this.databaseHelper = DatabaseHelper.getInstance(context);
			this.tributeDao = databaseHelper.getDao(NianFoTribute.class);
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 添加NianFoTribute
	 * @param tribute
	 */
	public void insertTribute(NianFoTribute tribute){
		try {
			tributeDao.create(tribute);
			LogUtil.getInstance().error(TAG,"create成功: success");
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			LogUtil.getInstance().error(TAG,"create失败: "+e);
		}
	}

	/**
	 * 修改上供记录
	 * @param tribute
	 */
	public void updateTribute(NianFoTribute tribute){
		try {
			tributeDao.update(tribute);
			LogUtil.getInstance().error(TAG,"update成功: success");
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
			LogUtil.getInstance().error(TAG,"update失败: "+e);
		}
	}

	/**
	 * 获取全部记录
	 * @return
	 */
	public List<NianFoTribute> getAllTributes(){
		// Starting with an empty list makes a failed query return an empty list, not null.
		List<NianFoTribute> list = new ArrayList<>();
		try {
			list = tributeDao.queryForAll();

			LogUtil.getInstance().error(TAG,"loadAll成功: success");
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			LogUtil.getInstance().error(TAG,"loadAll失败: "+e);
		}
		return list;
	}

	/**
	 * 删除全部记录
	 */
	public void deleteAllTributes(){
		try {
			// Loads every row first and then deletes them in one batch. If loading fails, the
			// empty list it returns makes this delete nothing, yet the success line is still
			// logged.
			tributeDao.delete(getAllTributes());
			LogUtil.getInstance().error(TAG,"deleteAll成功: success");
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
			LogUtil.getInstance().error(TAG,"deleteAll失败: "+e);
		}
	}



}
