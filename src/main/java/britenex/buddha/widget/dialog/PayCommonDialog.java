/*
 * Shows a full-width dialog at the bottom of the screen that hosts a payment page in a WebView and
 * passes the page's result back to the app. The page calls notifyPayResult on the JavaScript
 * bridge registered as "JSObject". That call arrives on a WebView background thread, so
 * handlePayResult posts to the WebView and, on the UI thread, calls PayClickListener.onPayResult
 * with the stored TributeBean. The dialog closes only on success. The close button reports onClose
 * and dismisses. A listener must be set before the page reports a result.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import java.net.URLEncoder;

public class PayCommonDialog extends Dialog implements View.OnClickListener {

    private static final String PAY_COMMON_URL = "https://pay.example/sy/paycall.html";

    private ImageView closeButton;
    private WebView webView;
    PayClickListener listener;
    /**
     * Passed back unchanged with every payment result, so the caller knows which item the payment
     * concerned.
     */
    TributeBean tribute;

    public PayCommonDialog(@NonNull Context context, TributeBean tribute) {
        super(context);
    }

    /**
     * Keeps the tribute so that each onPayResult call can hand it back. The theme id chooses the
     * dialog's style.
     */
    public PayCommonDialog(@NonNull Context context, int themeResId, TributeBean tribute) {
        super(context, themeResId);
        this.tribute = tribute;
    }

    protected PayCommonDialog(@NonNull Context context, boolean cancelable,
                              @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcdialog_pay_common);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        bindClicks();
    }

    private void bindClicks() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reports onClose before dismissing. No payment result is sent on this path.
            case R.id.pay_close_btn:
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        webView = findViewById(R.id.pay_webview);
        closeButton = findViewById(R.id.pay_close_btn);
        String url = PAY_COMMON_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
        url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(getContext()));
        // ADJUST_PAN shifts the window so that a focused field in the page stays above the
        // keyboard, rather than resizing the WebView.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // JavaScript must be enabled for the page to reach the bridge. DOM storage lets the page
        // keep its web storage state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches the bridge as window.JSObject.notifyPayResult(result, type), and only
        // methods annotated with @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new JSObject(getContext()), "JSObject");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load whenever a certificate fails validation, instead of
                // proceeding to the page.
                handler.cancel();
            }
        });
        webView.getSettings().setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks plain-HTTP subresources inside an HTTPS page. This setting exists only from
            // Lollipop onward, which is why the version check is needed.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(PAY_COMMON_URL);
    }

    public PayClickListener getListener() {
        return listener;
    }

    public void setListener(PayClickListener listener) {
        this.listener = listener;
    }

    public void setupWindow() {
        Window w = getWindow();
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams = w.getAttributes();
        // MATCH_PARENT width with BOTTOM gravity stretches the dialog across the screen at its
        // lower edge.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        w.setAttributes(layoutParams);
    }

    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void notifyPayResult(int payResult, String payType) {
            // Exceptions are caught and reported here, so none is thrown back into the page's
            // JavaScript call.
            try {
                LogUtil.getInstance().error("GetPayResult", "支付结果: " + payResult);
                handlePayResult(payResult, payType);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }

    private void handlePayResult(final int payResult, final String payType) {
        // Posting moves the listener call and dismiss onto the UI thread. Bridge methods run on a
        // WebView background thread, and views and dialogs may only be touched from the UI thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Only a result of 1 counts as success and closes the dialog. Any other value,
                // such as 0 or 2, reports failure and leaves the page showing.
                if (payResult == 1) {
                    // 支付成功
                    listener.onPayResult(true, tribute);
                    dismiss();
                } else {
                    // 支付失败
                    listener.onPayResult(false, tribute);
                }
            }
        });

    }


    public interface PayClickListener {
        void onClose();

        /**
         * success is true only when the page reported 1. tribute is the value given at
         * construction.
         */
        void onPayResult(boolean success, TributeBean tribute);
    }


}
