package britenex.buddha.utils;

import android.app.Activity;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.view.loading.ChasingDots;

/**
 * Shared loading dialog. Only one dialog is tracked at a time.
 */
public class LoadingTool {

    public GCDialog dialog = null;

    /**
     * 获取LoadingTool 实例对象
     * @return  LoadingTool
     */
    public static LoadingTool getInstance() {
        // Lazy singleton with no synchronization, so it is meant to be used from the UI thread
        // only.
        if (instance == null) {
            instance = new LoadingTool();
        }
        return instance;
    }

    public static LoadingTool instance = null;

    /**
     * 展示加载对话框
     * @param _context Context
     */
    public void show(final Activity _context) {
        // Each call creates a new dialog and overwrites the field, so a dialog that is still
        // showing is dismissed first.
        dismiss();
        dialog = new GCDialog(_context).loadLayout(R.layout.gcdialog_loading);
        ImageView load = (ImageView) dialog.getView(R.id.gcdialog_loading_image);

        final ChasingDots fadingCircle = new ChasingDots();
        fadingCircle.setColor(_context.getResources().getColor(R.color.color_ffccad52));
        load.setImageDrawable(fadingCircle);
        // The dialog's shown and dismissed callbacks start and stop the dot animation.
        dialog.setStatusListener(new GCDialogInterf() {
            @Override
            public void onShown() {
                fadingCircle.start();
            }

            @Override
            public void onDismissed() {
                fadingCircle.stop();
            }
        });
        dialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void dismiss() {
        // Dismiss is a no-op when show was never called or the dialog is already hidden.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
