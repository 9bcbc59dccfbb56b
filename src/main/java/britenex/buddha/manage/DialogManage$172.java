/*
 * Click handler that fires the cancel callback passed in at construction, then closes the captured
 * GCDialog with dismiss.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.gc.GCDialog;

// Fires the cancel callback and dismisses the GCDialog
class DialogManage$172 implements View.OnClickListener {

    final DialogManage manage;
    final DialogManage.OnBtn2Listener listener;
    final GCDialog gcDialog;

    DialogManage$172(DialogManage manage, DialogManage.OnBtn2Listener listener, GCDialog gcDialog) {
        this.manage = manage;
        this.listener = listener;
        this.gcDialog = gcDialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        // This runs even when there is no listener, and it needs gcDialog to be non-null.
        gcDialog.dismiss();
    }

}
