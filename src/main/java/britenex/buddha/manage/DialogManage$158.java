/*
 * Click handler that closes the manager's dialog and then reports a cancel to btn2Listener.
 */
package britenex.buddha.manage;

import android.view.View;

// Dismisses the dialog and fires the cancel callback
class DialogManage$158 implements View.OnClickListener {

    final DialogManage manage;

    DialogManage$158(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        // Only the listener is null-checked, so dialog must be set whenever this can be tapped.
        manage.dialog.dismissCancel();
        if (manage.btn2Listener != null) {
            manage.btn2Listener.onCancel();
        }
    }

}
