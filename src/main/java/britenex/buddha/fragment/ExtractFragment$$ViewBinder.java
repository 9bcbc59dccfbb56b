/*
 * Fills ExtractFragment's nine annotated view fields from an inflated layout and wires its title
 * clicks. bind finds each id with findRequiredView, which fails if the id is absent from the
 * layout. It casts a view only where the field type is narrower than View. It gives the four title
 * controls listeners $1 to $4, and all four call onViewClicked. unbind nulls every field so the
 * fragment keeps no view references once its view is gone.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ExtractFragment$$ViewBinder<T extends ExtractFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The one local view is used for the field, the cast and setOnClickListener, so each listener
    // is attached to the view just stored.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new ExtractFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new ExtractFragment$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new ExtractFragment$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new ExtractFragment$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // mTitleView and mStartBarView are declared as plain View, so no cast is needed.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.swipe_view, "field 'mSwipeView'");
    target.mSwipeView = finder.castView(view, R.id.swipe_view, "field 'mSwipeView'");
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mStartBarView = view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Only the fields are cleared. Listeners set in bind remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSwipeView = null;
    target.mStartBarView = null;
    target.mEmptyLayout = null;
  }
}
