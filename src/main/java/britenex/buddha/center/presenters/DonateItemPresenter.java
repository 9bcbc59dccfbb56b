/*
 * Fetches the list of donation items in a single request and prepares it for a selection screen. A
 * refresh runs RequestDonateList in the background. On the UI thread, a non-empty result replaces
 * donateItems, items with a negative price are flagged as needing a typed-in amount, the first
 * item is marked selected, and the view is told to show them. With no items held, the view gets a
 * network-error state or an empty state, depending on current connectivity.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IDonateListP;
import britenex.buddha.center.interf.IDonateListV;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.utils.Common;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 捐赠项Presenter
 */

public class DonateItemPresenter extends BasePresenter implements IDonateListP {
    /**
     * 捐赠列表
     */
    private List<DonateItemInfoBean> donateItems;
    /**
     * 获取捐赠项列表请求任务
     */
    private AsyncTask<Void, Void, List<DonateItemInfoBean>> requestTask;
    /**
     * 视图
     */
    private IDonateListV view;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param view 视图
     */
    public DonateItemPresenter(Context context, IDonateListV view) {
        super(context);
        this.view = view;
        donateItems = new ArrayList<>();
    }

    @Override
    public void cancel() {
        super.cancel();
        // The view is not cleared here, so only cancelling the task stops a delivery.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    @Override
    public void refreshDonateItems() {
        // Each refresh replaces the list with the fetched items.
        requestTask = new RequestDonateList().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreDonateItems() {
    }

    @Override
    public List<DonateItemInfoBean> getDonateItems() {
        return donateItems;
    }

    /**
     * 获取捐赠项列表任务
     */
    class RequestDonateList extends AsyncTask<Void, Void, List<DonateItemInfoBean>> {
        @Override
        protected List<DonateItemInfoBean> doInBackground(Void... params) {
            List<DonateItemInfoBean> result = null;
            try {
                DataHandle<List<DonateItemInfoBean>> dataHandle = new DataHandle<>(new ArrayList<DonateItemInfoBean>());

                // 获取捐赠服务项列表
                dataHandle = dataHandle.appCallPost(AppCallPost.getDonateList(),
                        new TypeToken<List<DonateItemInfoBean>>() {
                        }.getType());
                result = dataHandle.getResult();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(List<DonateItemInfoBean> result) {
            deliverDonateList(result);
        }

        /**
         * 捐赠项数据回调
         *
         * @param result 捐赠项列表
         */
        protected void deliverDonateList(List<DonateItemInfoBean> result) {
            super.onPostExecute(result);

            if (view != null) {
                boolean isLastPage = false;
                // A null or empty result leaves the items held from before untouched and sets
                // isLastPage, so a failed refresh that follows a good one shows the old list
                // again.
                if (result == null || result.size() == 0) {
                    isLastPage = true;
                } else {
                    donateItems.clear();
                    donateItems.addAll(result);
                }

                // 捐赠项集合不为空时才显示数据
                if (donateItems != null && donateItems.size() > 0) {
                    // 价格小于0的项需要手动输入金额
                    for (int i = 0; i < donateItems.size(); i++) {
                        // Only a strictly negative price sets the flag; for example, -1 sets it
                        // and 0 does not, and flags are never reset here.
                        if(donateItems.get(i).getPrice() < 0){
                            donateItems.get(i).setNeesInputPrice(true);
                        }
                    }

                    // 默认选中第一项
                    donateItems.get(0).setSelected(true);
                    // isLastPage is true on this path only when this request brought nothing and
                    // earlier items are being shown again.
                    view.showDonateItems(donateItems, isLastPage);
                } else {
                    // Connectivity is checked at delivery time, which separates an offline failure
                    // from a list that is really empty.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showDonateItemNetworkError();
                    } else {
                        view.showDonateItemEmpty();
                    }
                }
            }
        }
    }
}
