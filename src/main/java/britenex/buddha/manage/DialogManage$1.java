package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$1 implements View.OnClickListener {
    final  DialogManage this$0;

    final  ShareDialogInterf val$shareListener;

    DialogManage$1(DialogManage dialogManage, ShareDialogInterf shareDialogInterf) {
        this.this$0 = dialogManage;
        this.val$shareListener = shareDialogInterf;
    }

    @Override
    public void onClick(View view) {
        // Notifies the listener before dismissing, so onCancel runs while dialogNew is still
        // showing; clearing it afterwards lets a later call build a fresh one.
        this.val$shareListener.onCancel();
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.dismissDialog();
            this.this$0.dialogNew = null;
        }
    }
}
