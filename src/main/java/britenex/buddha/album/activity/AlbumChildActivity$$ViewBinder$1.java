/*
 * Click listener for AlbumChildActivity's back button: every click that its debouncing base class
 * passes on is forwarded to the activity's onViewClicked handler.
 */
package britenex.buddha.album.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumChildActivity$$ViewBinder$1 extends DebouncingOnClickListener {
	AlbumChildActivity$$ViewBinder$1(AlbumChildActivity$$ViewBinder binder, AlbumChildActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final AlbumChildActivity$$ViewBinder binder;
	final AlbumChildActivity activity;

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
