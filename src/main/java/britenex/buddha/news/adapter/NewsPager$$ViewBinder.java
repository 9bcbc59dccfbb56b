/*
 * Looks up the recycler and empty-tip views in a source view and casts them into NewsPager's
 * fields; findRequiredView fails when either id is absent. unbind clears both fields, and
 * NewsPager's later null check on recyclerView relies on that.
 */
package britenex.buddha.news.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class NewsPager$$ViewBinder<T extends NewsPager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_layout, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.mEmptyView = null;
  }
}
