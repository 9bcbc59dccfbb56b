/*
 * Adds to BaseDao a lookup of the last stored DataMd5Bean row.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DataMd5Bean;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.sql.SQLException;
import java.util.List;

public class DataMd5BeanDao extends BaseDao<DataMd5Bean> {


	public DataMd5BeanDao(Context context) {
		super(context, DataMd5Bean.class);
	}
	
	/** 
	 * 
	 * @Description: 查询最后一条记录
	 * @return DataMd5Bean    没有记录时返回 null
	 */
	public DataMd5Bean getLatest(){
		DataMd5Bean newFWZXBean=null;
		try {
			// Loads every row and takes the last one; the query has no ORDER BY, so last means
			// last in the order SQLite returns them. An empty table and a failed query both give
			// null.
			List<DataMd5Bean> beans= getDao().queryForAll();
			if(beans==null){
				return null;
			}else{
				if (beans.size()>0) {
					newFWZXBean=beans.get(beans.size()-1);
				}
			}
			
		} catch (SQLException e) {
			ThrowableExtension.printStackTrace(e);
			
		}
		return newFWZXBean;
	}
}
