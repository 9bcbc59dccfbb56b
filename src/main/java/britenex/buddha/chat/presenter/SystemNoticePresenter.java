/*
 * Loads system notices for a view, first from the local DtoSysMessageDao cache and then page by
 * page from the server through AppCallPost.ListMessageV2. loadNotices runs a database task whose
 * completion shows any cached rows and then calls refreshNotices(false), which starts a network
 * task for page 1; loadMoreNotices advances pageNo and fetches the next page. Both tasks fill one
 * shared notices list on the UI thread, clearing it for page 1 and appending otherwise, and hand
 * that same list to the view. cancel stops the tasks and drops the view, after which the callbacks
 * no longer call the view.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemNoticeP;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SystemNoticePresenter extends BasePresenter implements
        ISystemNoticeP {
    private ISystemNoticeV view;
    private DtoSysMessageDao dao;
    private AsyncTask<Void, Void, List<DtoSysMessage>> dbTask;
    /**
     * Holds only the most recent network task, because each refresh or load-more replaces the
     * reference, so cancel stops just that one.
     */
    private AsyncTask<Boolean, Void, List<DtoSysMessage>> postTask;

    /**
     * Shared result list, changed only in onPostExecute callbacks on the UI thread and passed by
     * reference to the view and to getOldNotices callers.
     */
    private List<DtoSysMessage> notices = new ArrayList<DtoSysMessage>();
    /**
     * One-based page counter: refreshNotices, getNotices and loadNotices reset it to 1, and
     * loadMoreNotices increments it.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    public SystemNoticePresenter(Context context, ISystemNoticeV view, int pageSize) {
        super(context);
        this.view = view;
        this.dao = new DtoSysMessageDao(context);
        this.pageSize = pageSize;
    }

    @Override
    public void cancel() {
        super.cancel();

        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }

        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }

        // With the view gone, the network callback returns early and the database callback skips
        // showing rows.
        view = null;
    }

    @Override
    public void refreshNotices(boolean loadDb) {
        pageNo = 1;
        // Each call builds a new cached thread pool, so this task runs alongside any earlier one
        // instead of on AsyncTask's serial executor; loadDb becomes the task's saveResult flag,
        // and only true lets a page-1 response overwrite the cache.
        postTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), loadDb);
    }

    @Override
    public void loadMoreNotices() {
        // Incremented before the task is built, so the task captures the next page, e.g. 1 becomes
        // 2; false is passed because only page 1 is ever written to the cache.
        pageNo++;
        postTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), false);
    }

    @Override
    public List<DtoSysMessage> getNotices() {
        pageNo = 1;
        // Queries synchronously on the caller's thread and leaves the notices list untouched.
        return dao.queryAll();
    }

    @Override
    public void loadNotices() {
        pageNo = 1;
        dbTask = new ListNoticeMessageDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DtoSysMessage> getOldNotices() {
        // Returns the live list, so later callbacks change what the caller holds.
        return notices;
    }

    private class ListNoticeMessageDb extends
            AsyncTask<Void, Void, List<DtoSysMessage>> {

        /**
         * A query failure is reported and yields null, which makes onPostExecute skip showing rows
         * but still start the server refresh.
         */
        protected List<DtoSysMessage> doInBackground(Void... params) {
            List<DtoSysMessage> result = null;
            try {
                result = dao
                        .queryAll();

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    if (view == null) {
                        return;
                    }
                    // Reads the pageNo field at completion time; after loadNotices it is 1, so
                    // cached rows replace the list.
                    if (pageNo == 1) {
                        notices.clear();
                    }
                    if (result != null && result.size() != 0) {
                        notices.addAll(result);
                    }
                    if (notices != null && notices.size() > 0) {
                        // Cached rows are shown with reachEnd false so the view keeps loading
                        // enabled while the server refresh runs.
                        view.showNotices(notices, false);
                    }
                }
                // after showing the cached notices, fetch fresh ones from the server
                refreshNotices(false);

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    class ListNoticeMessagePost extends AsyncTask<Boolean, Void, List<DtoSysMessage>> {
        private boolean saveResult = false;
        /**
         * Set while the task is constructed on the calling thread, so a later refresh or load-more
         * that changes pageNo does not alter this request.
         */
        private final int requestPageNo = pageNo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<DtoSysMessage> doInBackground(Boolean... params) {
            return requestNotices(params);
        }

        protected List<DtoSysMessage> requestNotices(Boolean... params) {
            List<DtoSysMessage> result = null;

            // The caller always passes exactly one Boolean: loadDb from refreshNotices or false
            // from loadMoreNotices.
            saveResult = params[0];
            try {
                DataHandle<List<DtoSysMessage>> handle = new DataHandle<List<DtoSysMessage>>(new ArrayList<DtoSysMessage>())
                        .appCallPost(AppCallPost.ListMessageV2(requestPageNo, pageSize), new TypeToken<List<DtoSysMessage>>() {
                        }.getType());
                result = handle.getResult();


                // Only a non-empty first page replaces the cache, so an empty or failed response
                // never wipes stored notices. The page number is the one captured when this task
                // was created.
                if (requestPageNo == 1 && result != null && result.size() != 0) {
                    if (saveResult) {
                        dao
                                .deleteAll();
                        dao.insertAll(result);
                    }

                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;

        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> result) {
            onNoticesLoaded(result);
        }

        protected void onNoticesLoaded(List<DtoSysMessage> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }

                // A page-1 response replaces the list even when empty, so an empty first page
                // clears the shown notices and falls through to the network-or-hide branch.
                if (requestPageNo == 1) {
                    notices.clear();
                }

                // reachEnd stays true only when this page returned no rows; with pageSize 15, page
                // 3 returning 0 rows keeps the 30 earlier notices and shows them with reachEnd
                // true, while any non-empty page, even one shorter than 15, reports false.
                boolean reachEnd = true;
                if (result != null && result.size() != 0) {
                    notices.addAll(result);
                    reachEnd = false;
                }
                if (notices != null && notices.size() > 0) {
                    view.showNotices(notices, reachEnd);
                } else {
                    // With nothing to show, an offline device gets the network error and an online
                    // one only hides the loading indicator.
                    if (!Common.isNetworkAvailable(mContext)) {
                        view.showNetworkError();
                    } else {
                        view.hideLoading();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
