/*
 * Click handler that only dismisses dialogNew if one is set, without clearing the field or calling
 * any listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$145 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$145(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.dismissDialog();
        }
    }
}
