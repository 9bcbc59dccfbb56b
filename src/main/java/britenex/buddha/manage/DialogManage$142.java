/*
 * Click handler that dismisses dialogNew if present and then reports code 11 to btnTypeListener;
 * the field still holds the dismissed instance afterwards.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$142 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$142(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.dismissDialog();
        }
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(11);
        }
    }
}
