package britenex.buddha.base;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import britenex.buddha.utils.LoadingTool;

/**
 * Base of the app's screens: the loading dialog, short toasts, the status bar handling of
 * setContentView(layout, boolean) and fragment switching in a container.
 */
public class BaseActivity extends FragmentActivity {

    protected String TAG = getClass().getSimpleName();

    /**
     * With fitStatusBar the layout sits below the status bar; without it the window is laid out
     * under a translucent status bar and the layout draws that strip itself (full-screen pages).
     */
    public void setContentView(int layoutResID, boolean fitStatusBar) {
        // Translucent status exists only from KitKat, so older versions get the plain layout. The
        // flag goes on before the layout is set, so the first layout pass already extends under
        // the bar.
        if (!fitStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutResID);
    }

    /**
     * Gives the status bar the app's dark theme colour.
     */
    public void initStateBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status must be cleared, or the colour set below would not show.
            // setStatusBarColor needs Lollipop and the draws-system-bar-backgrounds flag.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(britenex.buddha.R.color.colorPrimaryDark));
        }
    }

    public void showLoading() {
        // A dialog shown over a finishing screen fails to attach its window, so nothing is shown
        // then.
        if (!isFinishing()) {
            LoadingTool.getInstance().show(this);
        }
    }

    public void dismissLoading() {
        LoadingTool.getInstance().dismiss();
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    /**
     * Puts the fragment in the container in place of the one shown there.
     */
    public void switchFragmentForReplace(int containerId, BaseFragment fragment) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState. The switch may then be
        // lost if the screen is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
