/*
 * Close button that only calls dismiss() on manage.dialog, keeping the field set and notifying no
 * listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$57 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$57(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismiss();
    }
}
