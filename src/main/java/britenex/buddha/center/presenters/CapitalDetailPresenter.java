/*
 * Loads the user's capital records page by page into one growing list, which is handed to the view
 * on each update. refreshCapitalRecords resets to page 1 and loadMoreCapitalRecords advances the
 * page. Both start a GetCapitalDetailRequest, which fetches pageNo with a fixed page size in the
 * background. Its onPostExecute then merges the page into records and picks the view callback. The
 * page counter, the record list and the view are shared between the presenter and its task, and
 * cancel clears the view so late results are dropped.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalListP;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

// 加载功德列表
public class CapitalDetailPresenter extends BasePresenter implements ICapitalListP {

    /**
     * Page to request next, starting at 1; the task also reads it when the result arrives to
     * decide whether to clear the list.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Most recently started fetch, kept so refresh and cancel can stop it.
     */
    private AsyncTask<String, Void, List<CapitalRecordBean>> detailTask;
    /**
     * Accumulated records across all loaded pages; the same list object is passed to the view and
     * returned by getCapitalRecords.
     */
    private List<CapitalRecordBean> records;

    private ICapitalListV view;
    public CapitalDetailPresenter(Context context,ICapitalListV view) {
        super(context);
        this.view = view;
        records = new ArrayList<>();
    }

    /**
     * Stops the running fetch and drops the view, so any result that still arrives finds a null
     * view and is ignored.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (detailTask != null) {
            detailTask.cancel(true);
            detailTask = null;
        }
        view = null;
    }

    // 刷新功德列表
    @Override
    public void refreshCapitalRecords() {
        // Cancels an earlier fetch so its page cannot be merged after the list has restarted from
        // page 1.
        if (detailTask != null) {
            detailTask.cancel(true);
        }
        pageNo = 1;
        // Page 1 here makes onPostExecute clear records before adding, so a refresh replaces the
        // list instead of appending.
        detailTask = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    // 加载更多
    @Override
    public void loadMoreCapitalRecords() {
        // After a refresh, the first call here requests page 2 with size 15, and each later call
        // requests the following page.
        pageNo = pageNo + 1;
        detailTask = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<CapitalRecordBean> getCapitalRecords() {
        return records;
    }

    class GetCapitalDetailRequest extends AsyncTask<String,Void,List<CapitalRecordBean>>{
        private GetCapitalDetailRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<CapitalRecordBean> doInBackground(String... params) {
            List<CapitalRecordBean> capitalRecords = null;
            try {
                // The handle posts the paged request and parses the response body as a list of
                // CapitalRecordBean using the Gson type token.
                DataHandle<List<CapitalRecordBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.getUserCapitalDetail(pageNo,pageSize), new TypeToken<List<CapitalRecordBean>>() {
                }.getType());
                capitalRecords = dataHandle.getResult();
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
            // Returns null if the call threw; onPostExecute treats that the same as an empty page.
            return capitalRecords;
        }

        @Override
        protected void onPostExecute(List<CapitalRecordBean> capitalRecords) {
            super.onPostExecute(capitalRecords);
            try {
                if (view != null) {
                    boolean loadEnd = false;
                    // Only page 1 clears the list, so page 1 replaces earlier data and later pages
                    // are appended after it.
                    if (pageNo == 1) {
                        records.clear();
                    }
                    // A null or empty page marks the end of data. A partial page, for example 7 of
                    // 15 records, does not set loadEnd; only the next empty fetch does.
                    if (capitalRecords == null || capitalRecords.size() == 0) {
                        loadEnd = true;
                    } else {
                        records.addAll(capitalRecords);
                    }
                    // With nothing accumulated, for example a refresh whose first page is empty,
                    // the empty state is shown whether or not a network is available.
                    if (records != null && records.size() > 0) {
                        view.showCapitalRecords(records, loadEnd);
                    } else {
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            view.showCapitalEmpty();
                        }else {
                            view.showCapitalEmpty();
                        }
                    }
                }
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
        }
    }
}
