/*
 * Watches the activity window's layout passes and reports when the soft keyboard appears or
 * disappears. The static listen entry creates an instance, which registers a global layout
 * listener on the decor view, and then attaches the callback. Each later layout pass compares the
 * visible frame height with the screen height minus the status bar, and calls
 * onKeyboardStateChanged only when the shown or hidden state flips.
 */
package britenex.buddha.interf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

public class SoftKeyBoardListener {
    View decorView;
    /**
     * Holds the visible height from the first layout pass. It only marks that the first pass has
     * happened, because the later branch uses a local of the same name.
     */
    int keyboardHeight;
    boolean keyboardShown = false;

    OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(final Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeight = rect.height();
                        // 首次布局时只记录可见高度
                        if (keyboardHeight == 0) {
                            keyboardHeight = visibleHeight;
                        } else {
                            int rootViewHeight = rect.bottom - rect.top;

                            // 屏幕高度减去状态栏高度
                            int barHeight = Utils.getScreenSize(activity).y - Common.getStatusBarHeight(activity);
                            // Example: a screen height of 1920 and a status bar of 60 give
                            // barHeight 1860. A visible height of 1000 then gives 860 for the
                            // callback, and 1000/1860 ≈ 0.54 is under 0.8, so the keyboard counts
                            // as shown.
                            int keyboardHeight = barHeight - rootViewHeight;
                            // 可见区域不足 80% 时视为软键盘弹出
                            boolean isShow;
                            if ((double) rootViewHeight / barHeight < 0.8) {
                                isShow = true;
                            } else {
                                isShow = false;
                            }
                            // Reporting only on a change avoids repeated callbacks on every layout
                            // pass while the keyboard stays open or closed.
                            if (isShow != keyboardShown) {
                                listener.onKeyboardStateChanged(isShow, keyboardHeight);
                            }
                            keyboardShown = isShow;
                        }
                    }
                });
    }

    private void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static void listen(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardStateChanged(boolean isShown, int height);
        void onKeyboardHeightChanged(int height);
    }
}
