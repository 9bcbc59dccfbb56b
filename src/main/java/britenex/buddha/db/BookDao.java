/*
 * Reads and writes BookBean rows through the ORMLite DAO supplied by BaseDao, selecting rows by
 * the type column, the ScriptureBookId column and the IsInTemple flag. Before saving, the code
 * looks for an existing row with the same type and ScriptureBookId and copies its id onto the
 * incoming bean, so createOrUpdate replaces that row instead of adding a second one. Exceptions
 * are caught and printed or reported, never rethrown, so callers get null lists or a zero count
 * when a query fails.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class BookDao extends BaseDao<BookBean> {
    private static final String TAG = "BookDao";
    public BookDao(Context context) {
        super(context, BookBean.class);
    }

    /**
     * Returns null, not an empty list, when the query throws.
     */
    public List<BookBean> queryByType(int type) {
        List<BookBean> list=null;
        try {
            list=getDao().queryBuilder().where().eq("type", type).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public List<BookBean> queryInTempleByType(int type) {
        List<BookBean> list=null;
        try {
            // Only rows whose IsInTemple column equals 1 are kept, in addition to the type match.
            list=getDao().queryBuilder().where().eq("type",type).and().eq("IsInTemple",1).query();
            Iterator<BookBean> iterator=list.iterator();
            while(iterator.hasNext()){
                BookBean bean=iterator.next();
                // The local file name is the part of the url after its last slash, appended to the
                // book directory; for a url ending "/a/b.pdf" the path is getBookPath()+"b.pdf".
                // If the url has no slash, lastIndexOf gives -1 and the whole url is used.
                String path= PathUtil.getBookPath()+bean.getUrl().substring( bean.getUrl().lastIndexOf("/")+1,bean.getUrl().length());
                if(!new File(path).exists()){
                    // Removing through the iterator lets the list shrink during the walk; books
                    // whose downloaded file is not on disk are dropped from the result.
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            // An exception from the query leaves the list null; one thrown inside the loop returns
            // the list filtered only up to that point.
            e.printStackTrace();
        }
        return list;
    }

    public List<BookBean> queryLastRead() {
        List<BookBean> list=null;
        try {
            // Sorting lastReadTime in descending order with a limit of 1 yields at most one bean,
            // the most recently read.
            list=getDao().queryBuilder().orderBy("lastReadTime",false).limit(1L).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The returned list is the latest-read row as it stood before this save, not the saved bean.
     * Type is fixed at 200, and nothing is written when no type-200 row with this ScriptureBookId
     * exists.
     */
    public List<BookBean> saveBookByScripture(BookBean bookBean) {
        List<BookBean> list=null;
        try {
            //先找到最后阅读的数据
            list=getDao().queryBuilder().orderBy("lastReadTime",false).limit(1L).query();
            //存在涨歌经书籍就更新
            List<BookBean> listByCanJing;
            listByCanJing=getDao().queryBuilder().where().eq("type",200).and().eq("ScriptureBookId",bookBean.getScriptureBookId()).query();
            if(listByCanJing!=null&&listByCanJing.size()>0){//如果存在涨歌经书籍就设更新
                // Reusing the stored _Id makes createOrUpdate update that row in place.
                bookBean.set_Id(listByCanJing.get(0).get_Id());
                getDao().createOrUpdate(bookBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike saveBookByScripture, a bean with no matching row is inserted as new.
     */
    public void saveOrUpdate(BookBean entity,int type) {
        try {
            if (entity==null){
                // A null entity is only logged; nothing is written.
                LogUtil.getInstance().error(TAG,"create:添加或更新数据失败 entity = null");
            }else {
                List<BookBean> listByCanJing;
                //判断条件为类型和书籍
                listByCanJing=getDao().queryBuilder().where().eq("type",type).and().eq("ScriptureBookId",entity.getScriptureBookId()).query();
                if(listByCanJing!=null&&listByCanJing.size()>0){//如果已存在该书籍就沿用其id进行更新
                    // If several rows match, only the first one's id is reused.
                    entity.set_Id(listByCanJing.get(0).get_Id());
                }
                getDao().createOrUpdate(entity);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
            LogUtil.getInstance().error(TAG,"create:添加或更新数据失败"+e);
        }
    }
    /**
     * A failed count returns 0, the same value as a type with no rows.
     */
    public long countByType(int type) {
        long long1 = 0;
        try {
            long1 = getDao().queryBuilder().where().eq("type", type).countOf();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return long1;
    }
    public void saveAll(List<BookBean> list,int type) {
        // Null or empty input returns at once without touching the database.
        if (list== null|| list.size() == 0) {
            return;
        }
        try {
            for (BookBean entity : list) {
                // The type is set before saving so both the stored row and the match query inside
                // saveOrUpdate use it.
                entity.setType(type);
                getDao().queryForAll();
                // saveOrUpdate catches its own errors, so one failing bean does not stop the loop;
                // earlier beans stay saved if the loop ends early.
                saveOrUpdate(entity,type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void deleteByType(int type) {
        try {
            // Every row of the given type is removed in a single DELETE statement.
            DeleteBuilder<BookBean, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void deleteByTypeAndScripture(int type,int scriptureId){
        try {
            DeleteBuilder<BookBean, Integer> deleteBuilder = getDao().deleteBuilder();
            // Deletes only the rows matching both the type and the scripture id.
            deleteBuilder.where().eq("type",type).and().eq("ScriptureBookId",scriptureId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
