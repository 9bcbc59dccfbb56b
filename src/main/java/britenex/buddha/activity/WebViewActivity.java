package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.utils.PackageJudgeUtil;

/**
 * The agreement and help pages: the page chosen by the int extra "protocolType" (2 master
 * authentication, 3 other authentication, 8 about, 9 common questions, ...) shown in the common
 * web screen without sharing.
 */
public class WebViewActivity extends CommonWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra gives type 0.
        int type = getIntent().getIntExtra("protocolType", 0);
        String url = "https://m.agreement.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(this) + "&t=" + type;
        // These extras are put on this activity's intent before super.onCreate runs, so the web
        // screen finds them.
        getIntent().putExtra("web_load_url", url).putExtra("web_need_share", false);
        super.onCreate(savedInstanceState);
    }
}
