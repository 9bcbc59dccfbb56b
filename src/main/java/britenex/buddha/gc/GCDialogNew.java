/*
 * Builds a dialog step by step from any Context. loadLayout must come first because every id-based
 * setter searches the content it sets. Views are cached by id in mViews, so chained setters on the
 * same view look it up once. An optional GCDialogInterf is told after each show and each dismiss.
 */
package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.gc.interf.GCDialogInterf;

/**
 * Builder-style dialog like GCDialog that any Context can open (GCDialog needs an Activity): load
 * a layout, then set up its views by id through chained setters.
 */
public class GCDialogNew extends Dialog {

    /**
     * Caches each view found by id. A lookup that found nothing stores null, and get returns null
     * again, so the search is repeated on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private View contentView;
    private GCDialogInterf mStatusListener;

    /** A click on a view of the dialog, handed the dialog. */
    public interface OnClickListener {
        void click(Dialog dialog);
    }

    public GCDialogNew(Context context) {
        this(context, R.style.GCDialog);
    }

    public GCDialogNew(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Inflating with a null parent drops the root's XML layout_* attributes. Every setter that
     * uses getView depends on this content being set.
     */
    public GCDialogNew loadLayout(int layoutResID) {
        contentView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(contentView);
        // Each new layout starts not cancelable by outside taps. Call setGCCanceledOnTouchOutside
        // or setOutsideCancelable after loadLayout to change that.
        setCanceledOnTouchOutside(false);
        return this;
    }

    public GCDialogNew setLayout(int layoutResID) {
        return loadLayout(layoutResID);
    }

    /**
     * Whether a tap outside the dialog, or on its root view's own area, closes it.
     */
    public GCDialogNew setGCCanceledOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        // The root listener is added only when a layout is already loaded, so calling this before
        // loadLayout sets just the outside rule. Passing false later does not remove a listener
        // added earlier.
        if (cancelable && contentView != null) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        return this;
    }

    public GCDialogNew setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Closes the dialog on a tap outside it and then tells the listener.
     */
    public GCDialogNew setOnCanceledOnTouchOutside(final CanceledOnTouchOutsideInterf listener) {
        setCanceledOnTouchOutside(true);
        // Replaces any earlier cancel listener. onCancel also runs on the back key or on cancel(),
        // not only on outside taps, so the listener hears those as well.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCanceledOnTouchOutside();
            }
        });
        return this;
    }

    /**
     * Told when the dialog shows (onShown) and when it goes away (onDismissed), as
     * GCDialog tells it.
     */
    public GCDialogNew setStatusListener(GCDialogInterf listener) {
        this.mStatusListener = listener;
        return this;
    }

    /**
     * Casts to whatever type the caller expects. A wrong type fails with a ClassCastException at
     * the caller's assignment, and an id not in the layout gives null, so setText then throws a
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public GCDialogNew setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public GCDialogNew setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public GCDialogNew setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public GCDialogNew setViewClickListener(int viewId, final OnClickListener listener) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(GCDialogNew.this);
            }
        });
        return this;
    }

    @Override
    public void show() {
        // The listener is told after super.show, so onShown runs once the window is up.
        super.show();
        if (mStatusListener != null) {
            mStatusListener.onShown();
        }
    }

    @Override
    public void dismiss() {
        // onDismissed runs on every call, even when the dialog was not showing; dismissDialog
        // checks isShowing first.
        super.dismiss();
        if (mStatusListener != null) {
            mStatusListener.onDismissed();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. The result is 0 when no
        // such resource exists, and otherwise its size in pixels.
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}
