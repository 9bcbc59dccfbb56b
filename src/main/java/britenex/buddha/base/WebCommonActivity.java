/*
 * Shows a web page inside a WebView under a custom title bar with share, back and close controls.
 * start packs a title, a URL and two flags into the launch Intent. onCreate binds the views, reads
 * those extras, sets up the title bar and then configures and loads the WebView, in that order
 * because later steps read fields set by earlier ones. The WebView clients keep the title text,
 * shareTitle, shareUrl and the progress bar in step with page loads. The title-bar back button and
 * system Back both use canGoBackInWeb to choose between web history and closing the screen.
 */
package britenex.buddha.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.socialize.UMShareAPI;

public class WebCommonActivity extends BaseActivity {
    public static final String EXTRA_URL = "web_url";
    public static final String EXTRA_TITLE = "web_title";
    public static final String EXTRA_BACK = "web_back";
    public static final String EXTRA_SHARE = "web_share";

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
    @Bind(R.id.web_about)
    WebView mWebAbout;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;

    /**
     * url is the page loaded in setupWebView, and it also decides which back rule canGoBackInWeb
     * applies.
     */
    private String url, title;
    private boolean showClose = false;
    private boolean showShare = true;

    /**
     * These values are passed to the share dialog. They start empty and are updated by the WebView
     * clients as pages load, so sharing before the first matching page finishes sends an empty
     * URL.
     */
    String shareUrl = "";
    String shareTitle = "";


    /**
     * Starts the screen with the given values as Intent extras. showClose is stored under
     * EXTRA_BACK, and readIntentExtras reads it back from that key.
     */
    public static void start(Context context, String title, String url, boolean showClose, boolean showShare) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_URL, url);
        bundle.putBoolean(EXTRA_BACK, showClose);
        bundle.putBoolean(EXTRA_SHARE, showShare);

        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // Views must be bound before the following steps, which all touch the bound fields.
        // initTitleBar runs before setupWebView because setupWebView then overrides the share
        // button's visibility from showShare.
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        setupWebView();
        initPlaceholder();
    }

    /**
     * When the Intent or its extras are missing, the fields keep their declared values: showClose
     * false, showShare true, and url and title null, and setupWebView then passes that null url to
     * loadUrl.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(EXTRA_TITLE, "");
            url = bundle.getString(EXTRA_URL, "");
            showClose = bundle.getBoolean(EXTRA_BACK, false);
            showShare = bundle.getBoolean(EXTRA_SHARE, true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebAbout != null) {
                mWebAbout.reload();
                mWebAbout.removeAllViews();
                mWebAbout.destroy();
            }
            ButterKnife.unbind(this);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    private void initPlaceholder() {
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        try {
            // Connectivity is checked only once, here. When offline, the error image replaces the
            // WebView, but the page load below is still attempted.
            if (Common.isNetworkAvailable(this)) {
                mWebError.setVisibility(View.GONE);
                mWebAbout.setVisibility(View.VISIBLE);
            } else {
                mWebError.setVisibility(View.VISIBLE);
                mWebAbout.setVisibility(View.GONE);
            }
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mWebAbout.getSettings().setJavaScriptEnabled(true);

            mWebAbout.getSettings().setDomStorageEnabled(true);
            mWebAbout.getSettings().setSupportZoom(true);
            mWebAbout.getSettings().setLoadWithOverviewMode(true);
            mWebAbout.getSettings().setBlockNetworkImage(false);


            mWebAbout.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String loadUrl) {
                    super.onPageFinished(view, loadUrl);
                    try {
                        // Repeats the title rule from onReceivedTitle, since the title may only be
                        // known once the page finishes. An empty title shows the loading text and
                        // shares under a fallback string.
                        String title = view.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            mTitleName.setText(title);
                            shareTitle = title;
                        } else {
                            mTitleName.setText(getString(R.string.search_loading));
                            shareTitle = getString(R.string.light_home);
                        }

                        // Only pages whose URL contains this fixed prefix become shareable: the
                        // share button is shown and shareUrl is set. On any other page the button
                        // is hidden and shareUrl keeps its last value, so this check overrides the
                        // showShare flag after each page finishes.
                        if (loadUrl != null && loadUrl.contains("https://wx.light.example/temple/lampview")) {
                            shareUrl = loadUrl;
                            mTitleImg1.setVisibility(View.VISIBLE);
                        } else
                            mTitleImg1.setVisibility(View.GONE);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
                    try {
                        // URLs with this payment scheme are handed to the system as an ACTION_VIEW
                        // Intent, and returning true keeps the WebView from loading them itself.
                        // If no app takes the Intent, the exception is reported and the URL falls
                        // through to the default handling.
                        if (loadUrl.startsWith("weixin://wap/pay?")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(loadUrl));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    return super.shouldOverrideUrlLoading(view, loadUrl);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling on any SSL error stops that load rather than continuing past the
                    // error.
                    handler.cancel();
                }
            });
            mWebAbout.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    try {
                        if (!TextUtils.isEmpty(title)) {
                            mTitleName.setText(title);
                            shareTitle = title;
                        } else {
                            mTitleName.setText(getString(R.string.search_loading));
                            shareTitle = getString(R.string.light_home);
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        if (mProgressBar != null) {
                            // Progress runs from 0 to 100. The bar is hidden only when it reaches
                            // 100 and is shown with the current value at every other step.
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
            });

            mWebAbout.getSettings().setSupportMultipleWindows(false);
            // http和https混用时只加载图片等被动内容，不加载http脚本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebAbout.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            if (showShare) {
                mTitleImg1.setVisibility(View.VISIBLE);
            } else {
                mTitleImg1.setVisibility(View.GONE);
            }

            // The close button lets the user leave directly even when back would step through web
            // history.
            if (showClose) {
                mTitleClose.setVisibility(View.VISIBLE);
            } else {
                mTitleClose.setVisibility(View.GONE);
            }

            mWebAbout.loadUrl(url);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Starts with both title images hidden and loading text in the title. The first image is given
     * the share icon so it can serve as the share button.
     */
    private void initTitleBar() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.search_loading));
    }

    @OnClick({R.id.title_back, R.id.title_close, R.id.title_img1})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    // Back steps through web history while canGoBackInWeb allows it and closes the
                    // screen otherwise; close always finishes.
                    if (canGoBackInWeb()) {
                        mWebAbout.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.title_close:
                    finish();
                    break;
                case R.id.title_img1:
                    // Shares the current shareUrl and shareTitle with a fixed description string.
                    // The empty ShareManageAbstr subclass supplies no callbacks.
                    ShareManage shareManage = new ShareManage();
                    shareManage.showShareDialogThreeStrings(this, shareUrl, shareTitle, getString(R.string.share_light_contents), new ShareManageAbstr() {

                    });
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to the UMeng share API so it can complete share flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Decides whether Back should navigate the WebView. Cutting the fixed address at its first '?'
     * leaves only its path, so any url containing that path matches. For such a url, going back
     * needs a current index above 1. With history [first page, second page] the index is 1, so the
     * result is false and the screen closes instead of returning to the first page. For any other
     * url the result follows canGoBack. A null url makes contains throw, which is reported and
     * gives false.
     */
    private boolean canGoBackInWeb() {
        try {
            boolean isCanGoBack = false;
            WebBackForwardList historyWeb = mWebAbout.copyBackForwardList();
            String tempUrl = "https://wx.light.example/temple/light.html?p=&uc=&id=";
            tempUrl = tempUrl.substring(0, tempUrl.indexOf("?"));
            if (url.contains(tempUrl)) {

                if (mWebAbout.canGoBack() && historyWeb.getCurrentIndex() > 1)
                    isCanGoBack = true;
                else
                    isCanGoBack = false;


            } else {

                if (mWebAbout.canGoBack())
                    isCanGoBack = true;
            }

            return isCanGoBack;
        } catch (Exception ex) {
            ExCatch.reportException(ex);
            return false;
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Navigating back in the WebView consumes the key. Otherwise default Back handling
            // runs, followed by finish.
            if (canGoBackInWeb()) {
                mWebAbout.goBack();
                return;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        super.onBackPressed();
        finish();
    }

}
