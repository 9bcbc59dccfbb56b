/*
 * Click handler that closes dialogNew through its negative-click path, then reports a confirm to
 * btn2Listener.
 */
package britenex.buddha.manage;

import android.view.View;

// Closes dialogNew and fires the confirm callback
class DialogManage$165 implements View.OnClickListener {

    final DialogManage manage;

    DialogManage$165(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        // dialogNew is not null-checked, so it must be set whenever this handler can fire.
        manage.dialogNew.onNegativeClick();
        if (manage.btn2Listener != null) {
            manage.btn2Listener.onConfirm();
        }
    }

}
