/*
 * Shows a news article in a WebView with a title bar whose "more" popup offers collecting and
 * sharing the article, and lets page scripts open tapped images in an image pager. onCreate binds
 * the views, hides the WebView when offline, loads the URL and id from the launching intent, and
 * only then attaches the collection dialog listener; onNewIntent repeats the WebView setup for a
 * new intent. When the page follows a link whose text after its last "=" parses as an int, a
 * background task fetches that news item and updates the shared newsId and newsTypeId fields that
 * the collect and share actions read. onDestroy cancels the running tasks and destroys the
 * WebView.
 */
package britenex.buddha.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.appCenter.News;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.CollectionBgDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning raised by enabling JavaScript in initWebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class DepthWebActivity extends BaseActivity {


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
    @Bind(R.id.web_error)
    ImageView mWebError;

    /**
     * Filled from R.array.news_detail_more; the popup handler acts on position 0 (collect) and 1
     * (share), and any other position does nothing.
     */
    private String[] moreMenuItems;

    CollectionBgDialog collectionBgDialog;

    @Bind(R.id.web_view)
    WebView webView;

    /**
     * Both come from intent extras and are null when the extra is absent; the title bar shows a
     * fixed string, so titleName is only used when sharing.
     */
    public String titleName, url;

    /**
     * Starts as the "new_load_id" extra (0 if missing), is overwritten by getNews after in-page
     * navigation, and is the id sent by collecting and sharing.
     */
    public int newsId = 0;//资讯id

    /**
     * Holds the most recently started fetch so onDestroy can cancel it.
     */
    AsyncTask<Integer, Void, Void> newsTask;

    /**
     * Written only by getNews, and only when the fetched value is nonzero.
     */
    public int newsTypeId;//资讯类型

    AsyncTask<String, String, String> collectTask;

    /**
     * Created in initWebView and dismissed by onPageFinished.
     */
    GCDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Views must be bound before initViews and initWebView touch them.
        ButterKnife.bind(this);
        initViews();
        initWebView();
        // Must follow initWebView, which creates collectionBgDialog; called earlier it would
        // dereference null.
        bindDialogListener();
    }

    private void initViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.gongxiu_more);

        // Network is checked once here; initWebView still loads the URL when the WebView is
        // hidden.
        if (Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

    }

    private void bindDialogListener() {
        collectionBgDialog.setOnListener(new CollectionBgDialog.onListener() {
            @Override
            public void onYesClick() {
                collectionBgDialog.dismiss();
            }
        });
    }

    private void initWebView() {
        try {

            collectionBgDialog = new CollectionBgDialog(this);

            // A new loading dialog is shown each time setup runs, including from onNewIntent.
            loadingDialog = new DialogManage().showLoadingDialog(this);

            Intent intent = getIntent();
            moreMenuItems = getResources().getStringArray(R.array.news_detail_more);
            if (intent != null) {
                newsId = intent.getIntExtra("new_load_id", 0);
                titleName = intent.getStringExtra("new_title_name");
                url = intent.getStringExtra("new_load_url");
            }

            mTitleName.setText(getString(R.string.life));

            webView.loadUrl(url);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            // Page scripts reach ShowPic through the global name "JSObject".
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, compatibility mode lets the page load some insecure content
                // inside a secure page.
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
                    if (loadingDialog != null) loadingDialog.dismissCancel();


                    view.getSettings().setBlockNetworkImage(false);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    try {
                        if (!TextUtils.isEmpty(url)) {
                            // For a URL ending in "id=123", the last piece is "123", so a fetch
                            // for 123 starts; with no "=", the whole URL is parsed, parseInt
                            // throws, and the link still loads below.
                            String[] temp = url.split("=");
                            if (temp.length > 0) {
                                int newsId = Integer.parseInt(temp[temp.length - 1]);
                                newsTask = new getNews().executeOnExecutor(Executors.newCachedThreadPool(), newsId);
                            }
                        }
                    } catch (Exception e) {
                        // 链接末尾不是资讯id时忽略
                    }

                    // Loading here and returning true keeps navigation inside this WebView rather
                    // than handing it to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel(); // 证书有误时停止加载
                }
            });
        } catch (Exception e) {
            // Any setup exception skips the remaining steps and is passed to
            // ExCatch.reportException.
            ExCatch.reportException(e);
        }
    }


    @OnClick({R.id.title_back, R.id.title_img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:

                PopUpManger.showMorePopup(this, mTitleImg2, moreMenuItems, new PopUpManger.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        switch (position) {

                            // 收藏
                            case 0:
                                // Collecting requires login; otherwise the login screen opens with
                                // a toast.
                                if (UserInfo.isLogin()) {
                                    collectTask = new CollectLifeRecord().executeOnExecutor(Executors.newCachedThreadPool());

                                    // The "collection_bg" flag makes the collection dialog appear
                                    // only until it has been shown once.
                                    if (!SpUtil.getBoolean(DepthWebActivity.this, "collection_bg")) {
                                        collectionBgDialog.show();
                                        SpUtil.putBoolean(DepthWebActivity.this, "collection_bg", true);
                                    }

                                } else {
                                    startActivity(new Intent(DepthWebActivity.this, LoginActivity.class));
                                    Toast.makeText(DepthWebActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                }

                                break;

                            // 分享
                            case 1:
                                // Built from the current newsId and titleName; the empty
                                // ShareManageAbstr overrides no callbacks.
                                new ShareManage().showShareDialogDynamic(
                                        DepthWebActivity.this,
                                        DynamicsConstant.createShareItem(DepthWebActivity.this, newsId, titleName, 22),
                                        newsId,
                                        titleName,
                                        new ShareManageAbstr() {
                                        }
                                );
                                break;
                        }

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to UMShareAPI so share flows started from the share dialog receive their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initWebView reads getIntent(), so the new intent must be stored first.
        setIntent(intent);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {

            if (collectTask != null) {
                // cancel(true) may interrupt the background thread; clearing the field stops a
                // second cancel.
                collectTask.cancel(true);
                collectTask = null;
            }

            if (newsTask != null) {
                newsTask.cancel(true);
                newsTask = null;
            }

            if (webView != null) {
                webView.reload();
                webView.removeAllViews();
                webView.destroy();
            }
            // Releases the ButterKnife bindings after the WebView is torn down.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Bridge object whose annotated method page scripts may call.
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void ShowPic(String actionID, String arg) {
            try {
                if (!TextUtils.isEmpty(arg)) {
                    String[] data = arg.split(",");
                    ArrayList<String> imgUrls = new ArrayList<>();
                    for (String imgUrl : data) {
                        imgUrls.add(imgUrl);
                    }
                    int selectPosition = indexOf(actionID, imgUrls);
                    Common.openImagePager(DepthWebActivity.this, selectPosition, imgUrls, true);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    }

    /**
     * Returns the position of the first element equal to key, or 0 when there is no match or the
     * list is null or empty, so an unmatched image opens the pager at its first entry.
     */
    public int indexOf(String key, List<String> list) {
        int index = 0;

        try {
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(key)) {
                        return i;
                    }
                }

            } else {
                return 0;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

        return index;
    }


    /**
     * Runs News.getNews for the id, and on a valid result turns Result back into JSON through Gson
     * so fields can be read by name.
     */
    class getNews extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            AppCall value = News.getNews(params[0]);
            if (Common.isValidResult(value)) {
                Gson gson = new Gson();
                String param = gson.toJson(value.Result);
                try {
                    JSONObject json = new JSONObject(param);
                    // 缺少标题时抛出异常,不再更新后面的字段
                    if (!TextUtils.isEmpty(json.getString("Title"))) {
                    }

                    // A zero value leaves the previous newsTypeId in place; getInt throws when the
                    // field is missing, which also skips the newsId update below.
                    int newsTypeId = json.getInt("NewsTypeId");
                    if (newsTypeId != 0) {
                        DepthWebActivity.this.newsTypeId = newsTypeId;

                    }

                    // Set only after both fields were read, from the background thread.
                    DepthWebActivity.this.newsId = params[0];

                } catch (JSONException e) {
                    ExCatch.reportException(e);
                }
            }

            return null;
        }
    }

    /**
     * collect runs on a background thread; onPostExecute calls showResult on the main thread with
     * its code.
     */
    class CollectLifeRecord extends AsyncTask<String, String, String> {
        /**
         * Filled in the background with the server's Error text and read by showResult.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            return collect(params);
        }


        @Override
        protected void onPostExecute(String response) {
            showResult(response);
        }


        protected String collect(String... params) {
            String response = "";
            try {

                AppCall json = MyCollection.collectLifeRecord(newsId, "");

                if (json != null) {
                    // An empty Error means success ("10001"), a nonempty one "10002" with its text
                    // kept, a null reply "10003", and an exception leaves "".
                    if ("".equals(json.Error)) {
                        response = "10001";
                    } else {
                        errorMessage = json.Error;
                        response = "10002";
                    }
                } else {
                    response = "10003";
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return response;
        }

        protected void showResult(final String response) {
            super.onPostExecute(response);
            try {
                // Only the success code is checked; after that the outcome is picked from
                // errorMessage: an already-collected reply is also shown as success, a
                // not-logged-in reply shows that message, and any other outcome shows nothing.
                if ("10001".equals(response)) {
                    Toast.makeText(
                            DepthWebActivity.this, getString(R.string.collection_success), Toast.LENGTH_SHORT
                    ).show();

                } else if (getString(R.string.net_collection_already_this).equals(errorMessage)) {
                    Toast.makeText(
                            DepthWebActivity.this, getString(R.string.collection_success), Toast.LENGTH_SHORT
                    ).show();

                } else if (getString(R.string.net_user_no_login).equals(errorMessage)) {
                    Toast.makeText(
                            DepthWebActivity.this, getString(R.string.net_user_no_login), Toast.LENGTH_SHORT
                    ).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }

}
