/*
 * Wallet home screen showing the available balance, a paged list of capital records, and a
 * title-bar button for withdrawal whose visibility depends on pay settings. Three presenters take
 * this activity as their view and call back into it. The pay presenter answers through
 * onMyCapitalLoaded, and the detail presenter through showCapitalRecords, showCapitalLoading and
 * showCapitalEmpty. The pay-settings presenter answers through onPaySetLoaded. EventBus messages
 * of types 311 and 314 reload both balance and records.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.CapitalRecordAdapter;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemPaySetV;
import britenex.buddha.center.presenters.CapitalDetailPresenter;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemPaySetPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemPaySetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletHomeActivity extends BaseActivity implements ICapitalListV, ICapitalPayV, ISystemPaySetV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.wallet_total_tv)
    TextView mWalletTotalTv;
    @Bind(R.id.wallet_recharge_btn)
    TextView mWalletRechargeBtn;
    @Bind(R.id.music_layout)
    LinearLayout mMusicLayout;
    @Bind(R.id.recharge_recyclerview)
    SuperRecyclerView mRechargeRecyclerview;
    @Bind(R.id.recharge_empty_view)
    EmptyTipView mEmptyTipView;

    private CapitalUserBean capitalUser;
    private CapitalRecordAdapter adapter;
    private CapitalPayPresenter payPresenter;
    private CapitalDetailPresenter detailPresenter;
    private SystemPaySetPresenter systemPaySetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_home, true);
        initStateBar();
        // Binding must come before initTitleBar and initData, which dereference the bound views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so events stop reaching this activity once it is
        // gone.
        EventBus.getDefault().register(this);
        initTitleBar();
        initData();
        initListener();
    }

    /**
     * Hides the optional title items and the empty view. mTitleImg2 gets the withdraw icon but
     * stays hidden until onPaySetLoaded reports withdrawal as open.
     */
    private void initTitleBar() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.my_wallet));
        mEmptyTipView.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.wallet_withdraw_icon);
    }

    /**
     * Starts three loads: balance, first page of records, and pay settings. The adapter is built
     * from the detail presenter's record collection, and the refresh results are shown only
     * through notifyDataSetChanged.
     */
    private void initData() {
        payPresenter = new CapitalPayPresenter(this, this);
        payPresenter.loadMyCapital();
        detailPresenter = new CapitalDetailPresenter(this, this);
        adapter = new CapitalRecordAdapter(this, detailPresenter.getCapitalRecords());
        detailPresenter.refreshCapitalRecords();
        // Routes pull-to-refresh to onRefresh and scroll-to-end to onLoadMore.
        mRechargeRecyclerview.setLoadingListener(this);
        RecyclerViewManage viewManage = new RecyclerViewManage(this);
        viewManage.setupRefreshAndLoadMore(mRechargeRecyclerview, adapter,
                viewManage.createLinearLayoutManager(1));

        systemPaySetPresenter = new SystemPaySetPresenter(this, this);
        systemPaySetPresenter.loadPaySet();
    }

    private void initListener() {
    }

    /**
     * Types 311 and 314 trigger the same reload of records and balance; other types are ignored.
     * detailPresenter is nulled in onDestroy, hence the null checks.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (311 == message.getType()) {
            if (detailPresenter != null) {
                detailPresenter.refreshCapitalRecords();
            }
            if (payPresenter != null) {
                payPresenter.loadMyCapital();
            }
        } else if (314 == message.getType()) {
            if (detailPresenter != null) {
                detailPresenter.refreshCapitalRecords();
            }
            if (payPresenter != null) {
                payPresenter.loadMyCapital();
            }
        }
    }

    /**
     * Unbinding nulls the view fields, which is why each presenter callback checks its view before
     * use. Only the detail presenter is cancelled and cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (detailPresenter != null) {
            detailPresenter.cancel();
            detailPresenter = null;
        }
    }

    /**
     * Shared by the three debounced listeners. The withdrawal branch passes capitalUser under
     * "capital_data", and that value is still null if no balance load has succeeded yet.
     */
    @OnClick({R.id.title_back, R.id.title_img2, R.id.wallet_recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                Bundle bundle = new Bundle();
                bundle.putSerializable("capital_data", capitalUser);
                ActivityUtil.startActivity(this, WithdrawCashActivity.class, bundle);
                break;
            case R.id.wallet_recharge_btn:
                startActivity(new Intent(this, RechargeHomeActivity.class));
                break;
        }
    }

    /**
     * Ends both the refresh and load-more indicators whichever request finished, then applies
     * isNoMore and redraws. recordBeans itself is not read here. Exceptions are reported through
     * ExCatch instead of crashing the screen.
     */
    @Override
    public void showCapitalRecords(List<CapitalRecordBean> recordBeans, boolean isNoMore) {
        try {
            if (mRechargeRecyclerview != null) {
                mRechargeRecyclerview.completeRefresh();
                mRechargeRecyclerview.completeLoadMore();
                mRechargeRecyclerview.setNoMore(isNoMore);
                adapter.notifyDataSetChanged();
                mEmptyTipView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Shows the empty view's bad-network state.
     */
    @Override
    public void showCapitalLoading() {
        try {
            if (mEmptyTipView != null) {
                mEmptyTipView.showBadNetwork();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Replaces the list area with the empty-records message.
     */
    @Override
    public void showCapitalEmpty() {
        try {
            if (mEmptyTipView != null) {
                mEmptyTipView.showEmpty(R.string.capital_record_empty);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Pull-to-refresh reloads records from the first page; the balance is not reloaded here.
     */
    @Override
    public void onRefresh() {
        try {
            if (detailPresenter != null) {
                detailPresenter.refreshCapitalRecords();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Asks the detail presenter for the next page, whose result arrives in showCapitalRecords.
     */
    @Override
    public void onLoadMore() {
        try {
            if (detailPresenter != null) {
                detailPresenter.loadMoreCapitalRecords();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Required by the presenter interfaces; this screen ignores pay results and merit-owner
     * callbacks.
     */
    @Override
    public void onPayCapitalResult(boolean isSuccess, String msg, CapitalPayResultBean capitalPayResultBean) {
    }

    /**
     * Shows available money divided by 100. capitalUser is replaced only on success, so withdrawal
     * receives the latest successful load.
     */
    @Override
    public void onMyCapitalLoaded(boolean isSuccess, String msg, CapitalUserBean capitalUserBean) {
        try {
            if (isSuccess && mWalletTotalTv != null) {
                mWalletTotalTv.setText("" + capitalUserBean.getAvailableMoney() / 100);
                capitalUser = capitalUserBean;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onMeritOwnerLoaded(boolean isSuccess, String msg, MeritOwnerBean meritOwnerBean) {
    }

    @Override
    public void onMeritOwnerCommitted(boolean isSuccess, String msg) {
    }

    /**
     * The withdraw button is shown only when the load succeeded, the bean is present and
     * getIsOpenDistill() equals 1. A failure, a null bean or any other value hides it.
     */
    @Override
    public void onPaySetLoaded(boolean isSuccess, SystemPaySetBean systemPaySetBean, String msg) {
        try {
            if (isSuccess && systemPaySetBean != null && 1 ==
                    systemPaySetBean.getIsOpenDistill() && mTitleImg2 != null) {
                mTitleImg2.setVisibility(View.VISIBLE);
            } else {
                mTitleImg2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
