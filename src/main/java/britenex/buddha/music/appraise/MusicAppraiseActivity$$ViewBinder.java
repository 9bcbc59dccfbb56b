/*
 * Binds the three clickable views and one text view of MusicAppraiseActivity by id and clears them
 * again. bind looks up each required view in source, casts it into the target's field and, for
 * appraise, share and close, attaches a click listener that routes every click to the one
 * onViewClicked method. unbind only clears the four fields.
 */
package britenex.buddha.music.appraise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusicAppraiseActivity$$ViewBinder<T extends MusicAppraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view missing from the layout makes the lookup fail with a message naming the
        // field.
        view = (View) finder.findRequiredView(source, R.id.content, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.content, "field 'mContentTv'");
        view = (View) finder.findRequiredView(source, R.id.appraise, "field 'mAppraise' and method 'onViewClicked'");
        target.mAppraise = finder.castView(view, R.id.appraise, "field 'mAppraise'");
        // The debouncing listener drops clicks that come too soon after one already handled, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
        target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
        target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mContentTv = null;
        target.mAppraise = null;
        target.mShare = null;
        target.mClose = null;
    }
}
