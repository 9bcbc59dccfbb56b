/*
 * Handles the answer from the delete confirmation dialog by starting sheet removal through the
 * activity's presenter.
 */
package britenex.buddha.music.activity;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

class SheetManagerActivity$1 implements ConfirmClicklistener {
    final SheetManagerActivity activity;

    SheetManagerActivity$1(SheetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(boolean isCancel) {
        try {
            // isCancel true means the user declined, so nothing happens; the loading indicator is
            // shown before removal and dismissed in onManageResult.
            if (!isCancel) {
                this.activity.showLoading();
                this.activity.presenter.removeSelectedSheets("");
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
