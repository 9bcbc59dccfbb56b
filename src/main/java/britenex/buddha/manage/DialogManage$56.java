/*
 * Confirm button of a two-wheel picker: it dismisses manage.dialog, then passes the stored text1
 * and text2 to clickListener if set; dismissal happens even without a listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$56 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$56(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
        if (this.manage.clickListener != null) {
            this.manage.clickListener.onValuesSelected(this.manage.text1, this.manage.text2);
        }
    }
}
