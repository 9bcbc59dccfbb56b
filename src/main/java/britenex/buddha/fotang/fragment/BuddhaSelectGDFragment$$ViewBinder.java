/*
 * Connects BuddhaSelectGDFragment's single list field to its view. bind finds and casts it, and
 * unbind nulls it again.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of BuddhaSelectGDFragment that its @Bind fields name.
 */
public class BuddhaSelectGDFragment$$ViewBinder<T extends BuddhaSelectGDFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field use the same spelling, so both must change together.
    target.mBuddhaselectSuperrecyclerbiew = finder.castView(finder.findRequiredView(source, R.id.buddhaselect_superrecyclerbiew, "field 'mBuddhaselectSuperrecyclerbiew'"), R.id.buddhaselect_superrecyclerbiew, "field 'mBuddhaselectSuperrecyclerbiew'");
  }

  @Override
  public void unbind(T target) {
    target.mBuddhaselectSuperrecyclerbiew = null;
  }
}
