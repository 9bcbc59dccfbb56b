/*
 * Keeps recent news-search keywords as SearchHistoryNewsBean rows on BaseDao. addHistory trims the
 * table before each insert, so at most five rows remain after it succeeds, newest first by
 * timeMillis. getHistory reads them in that order, and clearAll deletes every row one by one.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.exception.ExCatch;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryNewsDao extends BaseDao<SearchHistoryNewsBean> {

    private static final String TAG = "SearchBookHistoryDao";

    public SearchHistoryNewsDao(Context context) {
        super(context, SearchHistoryNewsBean.class);
    }

    public void saveAll(List<SearchHistoryNewsBean> list) {

        if (list == null || list.size() == 0) {
            return;
        }

        try {
            // The try encloses the loop, so the first failed create skips every bean after it.
            for (SearchHistoryNewsBean bean : list) {

                getDao().create(bean);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public SearchHistoryNewsBean addHistory(String keyWords) {
        SearchHistoryNewsBean bean = null;
        // A null or empty keyword returns null without touching the table, as does any failure
        // below.
        if (!TextUtils.isEmpty(keyWords)){
            try {
                List<SearchHistoryNewsBean> dataList = getDao().queryBuilder().orderBy("timeMillis", false).query();
                List<SearchHistoryNewsBean> deleteData = new ArrayList<>();
                // Example: eight rows sorted newest first lose indexes 4 to 7 and keep 0 to 3;
                // adding the new row brings the count to five. Four or fewer rows are left alone.
                if (dataList != null && dataList.size() >= 5){
                    deleteData.add(dataList.get(0));
                    deleteData.add(dataList.get(1));
                    deleteData.add(dataList.get(2));
                    deleteData.add(dataList.get(3));
                    for (int i = 4; i < dataList.size(); i ++){
                        getDao().delete(dataList.get(i));
                    }
                }

                // Repeated keywords are not merged: each call adds a fresh row with times 0 and
                // the current clock.
                SearchHistoryNewsBean newBean = new SearchHistoryNewsBean();
                newBean.setTimes(0);
                newBean.setKeyWords(keyWords);
                newBean.setTimeMillis(System.currentTimeMillis());
                getDao().create(newBean);
                bean = newBean;

            } catch (Exception e) {
                // The trimming runs before the create, so a failure here may leave old rows
                // deleted and no new row stored.
                ExCatch.reportException(e);
            }
        }
        return bean;
    }

    /**
     * A failed query gives null rather than an empty list.
     */
    public List<SearchHistoryNewsBean> getHistory() {
        List<SearchHistoryNewsBean> dataList = null;
        try {
            dataList = getDao().queryBuilder().orderBy("timeMillis", false).query();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return dataList;
    }


    /**
     * Replaces the inherited clearAll with a per-row delete over the result of queryForAll.
     */
    @Override
    public void clearAll(){
        try {
            for (SearchHistoryNewsBean bean : getDao().queryForAll()) {
                getDao().delete(bean);
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }



}
