/*
 * Shows the new version and its notes in a dialog at 90% of the screen width, with update and
 * cancel buttons. The update button closes the dialog, starts downloading the release APK through
 * a fresh AutoUpdate, then opens its progress dialog; cancel only closes it. The context must be
 * an Activity, because the width is computed from that Activity's display.
 */
package britenex.buddha.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class UpdateDialog {
    Dialog dialog;
    public void show(Context context, String newVer, String desc) {
        dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_update, null);

        TextView content = (TextView) view.findViewById(R.id.dialog_update_content);
        TextView serverVersion = (TextView) view.findViewById(R.id.dialog_update_txt_serverVersion);

        TextView btnOk = (TextView) view.findViewById(R.id.dialog_update_update);
        TextView btnCancel = (TextView) view.findViewById(R.id.dialog_update_cancel);

        serverVersion.setText(newVer);
        content.setText(desc);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // startDownload comes before showProgressDialog; the worker's first status message
                // is queued to this thread and processed after this click handler returns, so the
                // progress dialog exists by then.
                final AutoUpdate autoUpdate = new AutoUpdate(context);
                try {
                    autoUpdate.startDownload("https://cdn.app.example/Media/apk/app_release.apk");
                    autoUpdate.showProgressDialog();
                    dialog.cancel();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The width is set after setContentView and before show, so the window opens at the chosen
        // size.
        setDialogWidth(context, 0.9);
        dialog.show();
    }

    private void setDialogWidth(Context context, double per) {
        Window window = dialog.getWindow(); // 得到对话框的窗口
        DisplayMetrics dm = new DisplayMetrics();
        // Casting to Activity requires show to be given an Activity context; another Context type
        // throws ClassCastException here.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率
        // The dialog width is a fraction of the screen width: with 1080 pixels and per 0.9 the
        // dialog is 972 pixels wide.
        int displayWidth = (int) (dm.widthPixels * per); // 按比例计算对话框宽度

        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = displayWidth;
        window.setAttributes(p);
    }
}
