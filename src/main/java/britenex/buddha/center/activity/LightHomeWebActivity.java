/*
 * Shows a web home page in a WebView under a custom title bar and opens related web pages in
 * WebCommonActivity. onCreate binds the views, registers for EventBus messages, sets up the title
 * bar and the WebView, and loads the home URL that loadHomePage builds from the package code and,
 * when logged in, the URL-encoded user code. The same URL is reloaded when a type 80 EventBus
 * message arrives while logged in, or when page script calls the JSObject bridge. Actions that
 * need a user first check UserInfo.isLogin and otherwise open LoginActivity with a toast.
 * onDestroy tears down the WebView, the Butter Knife bindings and the EventBus registration.
 */
package britenex.buddha.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightHomeWebActivity extends BaseActivity {


    /**
     * These fields stay package-private because the generated ViewBinder assigns them directly.
     * They are null before ButterKnife.bind runs and again after unbind.
     */
    @Bind(R.id.title_back)
    ImageView               mTitleBack;
    @Bind(R.id.title_name)
    TextView                mTitleName;
    @Bind(R.id.title_img1)
    ImageView               mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView               mTitleImg2;
    @Bind(R.id.title_text1)
    TextView                mTitleText1;
    @Bind(R.id.title_view)
    View                    mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout          mAppTitleLayout;
    @Bind(R.id.donate_home_webview)
    WebView                 mWebView;
    @Bind(R.id.web_error)
    ImageView               mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar             mProgressBar;
    @Bind(R.id.light_home_btn)
    TextView                mLightHomeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up by id. initTitleBar
        // and initWebView use the bound fields, so they must run after bind.
        setContentView(R.layout.activity_light_home_web, true);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. Without the unregister,
        // EventBus would keep delivering messages to a destroyed activity.
        EventBus.getDefault().register(this);
        initTitleBar();
        initWebView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception during teardown is reported rather than thrown. If one is thrown, the
        // remaining steps, such as unregistering from EventBus, are skipped.
        try{
            if (mWebView != null){
                mWebView.reload();
                mWebView.removeAllViews();
                // Once destroyed, the WebView must not be used again. The unbind that follows
                // drops the field's reference to it.
                mWebView.destroy();
            }
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    private void initData() {

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        try {
            // The network check only chooses whether the error image or the WebView is shown. The
            // settings and the page load below still run when the device is offline.
            if (Common.isNetworkAvailable(this)){
                mWebError.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }else {
                mWebError.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
            // ADJUST_PAN pans the window instead of resizing it when the keyboard opens for an
            // input field in the page.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Enable Javascript
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true); //支持缩放
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // No http content loads inside the https page, which can call the JavaScript bridge.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//android 5.0以上默认不支持Mixed Content
            }
            // Every page loaded in this WebView can reach the public @JavascriptInterface methods
            // of this instance as window.JSObject. The same instance stays registered across
            // reloads.
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");

            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    handler.cancel();// 证书校验失败时中止加载
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // The null check covers progress callbacks that arrive after
                        // ButterKnife.unbind has cleared the field in onDestroy.
                        if (mProgressBar != null) {
                            // At 100 the bar is hidden. Any lower value, for example 40, shows the
                            // bar again and sets it to 40, so a reload makes the bar reappear.
                            if (newProgress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    }catch (Exception e){
                        ExCatch.reportException(e);
                    }
                }
            });
            // The load is inside the same try, so an exception in any step above skips it and the
            // error is only reported.
            loadHomePage();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Holds the last home URL that was loaded. loadHomePage rebuilds it from the template on each
     * call.
     */
    private String homeUrl = "";
    private void loadHomePage(){
        // Resetting to the template on every call stops repeated reloads from stacking several
        // user codes after id=.
        homeUrl = "https://m.lamp-service.example/h5/gdindex.html?p=&uc=&id=";
        if (UserInfo.isLogin()){
            // Encoding happens before the replace below. URLEncoder turns "=" into "%3D", so the
            // appended code can never contain "p=" and be changed by it. When not logged in, id
            // stays empty.
            homeUrl +=  URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        // String.replace swaps every literal "p=", and the template has only one. With package
        // code 7 and user code ab, the query becomes p=7&uc=&id=ab.
        homeUrl = homeUrl.replace("p=", "p="+PackageJudgeUtil.getPackageCode(this));
        mWebView.loadUrl(homeUrl);
    }

    private void initTitleBar() {
        mTitleImg1.setVisibility(View.GONE);

        mTitleImg2.setImageResource(R.drawable.gongxiu_more);
        mTitleImg2.setVisibility(View.VISIBLE);

        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.light_home));

    }

    /**
     * The generated ViewBinder routes clicks on these three views here through its debouncing
     * listener. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.light_home_btn,  R.id.title_back, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.light_home_btn: {
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // The URL is built the same way as the home URL: the encoded user code is
                    // appended after id=, then the package code is inserted after p=.
                    String url = "https://wx.lamp-service.example/temple/light.html?p=&uc=&id=" +  URLEncoder.encode(MainApplication.userInfo.getCode());
                    url = url.replace("p=", "p="+PackageJudgeUtil.getPackageCode(this));
                    WebCommonActivity.start(this, getString(R.string.light_home), url, true, false);
                }
            }
                break;
            case R.id.title_img2:
                showMoreDialog();
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(final EventBusMessage message) {
        try {
            // Only type 80 is handled. It reloads the home page so the id parameter picks up the
            // logged-in user. Other types, and type 80 while logged out, are ignored.
            if (80 == message.getType()) {
                if (UserInfo.isLogin()){
                    loadHomePage();
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
    /**
     * The listeners below read this field. It is assigned from the builder chain before show(), so
     * it is set by the time any button can be clicked.
     */
    GCDialog moreDialog;
    private void showMoreDialog(){
        // The dialog closes on a touch outside it. Each of its three buttons dismisses it first,
        // then either sends a logged-out user to LoginActivity or opens its own page in
        // WebCommonActivity.
        moreDialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_light_more)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.light_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {//未登录跳转登录页
                            startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {//已登录跳转我的供灯页
                            String url = "https://wx.lamp-service.example/temple/mylamp.html?p=&uc=&id=" +  URLEncoder.encode(MainApplication.userInfo.getCode());
                            url = url.replace("p=", "p="+PackageJudgeUtil.getPackageCode(LightHomeWebActivity.this));
                            WebCommonActivity.start(LightHomeWebActivity.this, getString(R.string.my_light), url, true, false);
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {//未登录跳转登录页
                            startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {//已登录跳转布施记录页
                            String url = "https://wx.lamp-service.example/temple/myreward.html?p=&uc=&id=" +  URLEncoder.encode(MainApplication.userInfo.getCode());
                            url = url.replace("p=", "p="+PackageJudgeUtil.getPackageCode(LightHomeWebActivity.this));
                            WebCommonActivity.start(LightHomeWebActivity.this, getString(R.string.my_reward), url, true, false);
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {//未登录跳转登录页
                            Intent intent = new Intent(LightHomeWebActivity.this, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(LightHomeWebActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {//已登录跳转每日领奖页
                            // The current time is stored under reward_everyday_close_time before
                            // the page opens. This happens only on the logged-in path.
                            SpUtil.putLong(LightHomeWebActivity.this ,"reward_everyday_close_time",System.currentTimeMillis());
                            String url = "https://wx.lamp-service.example/temple/getReward.html?p=&uc=&id=" +  URLEncoder.encode(MainApplication.userInfo.getCode());
                            url = url.replace("p=", "p="+PackageJudgeUtil.getPackageCode(LightHomeWebActivity.this));
                            WebCommonActivity.start(LightHomeWebActivity.this, getString(R.string.light_reward_everyday), url, true, false);
                        }
                    }
                });
        moreDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**将结果转交给友盟 SDK 处理*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }



    /**
     * JSObject is an inner class, so its bridge method can call the activity's runOnUiThread,
     * loadHomePage and startActivity directly.
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Called from page JavaScript under the name "JSObject", on a WebView binder thread rather
         * than the main thread, so the reload or login prompt is posted to the main thread.
         */
        @JavascriptInterface
        public void GetRewardAndStrMessage(final int type, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        LogUtil.getInstance().error("GetPayResult", "供灯跳转登录: " + type);
                        // onRewardResult runs first. The page is then reloaded with the current
                        // user code if logged in; otherwise the login screen opens.
                        onRewardResult(type, message);
                        if (UserInfo.isLogin()){
                            loadHomePage();
                        } else {//未登录跳转登录页
                            startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        }
                    }catch (Exception e){
                        ExCatch.reportException(e);
                    }
                }
            });
        }

    }

    /**
     * Runs on the main thread from the bridge callback. It queues a runnable on the WebView's
     * message queue, so the runnable runs after work already queued there.
     */
    private void onRewardResult(int type, String message){
        mWebView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
