package britenex.buddha.manage;

import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.view.loading.ChasingDots;

/**
 * Ties the dialog's status to the loading animation: showing it starts the dots and dismissing it
 * stops them.
 */
class DialogManage$51 implements GCDialogInterf {
    final DialogManage manage;
    final ChasingDots dots;

    DialogManage$51(DialogManage manage, ChasingDots chasingDots) {
        this.manage = manage;
        this.dots = chasingDots;
    }

    @Override
    public void onShown() {
        this.dots.start();
    }

    @Override
    public void onDismissed() {
        this.dots.stop();
    }
}
