/*
 * Click handler that closes the manager's dialog and then confirms through btnListener, not
 * btn2Listener.
 */
package britenex.buddha.manage;

import android.view.View;

// Dismisses the dialog and fires the button callback
class DialogManage$161 implements View.OnClickListener {

    final DialogManage manage;

    DialogManage$161(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        // dialog has no null check here, so it must be non-null when this is tapped.
        manage.dialog.dismissCancel();
        if (manage.btnListener != null) {
            manage.btnListener.onConfirm();
        }
    }

}
