/*
 * Full-width AlertDialog built from a layout resource, with chainable setters for its child views.
 * loadLayout stores the layout id and runs a show/dismiss cycle so that onCreate inflates the
 * content early. After that, getView finds child views by id and caches them, and the set* helpers
 * act on those views. show and dismiss notify an optional GCDialogInterf, setKeyCodeBack lets a
 * handler take over the back key, and setDelayedDismiss closes the dialog after a delay. Call
 * loadLayout before any view setter, because the content exists only after onCreate.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.utils.LogUtil;

import java.lang.reflect.Field;

public class GCDialog extends AlertDialog {

    private static final String TAG = "GCDialog";
    private GCDialogInterf mStatusListener;


    /**
     * Set by loadLayout and read by onCreate and setGCCanceledOnTouchOutside; it stays zero until
     * loadLayout runs.
     */
    private int layoutResID;
    // 当前布局中的所有控件
    private final SparseArray<View> mViews;
    Activity mActivity;
    /**
     * When true, onKeyDown consumes the back key; only setKeyCodeBack sets it.
     */
    private boolean mIsFinish = false;
    /**
     * Back-key handler called from onKeyDown; it has the same name as the nested interface type.
     */
    private OnclickListener OnclickListener;

    public GCDialog(Activity context) {
        super(context, R.style.GCDialog);
        this.mActivity = context;
        mViews = new SparseArray<>();
    }

    public GCDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mActivity = context;
        mViews = new SparseArray<>();
    }

    /**
     * 传递布局文件ID
     */

    public GCDialog loadLayout(int layoutResID) {
        this.layoutResID = layoutResID;
        // 先显示再关闭一次,让dialog提前完成创建
        show();
        // If a status listener is already set, this cycle also fires its onShown and onDismissed.
        dismiss();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        // By default, outside touches do not cancel the dialog; setGCCanceledOnTouchOutside
        // changes this.
        setCanceledOnTouchOutside(false);
        matchWidth();
    }


    /**
     * 让dialog与手机屏幕宽相同
     */
    private void matchWidth() {
        Window dialogWindow = getWindow();
        DisplayMetrics d = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.widthPixels; // 宽度设置为屏幕
        dialogWindow.setAttributes(p);

    }

    private int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        LogUtil.getInstance().error(TAG, "getNavigationBarHeight: " + result);
        return result;
    }

    private int getStatusBarHeight() {
        int result = 0;

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 设置点击dialog以外周围灰布局点击关闭dialog
     */
    public GCDialog setGCCanceledOnTouchOutside(boolean isGCCanceledOnTouchOutside) {
        try{
            setCanceledOnTouchOutside(isGCCanceledOnTouchOutside);
            /**
             * 取出布局的第一个布局
             */
            View view = this.mActivity.getLayoutInflater().inflate(layoutResID, null);
            // The inflated copy is used only to read its root id. The listener goes on the
            // dialog's own view with that id, found through getView, so tapping the root dismisses
            // the dialog.
            if (isGCCanceledOnTouchOutside) {
                setOnClickListener(view.getId(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }catch (Exception e){
            // A root without an id makes getView return null, and the exception that follows lands
            // here.
            Log.e(TAG, "跟布局缺少ID,请在布局文件中给根布局加上ID");
        }

        return this;
    }


    /**
     * 延迟关闭dialog
     *
     * @param delayedTime 时间长度
     */
    public GCDialog setDelayedDismiss(int delayedTime) {
        // delayedTime is in milliseconds. The Handler binds to the calling thread's Looper, so the
        // caller's thread needs one; runOnUiThread still moves dismiss onto the activity's UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        }, delayedTime);
        return this;
    }

    /**
     * cancel() runs after dismiss(), so the listener's onDismissed fires on the dismiss step.
     */
    public GCDialog dismissCancel() {
        dismiss();
        cancel();
        return this;
    }

    /**
     * 弹框状态的监听器
     */
    public GCDialog setStatusListener(GCDialogInterf mStatusListener) {
        this.mStatusListener = mStatusListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The listener hears onShown here and onDismissed below; these are not button clicks.
        if (null != mStatusListener) mStatusListener.onShown();
    }

    @Override
    public void dismiss() {
        // The listener hears onDismissed on every path that reaches this override, such as
        // loadLayout, dismissCancel and setDelayedDismiss.
        super.dismiss();
        if (null != mStatusListener) mStatusListener.onDismissed();
    }


    /**
     * 弹窗后拦截返回键,手动添加处理类
     */
    public GCDialog setKeyCodeBack(OnclickListener onKeyBack) {
        // A null handler keeps any earlier one, but mIsFinish is still set, so back presses are
        // consumed even with no handler.
        if (null != onKeyBack) {
            OnclickListener = onKeyBack;
        }
        mIsFinish = true;
        return this;
    }

    /**
     * 手写监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so closing the dialog is left to the handler;
        // other keys fall through to the default handling.
        if (mIsFinish && keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != OnclickListener) {
                OnclickListener.onKeyBack(mActivity);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 通过viewId获取控件
     */
    public <TView extends View> TView getView(int viewId) {
        // Checks the SparseArray cache first and calls findViewById only on a miss. The cast is
        // unchecked, so asking for the wrong type fails with ClassCastException where the caller
        // assigns the result. Views exist only after onCreate has set the content, which is why
        // loadLayout forces onCreate early.
        View view = mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (TView) view;
    }

    public GCDialog setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public GCDialog setImageURI(int viewId, Uri uri) {
        ImageView view = getView(viewId);
        view.setImageURI(uri);
        return this;
    }

    public GCDialog setTextColor(int viewId, int colorInt) {
        TextView textView = getView(viewId);
        textView.setTextColor(colorInt);
        return this;
    }

    public GCDialog setTextColorRes(int viewId, int colorId) {
        TextView view = getView(viewId);
        // Resolves the color id through the activity's Resources before applying it.
        view.setTextColor(mActivity.getResources().getColor(colorId));
        return this;
    }

    public GCDialog setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public GCDialog setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public GCDialog setBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    // 设置可见
    public GCDialog setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hiding uses GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public GCDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public GCDialog setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public GCDialog setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * 点击安卓物理返回键
     */
    public interface OnclickListener {
        /**
         * Called from onKeyDown with the owning activity when back is pressed after
         * setKeyCodeBack.
         */
        void onKeyBack(Activity activity);
    }
}
