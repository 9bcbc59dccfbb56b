/*
 * Handles a refresh request from the empty tip view by reloading the sheet list with argument 15,
 * as initData does, and showing loading.
 */
package britenex.buddha.music.activity;

import britenex.buddha.view.EmptyTipView;

class MusicSheetActivity$1 implements EmptyTipView.onRefreshListener {
    final /* synthetic */ MusicSheetActivity this$0;

    MusicSheetActivity$1(MusicSheetActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRefresh() {
        this.this$0.sheetPresenter.refreshSheetList(15);
        this.this$0.showLoading();
    }
}
