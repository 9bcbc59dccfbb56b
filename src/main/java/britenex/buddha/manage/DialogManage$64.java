/*
 * Button that only calls dismissCancel on manage.dialog, leaving the field set and notifying no
 * listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$64 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$64(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
    }
}
