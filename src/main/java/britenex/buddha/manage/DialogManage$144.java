/*
 * Click handler that dismisses dialogNew when it is set but leaves the field holding it and
 * notifies no listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$144 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$144(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.dismissDialog();
        }
    }
}
