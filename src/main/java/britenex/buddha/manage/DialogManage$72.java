/*
 * Click listener bound to a DialogManage whose onClick body is empty, so a click has no effect.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$72 implements View.OnClickListener {
    final DialogManage this$0;

    DialogManage$72(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    public void onClick(View view) {
    }
}
