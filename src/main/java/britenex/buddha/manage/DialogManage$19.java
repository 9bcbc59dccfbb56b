package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

// Fires the share callback and closes the dialog
class DialogManage$19 implements View.OnClickListener {

    final DialogManage manage;
    final ShareDialogInterNew shareDialog;

    DialogManage$19(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        // The dynamic-click callback runs before the dialog closes. The field is cleared afterwards.
        shareDialog.onDynamicClick();
        manage.dialog.dismissCancel();
        manage.dialog = null;
    }

}
