/*
 * Click listener for AlbumActivity's back button: every click that its debouncing base class
 * passes on is forwarded to the activity's onViewClicked handler.
 */
package britenex.buddha.album.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumActivity$$ViewBinder$1 extends DebouncingOnClickListener {
	AlbumActivity$$ViewBinder$1(AlbumActivity$$ViewBinder binder, AlbumActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final AlbumActivity$$ViewBinder binder;
	final AlbumActivity activity;

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
