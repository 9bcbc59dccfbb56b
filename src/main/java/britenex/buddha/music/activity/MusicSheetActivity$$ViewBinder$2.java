/*
 * Click listener for the jinping type tab: the debouncing base class filters repeated clicks, then
 * doClick passes the clicked view to the activity.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicSheetActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final /* synthetic */ MusicSheetActivity$$ViewBinder this$0;
    final /* synthetic */ MusicSheetActivity val$target;

    MusicSheetActivity$$ViewBinder$2(MusicSheetActivity$$ViewBinder this$0, MusicSheetActivity musicSheetActivity) {
        this.this$0 = this$0;
        this.val$target = musicSheetActivity;
    }

    @Override
    public void doClick(View view) {
        // onViewClicked switches on the view ID to choose type 1.
        this.val$target.onViewClicked(view);
    }
}
