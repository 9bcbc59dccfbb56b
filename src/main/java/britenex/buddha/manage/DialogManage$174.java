/*
 * Click handler that reports operation 2 to the captured OnBtn3Listener and then closes the
 * manager's dialog.
 */
package britenex.buddha.manage;

import android.view.View;

// Fires onOperation(2) and closes the dialog
class DialogManage$174 implements View.OnClickListener {

    final DialogManage manage;
    final DialogManage.OnBtn3Listener listener;

    DialogManage$174(DialogManage manage, DialogManage.OnBtn3Listener listener) {
        this.manage = manage;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onOperation(2);
        }
        // This runs after the callback and without a null check, so manage.dialog must be set when
        // tapped.
        manage.dialog.dismissCancel();
    }

}
