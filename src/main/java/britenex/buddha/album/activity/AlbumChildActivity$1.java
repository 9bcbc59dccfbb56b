/*
 * Item-click listener for the media grid in AlbumChildActivity. Picking an item posts that item on
 * the default event bus with message code 31, then finishes the activity it was built with; the
 * clicked view and position are not used.
 */
package britenex.buddha.album.activity;

import android.view.View;

import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

class AlbumChildActivity$1 implements SuperBaseAdapter.OnItemClickListener<MediasItem> {
	AlbumChildActivity$1(AlbumChildActivity activity) {
		this.activity = activity;
	}

	final AlbumChildActivity activity;

	@Override
	public void onItemClick(View itemView, MediasItem item, int position) {
		onMediaClicked(itemView, item, position);
	}

	public void onMediaClicked(View itemView, MediasItem media, int position) {
		EventBus.getDefault().post(new EventBusMessage(31, media));
		activity.finish();
	}
}
