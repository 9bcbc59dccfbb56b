/*
 * Fills LightRankFragment's mSuperView and mEmptyLayout from the views with ids super_view and
 * empty_layout; each lookup is required, so a missing id throws. unbind resets both fields to
 * null.
 */
package britenex.buddha.light.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of LightRankFragment that its @Bind fields name.
 */
public class LightRankFragment$$ViewBinder<T extends LightRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mSuperView = finder.castView(finder.findRequiredView(source, R.id.super_view, "field 'mSuperView'"), R.id.super_view, "field 'mSuperView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mSuperView = null;
    target.mEmptyLayout = null;
  }
}
