/*
 * Fills the tv, ll_goto_music and view fields of a NewsDetailAdapter.ViewHolder from a row view,
 * and clears them again. bind looks up each id as required and casts it to the field's type. The
 * label string names the field in the error raised when an id is missing. unbind sets all three
 * fields to null.
 */
package britenex.buddha.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class NewsDetailAdapter$ViewHolder$$ViewBinder<T extends NewsDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.ll_goto_music, "field 'll_goto_music'");
    target.ll_goto_music = finder.castView(view, R.id.ll_goto_music, "field 'll_goto_music'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.ll_goto_music = null;
    target.view = null;
  }
}
