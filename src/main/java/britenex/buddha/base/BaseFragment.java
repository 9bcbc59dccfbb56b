/*
 * Every helper that needs the host screen checks getActivity() first and does nothing when it is
 * null; dismissLoading needs no host, since it goes straight to the LoadingTool singleton.
 */
package britenex.buddha.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import britenex.buddha.utils.LoadingTool;

/**
 * Base of the app's fragments: the loading dialog, short toasts and finishing the host screen.
 */
public class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    public void showLoading() {
        // The dialog is also skipped while the host is finishing, so none opens on a screen on its
        // way out.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LoadingTool.getInstance().show(getActivity());
        }
    }

    public void dismissLoading() {
        LoadingTool.getInstance().dismiss();
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, duration).show();
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
