/*
 * Handles taps on the history list. The tapped item is cast to a sound, and MusicAppraise decides
 * whether it may play. When it may, the player manager gets the fragment's full history list with
 * the tapped index, and the player opens with that sound as an extra.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicPlayerManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class MusicHistoryFragment$2
  implements SuperBaseAdapter.OnItemClickListener
{
  final MusicHistoryFragment fragment;

  MusicHistoryFragment$2(MusicHistoryFragment paramMusicHistoryFragment)
  {
    this.fragment = paramMusicHistoryFragment;
  }
  
  @Override
  public void onItemClick(View view, Object item, int position)
  {
    playSound(view, (DtoSanskritSound) item, position);
  }
  
  public void playSound(View view, DtoSanskritSound sound, int position)
  {
    // When checkPlayable returns false, the click does nothing further.
    if (MusicAppraise.getInstance().checkPlayable(this.fragment.getActivity(), sound))
    {
      MusicPlayerManage.getInstance(this.fragment.getContext()).setPlayListAt(this.fragment.historySounds, position);
      this.fragment.startActivity(new Intent(this.fragment.getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
    }
  }
}
