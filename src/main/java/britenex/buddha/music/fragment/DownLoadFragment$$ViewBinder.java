/*
 * Fills DownLoadFragment's view fields from an inflated layout and hooks up its two clickable
 * views. bind looks up each required view by id and casts it to the field's type. The description
 * string names the field in the error raised if a view is absent or of the wrong type. unbind
 * nulls the same six fields, so it must be kept in step with bind whenever a binding is added or
 * removed.
 */
package britenex.buddha.music.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class DownLoadFragment$$ViewBinder<T extends DownLoadFragment> implements ButterKnife.ViewBinder<T> {
    public DownLoadFragment$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
        target.mTypeImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.type_image, "field 'mTypeImage'"), R.id.type_image, "field 'mTypeImage'");
        target.mTypeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.type_text, "field 'mTypeText'"), R.id.type_text, "field 'mTypeText'");
        // This view backs both a field and a click method, so it is kept in a local and reused for
        // the cast and for setOnClickListener.
        View view = (View) finder.findRequiredView(source, R.id.type_more, "field 'mTypeMore' and method 'onViewClicked'");
        target.mTypeMore = (ImageView) finder.castView(view, R.id.type_more, "field 'mTypeMore'");
        // Both listeners call the same onViewClicked, which tells the two views apart by their id.
        view.setOnClickListener(new DownLoadFragment$$ViewBinder$1(this, target));
        target.mTypeText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.type_text1, "field 'mTypeText1'"), R.id.type_text1, "field 'mTypeText1'");
        view = (View) finder.findRequiredView(source, R.id.download_play_layout, "field 'mPlayAllLayout' and method 'onViewClicked'");
        target.mPlayAllLayout = (RelativeLayout) finder.castView(view, R.id.download_play_layout, "field 'mPlayAllLayout'");
        view.setOnClickListener(new DownLoadFragment$$ViewBinder$2(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field keeps the fragment from holding views of a destroyed layout.
        target.mRecyclerview = null;
        target.mTypeImage = null;
        target.mTypeText = null;
        target.mTypeMore = null;
        target.mTypeText1 = null;
        target.mPlayAllLayout = null;
    }
}
