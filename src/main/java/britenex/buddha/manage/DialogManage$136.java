/*
 * Show and dismiss callback for a GCDialog that maps its lifecycle to btnTypeListener codes, 20 on
 * show and 21 on dismiss.
 */
package britenex.buddha.manage;

import britenex.buddha.gc.interf.GCDialogInterf;

class DialogManage$136 implements GCDialogInterf {
    final  DialogManage this$0;

    DialogManage$136(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onShown() {
        // With no listener registered, both events are silently dropped.
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(20);
        }
    }

    @Override
    public void onDismissed() {
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(21);
        }
    }
}
