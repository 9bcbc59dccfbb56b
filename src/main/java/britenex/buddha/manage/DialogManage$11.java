package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$11 implements View.OnClickListener {
    final  DialogManage this$0;

    final  ShareDialogInterNew val$shareListener;

    DialogManage$11(DialogManage dialogManage, ShareDialogInterNew shareDialogInterNew) {
        this.this$0 = dialogManage;
        this.val$shareListener = shareDialogInterNew;
    }

    @Override
    public void onClick(View view) {
        // Reports the extra click before dismissing; dialog is then nulled, so a second click here would
        // throw.
        this.val$shareListener.onExtraClick();
        this.this$0.dialog.dismissCancel();
        this.this$0.dialog = null;
    }
}
