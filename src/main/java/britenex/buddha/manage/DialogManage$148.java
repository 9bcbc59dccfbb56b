/*
 * Click handler that sends a tap to dialogNew's negative-click path, and does nothing when
 * dialogNew is null.
 */
package britenex.buddha.manage;

import android.view.View;

// Closes dialogNew if it is showing
class DialogManage$148 implements View.OnClickListener {

    /**
     * dialogNew is read from the manager at click time, so the handler uses whichever dialog is
     * set then.
     */
    final DialogManage manage;

    DialogManage$148(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        if (manage.dialogNew != null) {
            manage.dialogNew.onNegativeClick();
        }
    }

}
