/*
 * Shows a help chat page in a web view. onCreate sets up the title bar, turns on the settings the
 * page needs, exposes an ExchangeDataObj to its script and loads the address from the string
 * resources. Back steps through the page's history before leaving the screen.
 */
package britenex.buddha.live800;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.Common;

/**
 * Customer-service chat (the settings' help entry): the Live800 chat page in a web view, with
 * ExchangeDataObj as the page's bridge. The page address is the setting live800_chat_url.
 */
@SuppressLint("SetJavaScriptEnabled")
public class Live800Activity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ((android.widget.TextView) findViewById(R.id.title_name)).setText(getString(R.string.live800_title));
        findViewById(R.id.title_close).setVisibility(View.GONE);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_about);
        boolean online = Common.isNetworkAvailable(this);
        // The offline notice only toggles visibility; the page is still requested either way.
        findViewById(R.id.web_error).setVisibility(online ? View.GONE : View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page's script reaches the bridge object as ExchangeData, which needs JavaScript
        // turned on.
        webView.addJavascriptInterface(new ExchangeDataObj(this), "ExchangeData");
        // A plain WebViewClient keeps followed links inside this view rather than handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.live800_chat_url));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
