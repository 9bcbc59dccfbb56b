/*
 * Stores ThreadInfo rows linked to a download record through downLoadInfoId. insertThreadInfo
 * returns the new row's id, updateAllThreadInfos writes changed rows back, and rows are removed
 * one at a time or all at once for a download.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.ThreadInfo;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ThreadInfoDao {
    private DatabaseHelper dbHelper;
    private Context context;
    private Dao<ThreadInfo, Integer> dao;

    public ThreadInfoDao(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(ThreadInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ThreadInfo> getByDownloadInfoId(int id) {
        List<ThreadInfo> threadInfos = null;
        try {
            // Null on query failure, otherwise every row for that download.
            threadInfos = dao.queryBuilder().where().eq("downLoadInfoId", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return threadInfos;
    }

    /**
     * The new row is read back by downLoadInfoId plus startPosition to get its id, the newest such
     * row, which is the one just inserted. Returns 0 on failure.
     */
    public int insertThreadInfo(ThreadInfo threadInfo) {
        int id = 0;
        try {
            dao.create(threadInfo);
            id = dao.queryBuilder().orderBy("id", false).where().eq("downLoadInfoId", threadInfo.getDownLoadInfoId()).and().eq("startPosition", threadInfo.getStartPosition()).queryForFirst().getId();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;
    }

    public void updateAllThreadInfos(List<ThreadInfo> threadInfos) {
        for (ThreadInfo threadInfo : threadInfos
                ) {
            try {
                // Each update has its own try, so one failed row does not stop the others.
                dao.update(threadInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteById(int id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByDownloadInfoId(int downLoadInfoId) {
      try {
          // Deletes each matching row with its own statement; a failure stops the remaining
          // deletes.
          List<ThreadInfo> threadInfos= dao.queryBuilder().where().eq("downLoadInfoId",downLoadInfoId).query();
          if(threadInfos!=null&&threadInfos.size()>0){
              for (ThreadInfo threadInfo:threadInfos
                   ) {
                  dao.deleteById(threadInfo.getId());
              }
          }

      }catch (SQLException e){
        e.printStackTrace();
      }
    }
}
