/*
 * Shows a payment page in an in-app WebView. It builds the page URL from intent extras and, for a
 * logged-in user, an encoded login string, then loads it. WebView callbacks drive the progress bar
 * and title, hand one URL scheme to an external app, and cancel loads with certificate errors. The
 * page reports its outcome through a script-callable object; that call is moved onto the UI
 * thread, closes the screen and posts message 311 on the default EventBus. Views must be bound
 * before initViews, and the WebView must be configured before loadPayUrl loads it.
 */
package britenex.buddha.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetJavaScriptEnabled")
public class RechargeWebActivity extends BaseActivity {

    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_about)
    WebView mWebView;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.web_error)
    ImageView mWebError;
    private String url = "";
    /**
     * Holds the amount from the "pay_numbers" extra; it stays 0 when the intent has no extras at
     * all, so the page then receives m=0.
     */
    private int payNumbers = 0;
    /**
     * Holds the payment method from the "pay_type" extra; it is 1 both by default and when the key
     * is missing, and is sent as r.
     */
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_web, true);
        initStateBar();
        // Binding must come before initViews and loadPayUrl, because both use the bound fields,
        // which are null until this call.
        ButterKnife.bind(this);
        initViews();
        loadPayUrl();
        initData();
    }

    private void initViews() {
        mTitleName.setText(getString(R.string.recharge_result_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);
        initWebView();
        // Connectivity is checked only once, here; when it is down the error image replaces the
        // WebView, but loadPayUrl still issues the load.
        if (Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }

    private void loadPayUrl() {
        url = "https://pay.example/Sy/ToPay.aspx?u=&uc=&r=&m=";

        Bundle bundle = getIntent().getExtras();
        // With extras present but a key missing, getInt's default applies: pay_type becomes 1 and
        // pay_numbers becomes 100.
        if (bundle != null) {
            // 支付方式
            payType = bundle.getInt("pay_type", 1);
            // 支付金额
            payNumbers = bundle.getInt("pay_numbers",100);
        }
        // Base64 编码后传递 来源 和 登录码
        String sourceAndCode = "";
        if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.sProcessTag)) {
            // The process tag must hold at least 20 characters for this substring to succeed; only
            // that prefix is joined with the user code.
            String orgString = MainApplication.sProcessTag.substring(0, 20);
            // Base64.NO_WRAP adds no line breaks; the '+', '/' and '=' it may use are then
            // URL-encoded for the query.
            sourceAndCode = Uri.encode(Base64.encodeToString((orgString + MainApplication.userInfo.getCode()).getBytes(), Base64.NO_WRAP));
        }
        // Order matters: u is filled first; its URL-encoded text holds no '=', so the next
        // replaces cannot match inside it.
        url = url.replace("u=", "u=" + sourceAndCode);
        url = url.replace("r=", "r=" + String.valueOf(payType));
        // The amount is multiplied by 100 before sending, so the default pay_numbers of 100 gives
        // m=10000; values above 21474836 overflow int.
        url = url.replace("m=", "m=" + String.valueOf(payNumbers*100));
        mWebView.loadUrl(url);
    }

    private void initData() {
    }

    private void initWebView() {
        // All setup sits in one try, so an exception part-way leaves the later settings and both
        // clients unset, and it is only reported.
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            // Page scripts reach the payment-result callback through the global name JSObject.
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // URLs with this prefix are handed to whatever installed app handles them,
                        // and returning true stops the WebView from loading them itself; if no app
                        // resolves the intent, startActivity throws and control falls through to
                        // default handling.
                        if (url.startsWith("weixin://wap/pay?")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling stops any load whose certificate fails validation instead of
                    // proceeding.
                    handler.cancel();
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // The null check matters because unbind in onDestroy clears this field.
                        if (mProgressBar != null) {
                            // At 100 the bar is hidden; any other value shows and updates it, so a
                            // new navigation brings it back.
                            if (newProgress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    try {
                        // An empty or null page title falls back to the default screen title.
                        if (!TextUtils.isEmpty(title)) {
                            mTitleName.setText(title);
                        } else {
                            mTitleName.setText(getString(R.string.recharge_result_title));
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                mWebView.reload();          // 释放前刷新下
                mWebView.removeAllViews();  // 移除视图
                mWebView.destroy();         // 用完后释放
            }
            // After this, the bound fields are null, which the null check in onProgressChanged
            // guards against.
            ButterKnife.unbind(this);       // 解绑
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_close, R.id.title_img1, R.id.title_img2})
    public void onViewClicked(View view) {
        // Back and close both finish the screen; the two image ids, hidden in initViews, do
        // nothing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_close:
                finish();
                break;
            case R.id.title_img1:
                break;
            case R.id.title_img2:
                break;
        }
    }

    private void handlePayResult(int result,String str) {
        // The bridge method is not called on the UI thread, so finishing and posting the event are
        // moved onto it through the WebView's post.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                finish();
                // finish only requests closing and does not stop this runnable, so subscribers
                // still receive message 311.
                EventBus.getDefault().post(new EventBusMessage(311));
                if (result == 1) {
                }

            }
        });
    }

    /**
     * 定义一个JavaScript使用的本地方法
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * 接收页面回传的支付结果
         *
         * @param msgId   支付结果
         * @param docType 附带消息
         */
        @JavascriptInterface
        public void GetPayResultAndStrMessage(int msgId, String docType) {
            // Exceptions from logging or scheduling are reported here rather than thrown back into
            // the page's script.
            try {
                LogUtil.getInstance().error("GetPayResult", "支付结果: " + msgId);
                handlePayResult(msgId,docType);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
