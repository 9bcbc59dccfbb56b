package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

/**
 * Dynamic button that dismisses first, then notifies; the field stays set during the callback and
 * is nulled only afterwards.
 */
class DialogManage$39 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$39(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
        this.listener.onDynamicClick();
        this.manage.dialog = null;
    }
}
