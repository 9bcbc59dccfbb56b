/*
 * Connects the three views of MeritFragment's bottom row. bind finds each view by id and casts it
 * to the field's type, failing with the field's name if the view is absent or of the wrong type.
 * unbind nulls all three.
 */
package britenex.buddha.fragment;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of MeritFragment that its @Bind fields name (the merit list's bottom row).
 */
public class MeritFragment$$ViewBinder<T extends MeritFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The layout, tip and value views are all required, so a layout without this bottom row cannot
    // bind.
    target.mMeritBottomLayout = finder.castView(finder.findRequiredView(source, R.id.merit_bottom_layout, "field 'mMeritBottomLayout'"), R.id.merit_bottom_layout, "field 'mMeritBottomLayout'");
    target.mMeritTipTv = finder.castView(finder.findRequiredView(source, R.id.merit_bottom_user_tip, "field 'mMeritTipTv'"), R.id.merit_bottom_user_tip, "field 'mMeritTipTv'");
    target.mMeritValueTv = finder.castView(finder.findRequiredView(source, R.id.merit_bottom_user_value, "field 'mMeritValueTv'"), R.id.merit_bottom_user_value, "field 'mMeritValueTv'");
  }

  @Override
  public void unbind(T target) {
    target.mMeritBottomLayout = null;
    target.mMeritTipTv = null;
    target.mMeritValueTv = null;
  }
}
