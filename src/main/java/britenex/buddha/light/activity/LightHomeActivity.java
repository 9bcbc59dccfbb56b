/*
 * Shows the lamp-lighting home screen: a title bar, a web page that describes the service, a
 * scrolling marquee of notices and entries, and buttons that open user-specific web pages.
 * onCreate inflates the layout, binds views, loads the description page and starts the marquee
 * presenter, which calls back into showMarquee or showEmpty. Every button except back and the
 * overflow menu first checks login; guests are sent to LoginActivity, and logged-in users get a
 * WebCommonActivity whose URL carries the package code and the URL-encoded user code. onDestroy
 * cancels the presenter, tears down the WebView and unbinds the views.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.MarqueeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.ILightMarqueeV;
import britenex.buddha.fragment.presenter.LightMarqueePresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ScrollTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.util.List;

public class LightHomeActivity extends BaseActivity implements ILightMarqueeV {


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
    @SuppressWarnings("all")
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.home_ad_tv)
    ScrollTextView mLightHomeAdTv;
    @Bind(R.id.light_home_more_layout)
    LinearLayout mLightMoreLayout;
    @Bind(R.id.light_reward_home_layout)
    LinearLayout mRewardHomeLayout;
    @SuppressWarnings("all")
    @Bind(R.id.light_home_go_to_light)
    TextView mGoToLightedBtn;
    @Bind(R.id.light_home_des_webview)
    WebView mDesWebview;

    /**
     * Created in initMarquee and set to null in onDestroy; the refresh handler checks for null, so
     * a late message after destroy does nothing.
     */
    LightMarqueePresenter presenter;
    /**
     * Kept in a field so the dialog's own click listeners can dismiss it before navigating.
     */
    GCDialog moreDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks up views in the
        // inflated layout, and both must come before the init methods that touch the bound fields.
        setContentView(R.layout.activity_light_home);
        ButterKnife.bind(this);
        initTitleAndWebView();
        initMarquee();
        initListeners();
    }

    private void initTitleAndWebView() {
        mTitleName.setText(getString(R.string.light_home));
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.gongxiu_more);
        String url;
        // The package code is appended as the p query parameter so the page can tell which app
        // build requested it.
        url = "https://www.light-service.example/kys/lampbest.html?p=" + PackageJudgeUtil.getPackageCode(this);
        mDesWebview.loadUrl(url);
    }

    private void initMarquee() {
        try {
            // The activity passes itself twice: once as the context and once as the ILightMarqueeV
            // that receives showMarquee or showEmpty.
            presenter = new LightMarqueePresenter(this, this);
            presenter.loadHistory();
            // The no-argument Handler binds to the looper of the thread creating it, here the main
            // thread, so loadHistory from message 10 runs on the UI thread.
            Handler messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 10: {
                            if (presenter != null) {
                                presenter.loadHistory();
                            }
                            break;
                        }
                    }
                }
            };
            // The worker thread posts message 10 before it sleeps, so the second loadHistory is
            // queued at once instead of after the sleep.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 10;
                    messageHandler.sendMessage(msg);
                    try {
                        Thread.sleep(1 * 54000);
                    } catch (Exception ex) {
                        ExCatch.reportException(ex);
                    }
                }
            }).start();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    private void initListeners() {

    }

    /**
     * One handler serves every clickable view; title_img1 is in the list but has no case, so its
     * clicks do nothing (it is also hidden in initTitleAndWebView).
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2,
            R.id.light_home_more_layout,
            R.id.light_reward_home_layout,
            R.id.light_home_go_to_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                showMoreDialog();
                break;
            case R.id.light_home_more_layout:
                // Guests are sent to the login screen with a toast and no page opens; the same
                // guard repeats in each branch that needs a user code.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(LightHomeActivity.this, LoginActivity.class));
                    Toast.makeText(LightHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    String url_ = "https://www.light-service.example/temple/lampRecord.html?p=&uc=&id=" + URLEncoder.encode(MainApplication.userInfo.getCode());
                    // The template holds an empty p= that replace fills in; with package code X,
                    // "?p=&uc=&id=abc" becomes "?p=X&uc=&id=abc". The encoded user code cannot add
                    // another "p=", because URLEncoder turns '=' into %3D.
                    String url = url_.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                    WebCommonActivity.start(this, getString(R.string.light_home), url, true,false);
                }
                break;
            case R.id.light_reward_home_layout:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(LightHomeActivity.this, LoginActivity.class));
                    Toast.makeText(LightHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // Records when the daily-reward page was last opened, under the
                    // reward_everyday_close_time key, before launching it.
                    SpUtil.putLong(this, "reward_everyday_close_time", System.currentTimeMillis());
                    String url_ = "https://www.light-service.example/temple/getReward.html?p=&uc=&id=" + URLEncoder.encode(MainApplication.userInfo.getCode());
                    String url = url_.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                    WebCommonActivity.start(this, getString(R.string.light_reward_everyday), url, true,false);
                }
                break;
            case R.id.light_home_go_to_light:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(LightHomeActivity.this, LoginActivity.class));
                    Toast.makeText(LightHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    String url_ = "https://www.light-service.example/temple/light.html?p=&uc=&id=" + URLEncoder.encode(MainApplication.userInfo.getCode());
                    String url = url_.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                    WebCommonActivity.start(this, getString(R.string.light_home), url, true,false);
                }
                break;
        }
    }


    private void showMoreDialog() {
        moreDialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_light_more)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.light_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the login check, so it closes whether or
                        // not the user is logged in.
                        moreDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(LightHomeActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {
                            String url_ = "https://www.light-service.example/temple/mylamp.html?p=&uc=&id=" + URLEncoder.encode(MainApplication.userInfo.getCode());
                            String url = url_.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(LightHomeActivity.this));
                            WebCommonActivity.start(LightHomeActivity.this, getString(R.string.my_light), url, true,false);
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(LightHomeActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {
                            String url_ = "https://www.light-service.example/temple/myreward.html?p=&uc=&id=" + URLEncoder.encode(MainApplication.userInfo.getCode());
                            String url = url_.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(LightHomeActivity.this));
                            WebCommonActivity.start(LightHomeActivity.this, getString(R.string.my_reward), url, true,false);
                        }
                    }
                });
        moreDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and any failure during teardown is reported rather than
        // thrown.
        try {
            if (presenter != null) {
                // Cancelling and then nulling the presenter stops pending loads, and the handler's
                // null check then skips further refreshes.
                presenter.cancel();
                presenter = null;
            }

            if (mDesWebview != null) {
                mDesWebview.reload();
                mDesWebview.removeAllViews();
                mDesWebview.destroy();
            }
            // Clears the bound view fields through the generated binder's unbind.
            ButterKnife.unbind(this);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showMarquee(List<MarqueeBean> data, String time, boolean isUpdate) {
        try {
            if (mLightHomeAdTv != null) {
                mLightHomeAdTv.setVisibility(View.VISIBLE);
                String html = buildMarqueeHtml(data);
                if (!TextUtils.isEmpty(html)) {
                    mLightHomeAdTv.setText(Html.fromHtml(html));
                    // Scroll time grows with entry count at 5000 ms per entry; for example, 3
                    // entries give 15000 ms.
                    mLightHomeAdTv.setRndDuration(data.size() * 5000);
                    mLightHomeAdTv.startScroll();
                }
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Returns an empty string on any failure, including an empty list, where data.get(0) throws
     * and the catch resets html.
     */
    private String buildMarqueeHtml(List<MarqueeBean> data) {
        String html = "";
        try {
            String size = Utils.spToPx(this, 14.0F) + "px";
            String color = "<font size=\"" + size + "\" color=\"#ff0600\">";
            // When the first entry has message type 1 (a system notice), its title leads, followed
            // by blank lines, and the red heading appears only if more entries follow. Otherwise
            // the red heading comes first.
            if (data.get(0).getMsgTypeId() == 1) {
                html += getString(R.string.light_system_notice) + data.get(0).getTitle() + "<br><br><br><br><br><br><br><br>";
                if (data.size() > 1) {
                    html += color + getString(R.string.light_new_ad_title) + "</font>";
                }
            } else {
                html += "<font color=\"#ff0600\">" + getString(R.string.light_new_ad_title) + "</font>";
            }
            for (int i = 0; i < data.size(); i++) {
                int len = html.length();
                // Type-1 entries are skipped here because only the first one, handled above, is
                // shown as a notice.
                if (data.get(i).getMsgTypeId() != 1) {
                    String space = " ";
                    html += "<font size=\"" + size + "\" color=\"#ffd316\">" + data.get(i).getTitle() + "</font><br><br>"
                            + String.format(getString(R.string.light_ad_content), data.get(i).getContents());
                    // The width is measured with the marquee's own Paint on the unformatted
                    // content template, so it approximates the rendered line.
                    float text_lenght = mLightHomeAdTv.getPaint().measureText((data.get(i).getTitle() + getString(R.string.light_ad_content) + data.get(i).getContents()));
                    float space_lenght = mLightHomeAdTv.getPaint().measureText(" ");

                    // pad short entries with line breaks so each one fills the scrolling area
                    if (Utils.getScreenSize(this).x > (text_lenght + 4 * space_lenght)) {
                        // The number of breaks is the leftover screen width divided by the width
                        // of one space; for example, a 1080 px screen, 600 px of text and 12 px
                        // spaces give 40 breaks. Entries within four spaces of the screen width
                        // get only the single space.
                        int lineBreaks = (int) ((Utils.getScreenSize(this).x - text_lenght) / space_lenght);
                        for (int j = 0; j < lineBreaks; j++) {
                            space += "<br>";
                        }
                        html += space;
                    } else {
                        html += space;
                    }
                }
                int len_ = html.length();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
            // The partial HTML is discarded so callers see the same empty result as for no data.
            html = "";
        }
        return html;
    }

    @Override
    public void showEmpty() {
        try {
            if (mLightHomeAdTv != null) {
                mLightHomeAdTv.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }

    }
}
