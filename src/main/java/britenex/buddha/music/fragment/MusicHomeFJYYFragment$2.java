/*
 * Handles taps on the recommended-sheet grid by opening MusicActivityGroupNew with the tapped
 * sheet and a music_activity_group value of 12 in the bundle.
 */
package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.view.View;

import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class MusicHomeFJYYFragment$2
  implements SuperBaseAdapter.OnItemClickListener {
    final MusicHomeFJYYFragment fragment;

    MusicHomeFJYYFragment$2(MusicHomeFJYYFragment paramMusicHomeFJYYFragment) {
        this.fragment = paramMusicHomeFJYYFragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        openSheet(view, (SoundSheetModel) item, position);
    }

    public void openSheet(View view, SoundSheetModel sheet, int position) {
        Bundle bundle = new Bundle();
        // The sheet travels as a Serializable, so SoundSheetModel must stay serializable for this
        // extra to be written.
        bundle.putSerializable("music_sheet_model", sheet);
        bundle.putInt("music_activity_group", 12);
        ActivityUtil.startActivity(this.fragment.getContext(), MusicActivityGroupNew.class, bundle);
    }
}
