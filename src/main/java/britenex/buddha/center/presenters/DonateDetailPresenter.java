/*
 * Loads the user's donation records page by page and keeps every page fetched so far in
 * donateDetails, which the view reads through getDonateDetails. refreshDonateDetails resets
 * pageIndex to 1 and loadMoreDonateDetails advances it. The background request reads pageIndex and
 * pageSize when it runs, and the delivery on the UI thread reads pageIndex again to decide whether
 * to clear the list. Delivery then makes one of three view calls: show the list, show a network
 * error, or show the empty state.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IDonateDetailListP;
import britenex.buddha.center.interf.IDonateDetailListV;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 捐赠服务记录Presenter
 */

public class DonateDetailPresenter extends BasePresenter implements IDonateDetailListP {
    /**
     * 视图
     */
    private IDonateDetailListV view;
    /**
     * 请求捐赠服务记录任务
     */
    private AsyncTask<String, Void, List<DonateDetailListBean>> requestTask;
    /**
     * 捐赠服务记录列表
     */
    private List<DonateDetailListBean> donateDetails;
    /**
     * 页码
     */
    private int pageIndex = 1;
    /**
     * 页大小
     */
    private int pageSize = 15;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param view 视图
     */
    public DonateDetailPresenter(Context context, IDonateDetailListV view) {
        super(context);
        this.view = view;
        // The list is created once and afterwards only cleared or appended to, so the instance the
        // view was given stays the same across refreshes.
        donateDetails = new ArrayList<>();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        // With the view null, a delivery that still arrives changes neither the list nor the view.
        view = null;
    }

    @Override
    public void refreshDonateDetails() {
        // 页码归1
        pageIndex = 1;
        requestTask = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreDonateDetails() {
        // 下一页
        pageIndex += 1;
        // pageIndex is raised before the request is made, so the task asks for the next page; for
        // example, 1 becomes 2, and page 2 is requested with a page size of 15.
        requestTask = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DonateDetailListBean> getDonateDetails() {
        return donateDetails;
    }

    /**
     * 获取捐赠服务记录请求任务
     */
    class GetCapitalDetailRequest extends AsyncTask<String, Void, List<DonateDetailListBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DonateDetailListBean> doInBackground(String... params) {
            List<DonateDetailListBean> result = null;
            try {
                DataHandle<List<DonateDetailListBean>> dataHandle = new DataHandle<>(new ArrayList<DonateDetailListBean>());
                // pageIndex is read here, on the background thread, so a refresh or load-more
                // issued before this line runs changes which page is fetched.
                dataHandle = dataHandle.appCallPost(AppCallPost.getUserDonateDetail(pageIndex, pageSize), new TypeToken<List<DonateDetailListBean>>() {
                }.getType());

                result = dataHandle.getResult();
                // Logs the raw response JSON at error level.
                LogUtil.getInstance().error(TAG, ": "  + dataHandle.getAppcallJson());
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(List<DonateDetailListBean> result) {
            deliverDetails(result);
        }

        /**
         * 数据回调
         *
         * @param result 捐赠服务记录列表
         */
        protected void deliverDetails(List<DonateDetailListBean> result) {
            super.onPostExecute(result);

            try {
                if (view != null) {
                    // 第一页清空集合
                    if (pageIndex == 1) {
                        donateDetails.clear();
                    }

                    boolean isLastPage = false;
                    // A null or empty page marks the end of the list and adds nothing; for
                    // example, page 3 returning 0 items keeps pages 1–2 on screen with isLastPage
                    // true.
                    if (result == null || result.size() == 0) {
                        isLastPage = true;
                    } else {
                        donateDetails.addAll(result);
                    }
                    // The list is shown whenever earlier pages hold items, even if this page
                    // failed, and only a list with no items at all falls through to the network
                    // check.
                    if (donateDetails != null && donateDetails.size() > 0) {
                        view.showDonateDetails(donateDetails, isLastPage);
                    } else {
                        // Connectivity is checked at delivery time, which tells an offline failure
                        // apart from a record list that is really empty.
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            view.showDonateDetailNetworkError();
                        } else {
                            view.showDonateDetailEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
