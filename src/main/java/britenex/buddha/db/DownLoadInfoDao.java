/*
 * Tracks download records in the DownLoadInfo table: rows are created one at a time, looked up by
 * url or music_id, deleted by music_id, and have their completed size updated by id. addAndGetId
 * returns the generated id, which is the key updateCompleteSize takes. SQLException is caught and
 * printed, and the lookups fall back to null or false.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.DownLoadInfo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class DownLoadInfoDao {
    private Context context;
    private Dao<DownLoadInfo, Integer> dao;
    private DatabaseHelper databaseHelper;

    public DownLoadInfoDao(Context context) {
        this.context = context;
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(DownLoadInfo.class);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public List<DownLoadInfo> getAllDownloads() {
        List<DownLoadInfo> list = null;
        try {
            // Groups rows by id; null is returned when the query fails.
            list = dao.queryBuilder().groupBy("id").query();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return list;
    }

    /**
     * 插入数据
     *
     */
    public int addAndGetId(DownLoadInfo downinfo) {
        // Returns -1 when the insert or the lookup fails. The id is read back from the newest row
        // with the same music_id, which is the row just inserted.
        int id = -1;
        try {
            dao.create(downinfo);
            DownLoadInfo downLoadInfo = dao.queryBuilder().orderBy("id", false).where().eq("music_id", downinfo.getMusic_id()).queryForFirst();
            Log.i("test","query :"+downLoadInfo.getId());
            id = downLoadInfo.getId();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return id;
    }

    public boolean existsByUrl(String url) {
        try {
            // True as soon as at least one row has this exact url; a failed query also gives
            // false.
            List<DownLoadInfo> downinfos = dao.queryBuilder().where().eq("url", url).query();
            if (downinfos!=null&&downinfos.size()>0) {
                return true;
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    /**
     * 删除该music_id的所有下载记录
     *
     */
    public void deleteByMusicId(int music_id) {
        try {
            // Every matching row is removed by its own deleteById call, so a failure stops the
            // rest.
            List<DownLoadInfo> downinfos = dao.queryBuilder().where().eq("music_id", music_id).query();
            if (downinfos!=null&&downinfos.size()>0) {
                for (DownLoadInfo downloadInfo : downinfos) {
                    dao.deleteById(downloadInfo.getId());
                }
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void updateCompleteSize(int id,int size) {
        try {
           // Loads the whole row, changes only completeSize and writes every column back with
           // update; an unknown id is ignored.
           DownLoadInfo down= dao.queryForId(id);
           if (down!=null){
               down.setCompleteSize(size);
               dao.update(down);
           }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
