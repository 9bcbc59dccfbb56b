/*
 * Handles taps on the home screen's new-music list. The tapped item is cast to a sound, and
 * MusicAppraise decides whether it may play. When it may, the player manager gets the presenter's
 * sound list with the tapped index, and the player opens with that sound as an extra.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicPlayerManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class MusicHomeFJYYFragment$1
  implements SuperBaseAdapter.OnItemClickListener
{
  final MusicHomeFJYYFragment fragment;

  MusicHomeFJYYFragment$1(MusicHomeFJYYFragment paramMusicHomeFJYYFragment)
  {
    this.fragment = paramMusicHomeFJYYFragment;
  }
  
  @Override
  public void onItemClick(View view, Object item, int position)
  {
    playSound(view, (DtoSanskritSound) item, position);
  }
  
  public void playSound(View view, DtoSanskritSound sound, int position)
  {
    // When checkPlayable returns false, the click ends with no further action.
    if (MusicAppraise.getInstance().checkPlayable(this.fragment.getActivity(), sound))
    {
      MusicPlayerManage.getInstance(this.fragment.getContext()).setPlayListAt(this.fragment.newMusicsPresenter.getSounds(), position);
      this.fragment.startActivity(new Intent(this.fragment.getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
    }
  }
}
