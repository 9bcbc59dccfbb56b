package britenex.buddha.manage;

import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.view.loading.ChasingDots;

// Starts and stops the chasing-dots animation from the dialog callbacks
class DialogManage$176 implements GCDialogInterf {

    final DialogManage manage;
    final ChasingDots dots;

    DialogManage$176(DialogManage manage, ChasingDots dots) {
        this.manage = manage;
        this.dots = dots;
    }

    /**
     * The dots run only between the shown callback and the next dismissed callback.
     */
    @Override
    public void onShown() {
        dots.start();
    }

    @Override
    public void onDismissed() {
        dots.stop();
    }

}
