/*
 * Click listener that closes the owning dialog through dismissCancel and reports nothing to
 * btnTypeListener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$93 implements View.OnClickListener {
    final DialogManage this$0;

    DialogManage$93(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
    }
}
