/*
 * Stores and reads NoticeBean rows through the Dao that BaseDao provides for NoticeBean.class,
 * grouped by the GroupId column. Read methods return null when the query fails. Write methods
 * print the exception and stop.
 */
package britenex.buddha.master.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.master.bean.NoticeBean;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class NoticeDao extends BaseDao<NoticeBean> {

    private static final String TAG = "NoticeDao";

    public NoticeDao(Context context) {
        super(context, NoticeBean.class);
    }

    public void insertNotices(List<NoticeBean> notices) {

        if (notices == null || notices.size() == 0) {
            return;
        }

        try {
            // Inserts one row per notice. A failure ends the loop and keeps the notices inserted
            // before it.
            for (NoticeBean topic : notices) {
                getDao().create(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<NoticeBean> getNoticesByGroupId(int groupId) {
        List<NoticeBean> noticeBeanList = null;
        try {
            QueryBuilder<NoticeBean, Integer> queryBuilder = getDao().queryBuilder();
            Where<NoticeBean, Integer> where = queryBuilder.where();
            // Builds a WHERE GroupId = groupId query; on failure the method returns null rather
            // than an empty list.
            noticeBeanList = where.eq("GroupId", groupId)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noticeBeanList;
    }

    public void deleteNoticesByGroupId(int groupId) {

        List<NoticeBean> noticeBeanList;
        try {
            // Loads every notice and filters by group in Java, deleting each match with its own
            // call.
            noticeBeanList = getDao().queryForAll();
            for (NoticeBean notice : noticeBeanList) {
                if (groupId == notice.getGroupId()) {
                    getDao().delete(notice);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
