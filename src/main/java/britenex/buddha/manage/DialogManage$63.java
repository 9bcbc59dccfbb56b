/*
 * Button that dismisses manage.dialog and then, if btnTypeListener is set, reports button code 10;
 * without a listener it only dismisses.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$63 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$63(DialogManage manage) {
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
