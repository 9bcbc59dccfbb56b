/*
 * Keeps recent book-search keywords as SearchBookHistoryBean rows on BaseDao. addHistory trims the
 * table before each insert, so at most five rows remain after it succeeds, ordered newest first by
 * timeMillis. getHistory returns them in that order, and clearAll deletes every row one at a time.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchBookHistoryDao extends BaseDao<SearchBookHistoryBean> {

    private static final String TAG = "SearchBookHistoryDao";

    public SearchBookHistoryDao(Context context) {
        super(context, SearchBookHistoryBean.class);
    }

    public void saveAll(List<SearchBookHistoryBean> list) {

        if (list == null || list.size() == 0) {
            return;
        }

        try {
            // A single try around the loop means a failed create stops the remaining beans.
            for (SearchBookHistoryBean bean : list) {

                getDao().create(bean);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public SearchBookHistoryBean addHistory(String keyWords) {
        // Returns null for a null or empty keyword, or when any step fails.
        SearchBookHistoryBean bean = null;
        if (!TextUtils.isEmpty(keyWords)){
            try {
                List<SearchBookHistoryBean> dataList = getDao().queryBuilder().orderBy("timeMillis", false).query();
                List<SearchBookHistoryBean> deleteData = new ArrayList<>();
                // Example: with seven rows sorted newest first, indexes 4 to 6 are deleted and 0
                // to 3 kept, so five rows exist after the new one is created. With four or fewer
                // rows, nothing is removed.
                if (dataList != null && dataList.size() >= 5){
                    deleteData.add(dataList.get(0));
                    deleteData.add(dataList.get(1));
                    deleteData.add(dataList.get(2));
                    deleteData.add(dataList.get(3));
                    for (int i = 4; i < dataList.size(); i ++){
                        getDao().delete(dataList.get(i));
                    }
                }

                // There is no duplicate check: searching the same keyword again adds another row
                // with times 0 and the current time.
                SearchBookHistoryBean newBean = new SearchBookHistoryBean();
                newBean.setTimes(0);
                newBean.setKeyWords(keyWords);
                newBean.setTimeMillis(System.currentTimeMillis());
                getDao().create(newBean);
                bean = newBean;

            } catch (Exception e) {
                // The deletes run before the create, so a failure here can leave old rows already
                // removed with no new row added.
                ExCatch.reportException(e);
            }
        }
        return bean;
    }

    /**
     * Returns null, not an empty list, if the query fails.
     */
    public List<SearchBookHistoryBean> getHistory() {
        List<SearchBookHistoryBean> dataList = null;
        try {
            dataList = getDao().queryBuilder().orderBy("timeMillis", false).query();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return dataList;
    }


    /**
     * Clears the table by loading every row and deleting each with its own statement.
     */
    @Override
    public void clearAll(){
        try {
            for (SearchBookHistoryBean bean : getDao().queryForAll()) {
                getDao().delete(bean);
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }



}
