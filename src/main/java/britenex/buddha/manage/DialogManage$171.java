/*
 * Click handler that fires the confirm callback passed in at construction, then closes the
 * captured GCDialog with dismiss rather than dismissCancel.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.gc.GCDialog;

// Fires the confirm callback and dismisses the GCDialog
class DialogManage$171 implements View.OnClickListener {

    final DialogManage manage;
    final GCDialog gcDialog;
    final DialogManage.OnBtn2Listener listener;

    DialogManage$171(DialogManage manage, GCDialog gcDialog, DialogManage.OnBtn2Listener listener) {
        this.manage = manage;
        this.gcDialog = gcDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // onConfirm needs both a dialog and a listener. The dismiss call below is outside this
        // check, so gcDialog must be non-null.
        if (gcDialog != null && listener != null) {
            listener.onConfirm();
        }
        gcDialog.dismiss();
    }

}
