/*
 * Click handler that closes the manager's dialog and then tells btn2Listener the user confirmed.
 * Each step is skipped when its field is null.
 */
package britenex.buddha.manage;

import android.view.View;

// Dismisses the dialog and fires the confirm callback
class DialogManage$153 implements View.OnClickListener {

    final DialogManage manage;

    DialogManage$153(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        if (manage.dialog != null) {
            manage.dialog.dismissCancel();
        }
        if (manage.btn2Listener != null) {
            manage.btn2Listener.onConfirm();
        }
    }

}
