/*
 * Text-entry confirm button: it dismisses manage.dialog, reads the gcdialog_et1 EditText through
 * that same dialog, and passes the text to noticeEditListener when one is set.
 */
package britenex.buddha.manage;

import android.view.View;
import android.widget.EditText;

import britenex.buddha.R;

class DialogManage$61 implements View.OnClickListener {
    final DialogManage manage;

    DialogManage$61(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
        // The text is read after dismissal, through the dialog reference the manager still holds.
        String des = ((EditText) this.manage.dialog.getView(R.id.gcdialog_et1)).getText().toString();
        if (this.manage.noticeEditListener != null) {
            this.manage.noticeEditListener.onTextEntered(des);
        }
    }
}
