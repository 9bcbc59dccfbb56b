package britenex.buddha.activity;

import android.os.Bundle;

/**
 * 坐姿说明：shows the page of the extra "Url" under the title of the extra "Title" in the common
 * web screen without sharing.
 */
public class Zen_Explain extends CommonWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies the caller's extras to the keys the web screen uses. Missing ones stay null.
        getIntent().putExtra("web_title_name", getIntent().getStringExtra("Title"))
                .putExtra("web_load_url", getIntent().getStringExtra("Url"))
                .putExtra("web_need_share", false);
        super.onCreate(savedInstanceState);
    }
}
