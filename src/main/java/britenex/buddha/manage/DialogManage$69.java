/*
 * Button that calls dismissCancel on manage.dialog, then reports button code 10 to btnTypeListener
 * only when that listener is non-null.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$69 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$69(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
        if (this.manage.btnTypeListener != null) {
            this.manage.btnTypeListener.onButtonClick(10);
        }
    }
}
