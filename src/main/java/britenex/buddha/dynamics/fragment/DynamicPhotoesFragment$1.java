/*
 * Handles taps in the media grid through the fragment's adapter, limit and confirm button. Items
 * of media type 1 toggle in and out of the selection, capped at the fragment's maxCount, and the
 * confirm label and its alpha follow the count. Any other item opens VideoPlayActivity2 with a
 * bundle holding the item and a choose flag.
 */
package britenex.buddha.dynamics.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.adapter.MediaSelectAdapter;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;

class DynamicPhotoesFragment$1 implements MediaSelectAdapter.MyItemClickListener {
  final DynamicPhotoesFragment fragment;

  DynamicPhotoesFragment$1(DynamicPhotoesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position, MediasItem item) {
    try {
      if(item.mediaType == 1) {
        if(!fragment.mediaAdapter.isSelected(item)) {
          // An item is added only below the cap: with maxCount 9 and 8 selected, the tap adds the
          // item and the label reads the complete text plus (9/9); a further tap shows the limit
          // toast instead.
          if(fragment.mediaAdapter.getSelectedCount() < fragment.maxCount) {
            fragment.mediaAdapter.selectItem(item);
            fragment.mConfirmBtn.setText(fragment.getString(R.string.common_complete) + "(" + fragment.mediaAdapter.getSelectedCount() + "/" + fragment.maxCount + ")");
            fragment.updateConfirmAlpha(fragment.mediaAdapter.getSelectedCount());
            fragment.mediaAdapter.notifyItemChanged(position);
          } else {
            fragment.showToast(String.format(fragment.getString(R.string.photo_select_limit), new Object[]{Integer.valueOf(fragment.maxCount)}), Toast.LENGTH_SHORT);
          }
        } else {
          fragment.mConfirmBtn.setText(fragment.getString(R.string.common_complete));
          fragment.updateConfirmAlpha(fragment.mediaAdapter.getSelectedCount());
          fragment.mediaAdapter.deselectItem(item);
          fragment.mediaAdapter.notifyDataSetChanged();
        }
      } else {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_data", item);
        bundle.putBoolean("video_choose", true);
        ActivityUtil.startActivity(fragment.getContext(), VideoPlayActivity2.class, bundle);
      }
    } catch(Exception e) {
      // Any exception is reported here rather than escaping the click callback.
      ExCatch.reportException(e);
    }
  }
}
