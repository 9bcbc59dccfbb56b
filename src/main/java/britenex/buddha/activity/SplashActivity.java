/*
 * Splash screen that only shows the activity_spalsh layout; initDefaults runs after setContentView
 * but has an empty body, so nothing else happens.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        initDefaults();
    }

    private void initDefaults() {

    }
}
