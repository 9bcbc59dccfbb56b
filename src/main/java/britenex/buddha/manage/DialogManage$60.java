/*
 * Button that only calls dismissCancel on manage.dialog, keeping the field set and notifying no
 * listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$60 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$60(DialogManage dialogManage) {
        this.manage = dialogManage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
    }
}
