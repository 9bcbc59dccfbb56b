package britenex.buddha.manage;

import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.view.loading.ChasingDots;

/**
 * Ties the dialog's buttons to the loading animation: the positive button starts the dots and the
 * negative button stops them.
 */
class DialogManage$51 implements GCDialogInterf {
    final DialogManage manage;
    final ChasingDots dots;

    DialogManage$51(DialogManage manage, ChasingDots chasingDots) {
        this.manage = manage;
        this.dots = chasingDots;
    }

    @Override
    public void onPositiveClick() {
        this.dots.start();
    }

    @Override
    public void onNegativeClick() {
        this.dots.stop();
    }
}
