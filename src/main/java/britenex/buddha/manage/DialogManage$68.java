/*
 * Button that calls dismissCancel on manage.dialog, then reports button code 11 to btnTypeListener
 * only when that listener is non-null.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$68 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$68(DialogManage manage) {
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
