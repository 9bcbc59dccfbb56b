/*
 * Click handler for the "more" layout (music_home_more_layout), attached by the binder; the
 * debouncing base class ignores clicks that arrive before the previous one is handled, and doClick
 * passes the view to onViewClicked.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Holds the binder and the activity it was built for; only the activity is used, as the receiver
 * of the forwarded click.
 */
class MusicUserHomeActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    final MusicUserHomeActivity$$ViewBinder binder;
    final MusicUserHomeActivity target;

    MusicUserHomeActivity$$ViewBinder$5(MusicUserHomeActivity$$ViewBinder musicUserHomeActivity$$ViewBinder, MusicUserHomeActivity musicUserHomeActivity) {
        this.binder = musicUserHomeActivity$$ViewBinder;
        this.target = musicUserHomeActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
