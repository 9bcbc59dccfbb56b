/*
 * Confirm click that closes dialog and passes the stored text5 value to the captured notice
 * listener when one was given.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$139 implements View.OnClickListener {
    final  DialogManage this$0;

    final  DialogManage.OnNoticeEditListener val$noticeListener;

    DialogManage$139(DialogManage dialogManage, DialogManage.OnNoticeEditListener onNoticeEditListener) {
        this.this$0 = dialogManage;
        this.val$noticeListener = onNoticeEditListener;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismiss();
        if (this.val$noticeListener != null) {
            // text5 is read at click time, so it reflects the last write to that field before the
            // click.
            this.val$noticeListener.onNoticeEdited(this.this$0.text5);
        }
    }
}
