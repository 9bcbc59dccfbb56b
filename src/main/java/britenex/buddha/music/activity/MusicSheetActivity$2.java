/*
 * Item click handler for the sheet grid: the clicked SoundSheetModel is put into a Bundle under
 * the key music_sheet_model, and SheetDetailActivity is started with that bundle.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.View;

import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class MusicSheetActivity$2 implements SuperBaseAdapter.OnItemClickListener {
    final /* synthetic */ MusicSheetActivity this$0;

    MusicSheetActivity$2(MusicSheetActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(View v, Object o, int position) {
        // The adapter's item must be a SoundSheetModel, or this cast throws ClassCastException.
        openSheetDetail(v, (SoundSheetModel) o, position);
    }

    public void openSheetDetail(View v, SoundSheetModel soundSheetModel, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("music_sheet_model", soundSheetModel);
        ActivityUtil.startActivity(this.this$0, SheetDetailActivity.class, bundle);
    }
}
