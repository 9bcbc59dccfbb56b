/*
 * Button that dismisses manage.dialog and then, if btnTypeListener is set, reports button code 11;
 * dismissal happens even with no listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$62 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$62(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
        if (this.manage.btnTypeListener != null) {
            this.manage.btnTypeListener.onButtonClick(11);
        }
    }
}
