/*
 * Item-click listener for the collection list. It casts the clicked item to DtoSanskritSound and,
 * only if MusicAppraise reports it playable, loads the whole collection into the player at that
 * position and opens MusicPlayerActivity with the sound.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicPlayerManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class MusicCollectionFragment$2 implements SuperBaseAdapter.OnItemClickListener {
    final MusicCollectionFragment fragment;

    MusicCollectionFragment$2(MusicCollectionFragment fragment)
    {
        this.fragment = fragment; }
    @Override
    public void onItemClick(View view, Object data, int position) { playSound(view, (DtoSanskritSound)data, position); }

    public void playSound(View v, DtoSanskritSound data, int position)
    {
        if (MusicAppraise.getInstance().checkPlayable(this.fragment.getActivity(), data)) {
            // position indexes getCollection(), the same list the adapter was built on. Clicking
            // the third row passes 2, and playback starts at the third collected sound.
            MusicPlayerManage.getInstance(this.fragment.getContext()).setPlayListAt(this.fragment.collectionPresenter.getCollection(), position);
            this.fragment.startActivity(new Intent(this.fragment.getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", data));
        }
    }
}
