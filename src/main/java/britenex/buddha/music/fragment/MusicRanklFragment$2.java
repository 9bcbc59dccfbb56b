/*
 * Handles taps on rows of the rank list. If the tapped sound passes MusicAppraise's playability
 * check for the host activity, the player manager gets the presenter's full sound list with the
 * tapped position as the current index. The player screen then opens with the sound under the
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

class MusicRanklFragment$2
        implements SuperBaseAdapter.OnItemClickListener<DtoSanskritSound> {
    final MusicRanklFragment fragment;

    MusicRanklFragment$2(MusicRanklFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, DtoSanskritSound sound, int position) {
        handleItemClick(view, sound, position);
    }

    public void handleItemClick(View view, DtoSanskritSound sound, int position) {
        // When checkPlayable returns false nothing else happens: the play list is left as it was
        // and no screen opens.
        if (MusicAppraise.getInstance().checkPlayable(fragment.getActivity(), sound)) {
            // The whole list goes to the player with the tapped index; for example, the third row
            // gives position 2, so position must match the list the adapter shows.
            MusicPlayerManage.getInstance(fragment.getContext()).setPlayListAt(fragment.rankPresenter.getSounds(), position);
            fragment.startActivity(new Intent(fragment.getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
        }
    }
}
