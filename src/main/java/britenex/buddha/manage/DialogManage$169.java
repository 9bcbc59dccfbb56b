/*
 * Click handler that dismisses the Dialog captured at construction, and does nothing if that
 * dialog is null.
 */
package britenex.buddha.manage;

import android.app.Dialog;
import android.view.View;

// Dismisses the dialog
class DialogManage$169 implements View.OnClickListener {

    final DialogManage manage;
    /**
     * This field is fixed when the handler is built, unlike the manager's dialog fields.
     */
    final Dialog dialog;

    DialogManage$169(DialogManage manage, Dialog dialog) {
        this.manage = manage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
