/*
 * Shows a donation home page in a WebView and lets the user pick a donation item from a dialog.
 * onCreate binds the views, registers with EventBus and hides the title extras. initWebView then
 * builds the page address from the package code and the logged-in user's code, loads it and starts
 * two presenters: one fetches the donation items that the dialog later reads, the other fetches a
 * pay setting whose callback shows or hides the donate button and history link. Choosing an item
 * checks login, then the user's balance, and opens either the edit screen or the recharge screen.
 * An EventBus message can close the dialog and reload the page.
 */
package britenex.buddha.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.DonationListAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.IDonateListV;
import britenex.buddha.center.interf.ISystemPaySetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.DonateItemPresenter;
import britenex.buddha.center.presenters.SystemPaySetPresenter;
import britenex.buddha.center.widget.DonationChooseDialog;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemPaySetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DonateHomeWebActivity extends BaseActivity implements IDonateListV, ISystemPaySetV {
    // 随喜
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.donate_home_webview)
    WebView mWebView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    // 随喜
    @Bind(R.id.donate_home_btn)
    TextView mDonateHomeBtn;

    private GCDialogNew gcDialog;

    /**
     * Rebuilt in initWebView and reused by the 312 event to reload the same page; empty until
     * then.
     */
    private String homeUrl = "";

    private DonationListAdapter donationListAdapter;
    // 随喜
    DonateItemPresenter donateItemPresenter;
    /**
     * Holds the most recently shown dialog, if any.
     */
    private DonationChooseDialog donationChooseDialog;
    CapitalPayPresenter capitalPayPresenter;
    private SystemPaySetPresenter systemPaySetPresenter;

    /**
     * ButterKnife.bind must run before initTitleViews and initWebView, which touch the bound
     * fields; the EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_home_web, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initTitleViews();
        initWebView();
        setWebViewClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WebView teardown and unbinding share one try block, so an exception from the WebView
        // calls skips unbind and unregister and is only reported.
        try {
            if (mWebView != null) {
                mWebView.reload();
                mWebView.removeAllViews();
                mWebView.destroy();
            }
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Taps on the WebView itself open the same item dialog as the donate button.
     */
    private void setWebViewClickListener() {
        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDonationDialog();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Network availability is checked once here; when offline the error image replaces the
        // WebView, yet the page load and presenter calls below still run.
        try{
            if(Common.isNetworkAvailable(this)){
                mWebError.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }else{
                mWebError.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            mWebView.getSettings().setBlockNetworkImage(false);

            // 添加client
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL certificate error cancels the request, so such a page does not load.
                    handler.cancel();
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    try {
                        if(mProgressBar != null){
                            // The bar hides only at exactly 100; every other value shows it and
                            // sets its progress, e.g. 40 shows the bar at 40.
                            if (progress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(progress);
                            }
                        }
                    }catch (Exception e){
                        ExCatch.reportException(e);
                    }
                }
            });
            mWebView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置是否允许web页面混合内容
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            homeUrl = "https://m.donate.example/h5/sy.html?p=&uc=&id=";
            // When logged in, the URL-encoded user code is appended after the trailing id=
            // parameter; otherwise id stays empty.
            if (UserInfo.isLogin()) {
                homeUrl = homeUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
            }

            // Fills the empty p parameter, e.g. a package code ab gives ?p=ab&uc=&id=...; the
            // finished address stays in homeUrl for later reloads.
            homeUrl = homeUrl.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
            mWebView.loadUrl(homeUrl);

            // This activity's showDonateItems, showDonateItemNetworkError and showDonateItemEmpty
            // have empty bodies, so the items are only used when showDonationDialog reads them
            // through getDonateItems.
            donateItemPresenter = new DonateItemPresenter(this,this);
            donateItemPresenter.refreshDonateItems();

            // The result arrives in onPaySetLoaded, which decides whether the donate button and
            // history link appear.
            systemPaySetPresenter=new SystemPaySetPresenter(this,this);
            systemPaySetPresenter.loadPaySet();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
    /**
     * The history link and donate button start hidden and stay so unless onPaySetLoaded reports
     * payment as open.
     */
    private void initTitleViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.my_donate_history));
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.donate_everyday));
        mDonateHomeBtn.setVisibility(View.GONE);
    }

    /**
     * Ids outside the switch are ignored. The history link needs a login: without one the login
     * screen opens with a toast instead.
     */
    @OnClick({R.id.donate_home_btn, R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_text1: {
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(this, DonateHistoryActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    }
                    break;
                }
                case R.id.donate_home_btn: {
                    showDonationDialog();
                    break;
                }
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Type 311 returns at once and any type other than 312 does nothing either; 312 closes an open
     * choose dialog and reloads homeUrl.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            if(311 == msg.getType())
                return;
            if(312 == msg.getType()) {
                if (this.donationChooseDialog != null && this.donationChooseDialog.isShowing()) {
                    this.donationChooseDialog.dismiss();
                }

                if (mWebView != null)
                    mWebView.loadUrl(homeUrl);
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * A fresh dialog is built on every call from the presenter's current item list and stored in
     * donationChooseDialog so the EventBus handler can close it.
     */
    final void showDonationDialog() {
        try {
            donationChooseDialog = new DonationChooseDialog(DonateHomeWebActivity.this, donateItemPresenter.getDonateItems());
            donationChooseDialog.setNextCallback(new DonationChooseDialog.OnNextCallback() {
                @Override
                public void onNext(int position) {
                    if (UserInfo.isLogin()) {
                        // A new presenter is created on each confirmed choice; only
                        // onMyCapitalLoaded acts, the other three callbacks have empty bodies.
                        capitalPayPresenter = new CapitalPayPresenter(DonateHomeWebActivity.this, new ICapitalPayV() {
                            @Override
                            public void onMyCapitalLoaded(boolean isSuccess, String msg, CapitalUserBean capitalUser) {
                                // Compares available money with the chosen item's price; e.g. with
                                // 50 available, a price of 30 opens DonateEditActivity and a price
                                // of 80 shows the not-enough toast and opens RechargeHomeActivity.
                                // Equal amounts count as enough.
                                if (capitalUser.getAvailableMoney() >= donateItemPresenter.getDonateItems().get(position).getPrice()) {
                                    Bundle b = new Bundle();
                                    // The item is passed to the edit screen under the key
                                    // donate_pay_item, so its runtime class must be Serializable
                                    // or this cast throws.
                                    b.putSerializable("donate_pay_item", (Serializable) donateItemPresenter.getDonateItems().get(position));
                                    ActivityUtil.startActivity(DonateHomeWebActivity.this,DonateEditActivity.class, b);
                                } else {
                                    Toast.makeText(DonateHomeWebActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(DonateHomeWebActivity.this, RechargeHomeActivity.class));
                                }
                            }

                            @Override
                            public void onPayCapitalResult(boolean isSuccess, String msg, CapitalPayResultBean result) {
                            }

                            @Override
                            public void onMeritOwnerLoaded(boolean isSuccess, String msg, MeritOwnerBean info) {
                            }

                            @Override
                            public void onMeritOwnerCommitted(boolean isSuccess, String msg) {
                            }
                        });
                        capitalPayPresenter.loadMyCapital();
                    } else {
                        startActivity(new Intent(DonateHomeWebActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    }
                }
            });
            donationChooseDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK as well as the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showDonateItems(List<DonateItemInfoBean> donateItems, boolean loadEnd) {

    }

    @Override
    public void showDonateItemNetworkError() {

    }

    @Override
    public void showDonateItemEmpty() {

    }
    @Override
    public void onPaySetLoaded(boolean isSuccess, SystemPaySetBean info, String msg) {
        try {
            // Shows the donate button and history link only when the load succeeded, info is
            // present, getIsOpenPay() equals 1 and the button is bound; e.g. a value of 0 or a
            // failed load hides both.
            if(isSuccess&&info!=null&&info.getIsOpenPay()==1&&mDonateHomeBtn!=null){//是否显示：0-否，1-是
                mDonateHomeBtn.setVisibility(View.VISIBLE);
                mTitleText1.setVisibility(View.VISIBLE);
            }else{
                mDonateHomeBtn.setVisibility(android.view.View.GONE);
                mTitleText1.setVisibility(View.GONE);
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
}
