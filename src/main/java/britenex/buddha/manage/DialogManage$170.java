/*
 * Click handler that closes the GCDialog captured at construction through dismissCancel, and skips
 * the call when that dialog is null.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.gc.GCDialog;

// Dismisses the GCDialog
class DialogManage$170 implements View.OnClickListener {

    final DialogManage manage;
    final GCDialog gcDialog;

    DialogManage$170(DialogManage manage, GCDialog gcDialog) {
        this.manage = manage;
        this.gcDialog = gcDialog;
    }

    @Override
    public void onClick(View v) {
        if (gcDialog != null) {
            gcDialog.dismissCancel();
        }
    }

}
