/*
 * Click handler that reports operation 1 to the captured OnBtn3Listener and then closes the
 * manager's dialog.
 */
package britenex.buddha.manage;

import android.view.View;

// Fires onOperation(1) and closes the dialog
class DialogManage$175 implements View.OnClickListener {

    final DialogManage manage;
    final DialogManage.OnBtn3Listener listener;

    DialogManage$175(DialogManage manage, DialogManage.OnBtn3Listener listener) {
        this.manage = manage;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onOperation(1);
        }
        // This runs after the callback and without a null check, so manage.dialog must be set when
        // tapped.
        manage.dialog.dismissCancel();
    }

}
