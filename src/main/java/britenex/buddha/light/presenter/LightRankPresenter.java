/*
 * Loads the light ranking page by page on a background AsyncTask and keeps every loaded page in
 * one list, which the fragment's adapter shows. refresh resets to page 1 and cancels any running
 * load, while loadMore moves on to the next page. Either one starts a task whose fetchList sends a
 * request for rankType, pageNo and pageSize through DataHandle and reads the rows from its result.
 * On the UI thread, deliverResult merges those rows into the list and tells the view to show
 * either the list or an empty state.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightRankBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightRankP;
import britenex.buddha.light.interf.ILightRankV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 点灯排行榜列表
 */
public class LightRankPresenter extends BasePresenter implements ILightRankP {
    /**
     * getList hands out this same list object, which is only cleared or appended to and never
     * replaced.
     */
    private List<LightRankBean> list = new ArrayList<>();
    /**
     * 1-based page number, read by the task when it builds its request.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Overwritten by the constructor; the fragment passes 0 or 1.
     */
    private int rankType = 1;
    private ILightRankV view;
    private AsyncTask<Void, Void, List<LightRankBean>> loadTask;

    public LightRankPresenter(Context context, ILightRankV view, int rankType) {
        super(context);
        this.view = view;
        this.rankType = rankType;
    }

    /**
     * 取消当前任务
     */
    @Override
    public void cancel() {
        super.cancel();
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            // Dropping the view stops showRankList from being called on a view that is gone.
            view = null;
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }


    @Override
    public List<LightRankBean> getList() {
        return list;
    }

    @Override
    public void refresh() {
        pageNo = 1;
        if (loadTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so a stale page cannot be merged after
            // the reset.
            loadTask.cancel(true);
        }
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    @Override
    public void loadMore() {
        // After a refresh pageNo is 1, so two loadMore calls request page 3.
        ++pageNo;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    class GetLightRankTask extends AsyncTask<Void, Void, List<LightRankBean>> {
        private GetLightRankTask() {
        }

        /**
         * Override this method to perform a computation on a background thread. The
         * specified parameters are the parameters passed to {@link #executeOnExecutor}
         * by the caller of this task.
         * <p>
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param voids The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        protected List<LightRankBean> doInBackground(Void... voids) {
            return fetchList(voids);
        }

        @Override
        protected void onPostExecute(List<LightRankBean> rankBeanList) {
            deliverResult(rankBeanList);
        }

        /**
         * Any failure while calling or reading the result is reported and turns into null, which
         * deliverResult treats like an empty page.
         */
        protected List<LightRankBean> fetchList(Void... objects) {

            List<LightRankBean> result = null;
            try {
                DataHandle dataHandle = new DataHandle<>(new ArrayList<LightRankBean>());
                dataHandle.appCallPost(AppCallPost.lightRankList(rankType, pageNo,
                        pageSize), new TypeToken<List<LightRankBean>>() {
                }.getType());
                result = (List<LightRankBean>) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return result;
        }

        protected void deliverResult(List<LightRankBean> rankBeanList) {
            super.onPostExecute(rankBeanList);
            try {
                boolean noMore = false;
                // An empty or null page only sets noMore and leaves the list as it was. A
                // non-empty page replaces the list on page 1 and is appended on any later page. If
                // page 2 comes back empty while 15 rows are held, the view gets those 15 rows with
                // noMore set to true. A short page, such as one with 7 rows, does not set noMore.
                if (rankBeanList == null || rankBeanList.size() == 0) {
                    noMore = true;
                } else {
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(rankBeanList);
                }
                if (list == null || list.size() <= 0) {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showEmpty();
                    } else {
                        view.showEmpty();
                    }
                } else {
                    if (view != null) {
                        view.showRankList(list, noMore);
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }


    }
}
