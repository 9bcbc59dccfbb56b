/*
 * Handles taps on rows of the recommend list. If the tapped sound passes MusicAppraise's
 * playability check, the player manager gets the presenter's full sound list with the tapped
 * position as the current index. The player screen then opens with that sound under the
 * "sanskrit_sound" extra.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicPlayerManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class MusicRecommendFragment$2
        implements SuperBaseAdapter.OnItemClickListener<DtoSanskritSound> {
    final MusicRecommendFragment fragment;

    MusicRecommendFragment$2(MusicRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, DtoSanskritSound sound, int position) {
        handleItemClick(view, sound, position);
    }

    public void handleItemClick(View view, DtoSanskritSound sound, int position) {
        // When checkPlayable returns false nothing else happens: the play list stays unchanged and
        // no screen opens.
        if (MusicAppraise.getInstance().checkPlayable(fragment.getActivity(), sound)) {
            // position must index the presenter's list; for example, tapping the first row passes
            // 0 and the player starts at that list's first sound.
            MusicPlayerManage.getInstance(fragment.getContext()).setPlayListAt(fragment.presenter.getSounds(), position);
            fragment.startActivity(new Intent(fragment.getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
        }
    }
}
