/*
 * Confirm button of a two-wheel picker: it dismisses manage.dialog, then hands text1 and text2, as
 * the wheel listeners last stored them, to clickListener when one is set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$52 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$52(DialogManage manage) {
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
