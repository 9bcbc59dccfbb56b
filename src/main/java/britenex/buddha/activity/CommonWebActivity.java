/*
 * Shows one web page in a WebView under a title bar with a share button, a close button and a
 * progress bar. start packs the title, page address, share address and two flags into the Intent.
 * onCreate binds the views, sets their first visibility from the network state, reads the extras,
 * loads the page and then installs the WebView settings, the clients and a JavaScript bridge. The
 * clients update the progress bar and close button as pages load. The bridge lets page script open
 * an image pager, and back and close taps either walk the WebView history or finish the activity.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebActivity extends BaseActivity {
    /**
     * The generated ViewBinder fills these fields during ButterKnife.bind in onCreate and nulls
     * them on unbind, so they must not be private.
     */
    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.web_about)
    WebView webView;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    public String title;//标题
    String loadUrl;//加载的地址
    private String shareUrl;//分享的内容
    private boolean needCollection;//是否需要收藏
    private boolean needShare;//是否需要分享


    public CommonWebActivity() {

    }

    /**
     * The extra keys must match exactly those read in loadIntentData. An empty or null shareUrl
     * means the page address is shared instead.
     */
    public static void start(Context context, String title, String loadUrl, String shareUrl, boolean needCollection, boolean needShare) {
        Bundle bundle = new Bundle();
        bundle.putString("web_title_name", title);
        bundle.putString("web_load_url", loadUrl);
        bundle.putString("web_share_url", shareUrl);
        bundle.putBoolean("web_need_conllection", needCollection);
        bundle.putBoolean("web_need_share", needShare);
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // Binding must come first, because initViews and loadIntentData both touch the bound
        // views. initViews hides the share icon before loadIntentData decides whether to show it.
        ButterKnife.bind(this);
        initViews();
        loadIntentData();
        configureWebView();
        initEmpty();
    }

    private void loadIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("web_title_name");
            loadUrl = intent.getStringExtra("web_load_url");
            // Both flags default to true when the extra is absent. An empty share address falls
            // back to the page address, so a start with shareUrl "" later shares loadUrl.
            needCollection = intent.getBooleanExtra("web_need_conllection", true);
            needShare = intent.getBooleanExtra("web_need_share", true);
            shareUrl = intent.getStringExtra("web_share_url");
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = loadUrl;
            }
        }
        // This runs even without an Intent, in which case title and loadUrl keep their current
        // values, which are null on first creation.
        mTitleName.setText(title);
        webView.loadUrl(loadUrl);
        // This is the only place the share icon is made visible.
        if (needShare) {
            mTitleImg2.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.share_white);
        mTitleImg2.setVisibility(View.GONE);
        // The network is checked once here. A WebView hidden at this point is not shown again by
        // this class, even if the connection returns.
        boolean isNetworkAvailable = Common.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            mWebError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    private void initEmpty() {

    }

    @SuppressLint("JavascriptInterface")
    private void configureWebView() {
        // All setup shares one try, so an exception in any settings call is reported and skips
        // everything after it, including the clients and the bridge.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);

            // Page script reaches this object as window.JSObject. On API 17 and later, only
            // methods marked @JavascriptInterface can be called.
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets a secure page load some insecure subresources, such as
                // images. The setting only exists from Lollipop on, hence the version check.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        view.getSettings().setBlockNetworkImage(false);
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // The close button appears once navigation targets any address other than
                        // loadUrl and hides again on a return to it. For example, following a link
                        // away shows it, and a link back to loadUrl hides it.
                        if (!TextUtils.isEmpty(url) && !url.equals(loadUrl)) {
                            mTitleClose.setVisibility(View.VISIBLE);
                        } else {
                            mTitleClose.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    // The default result, false, lets the WebView load the address itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load, so that page is not shown.
                    handler.cancel();
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        if (mProgressBar != null) {
                            // At 100 the bar hides. Any lower value shows it and sets its
                            // progress, so the bar reappears for each new load.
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
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Page script calls this on a WebView thread, not the UI thread. It splits the
         * comma-separated list, finds picUrl's position and opens the pager there. For example,
         * picUrl "b" with list "a,b,c" opens at index 1. An empty list does nothing.
         */
        @JavascriptInterface
        public void ShowPic(String picUrl, String picUrlList) {
            try {
                if (!TextUtils.isEmpty(picUrlList)) {
                    String[] pics = picUrlList.split(",");
                    ArrayList<String> picsList = new ArrayList<>();
                    for (String pic : pics) {
                        picsList.add(pic);
                    }
                    int index = findIndex(picUrl, picsList);
                    Common.openImagePager(CommonWebActivity.this, index, picsList, true);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 查找index
     */
    public int findIndex(String picUrl, List<String> picsList) {
        // The result is the first position whose entry equals picUrl, or 0 when the list is null,
        // empty or lacks picUrl. A null entry throws; the exception is reported and 0 is returned.
        int index = 0;
        try {
            if (picsList == null || picsList.size() == 0) return 0;
            for (int i = 0; i < picsList.size(); i++) {
                if (picsList.get(i).equals(picUrl)) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return index;
    }

    @OnClick({R.id.title_back, R.id.title_img2, R.id.title_close})
    public void onClick(View view) {
        // Back walks the web history when canGoBackInWeb allows it and finishes otherwise. Close
        // always finishes. Share passes shareUrl and title to the dialog with an empty callback.
        switch (view.getId()) {
            case R.id.title_back:
                if (canGoBackInWeb()) {
                    webView.goBack();
                    return;
                }
                finish();
                break;
            case R.id.title_close:
                finish();
                break;
            case R.id.title_img2:
                new ShareManage().showShareDialogTwoStrings(this, shareUrl, title, new ShareManageAbstr() {
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so a share flow started from the dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored Intent and the WebView setup are refreshed here. loadIntentData is not
        // called, so the new extras are not read and the current page stays.
        setIntent(intent);
        configureWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs after the WebView is destroyed. An exception in the WebView
        // calls skips the unbind.
        try {
            if (null != webView) {
                webView.reload();
                webView.removeAllViews();
                webView.destroy();
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private boolean canGoBackInWeb() {
        boolean canGoBack = true;
        try {
            // On a light page, back stays in the WebView only when history exists and the current
            // index is at least 2. For example, at index 1 the title back button finishes the
            // activity. A null loadUrl throws in contains, which yields false.
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            String lightUrl = "https://wx.app.example/temple/light.html?p=&uc=&id=";
            // The match string is the address up to, but not including, the first "?", so loadUrl
            // matches whatever query values it carries.
            String lightUrlMatch = lightUrl.substring(0, lightUrl.indexOf("?"));
            // the light page needs at least two history entries before going back inside the web view
            if (loadUrl.contains(lightUrlMatch)) {
                if (!webView.canGoBack() || backForwardList.getCurrentIndex() <= 1) {
                    canGoBack = false;
                }
            } else {
                if (!webView.canGoBack()) {
                    canGoBack = false;
                }
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
            canGoBack = false;
        }
        return canGoBack;
    }

    @Override
    public void onBackPressed() {
        try {
            // The hardware back key uses plain WebView history, without the light-page rule that
            // the title back button applies.
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        // An exception while checking history still falls through to closing the activity.
        super.onBackPressed();
        finish();
        return;
    }
}
