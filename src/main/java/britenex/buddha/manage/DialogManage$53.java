/*
 * Close button that calls dismiss() rather than dismissCancel(), leaves manage.dialog set and
 * notifies no listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$53 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$53(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismiss();
    }
}
