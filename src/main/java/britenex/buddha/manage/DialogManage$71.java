/*
 * Click listener that only closes the owning DialogManage's dialog through dismiss and reports
 * nothing.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$71 implements View.OnClickListener {
    final DialogManage this$0;

    DialogManage$71(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismiss();
    }
}
