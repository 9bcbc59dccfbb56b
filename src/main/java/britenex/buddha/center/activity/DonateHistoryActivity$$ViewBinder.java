/*
 * Wires DonateHistoryActivity's view fields and click handlers to the inflated layout, and clears
 * them again later. bind looks up each id through the finder, casts the view to the field's type
 * and stores it. The three ids that also carry onViewClicked each get one of the $1, $2 and $3
 * listeners. unbind must come after bind and drops only the field references.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DonateHistoryActivity$$ViewBinder<T extends DonateHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so all nine of
    // these views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DonateHistoryActivity$$ViewBinder$1(this, target));
    target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DonateHistoryActivity$$ViewBinder$2(this, target));
    target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // This view is stored without castView because the field is a plain View, so any view type
    // with this id fits.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.donate_history_recyclerview, "field 'mRecyclerview'"), R.id.donate_history_recyclerview, "field 'mRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = (EmptyTipView) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    // The view variable is shared with title_back and title_img2, so each listener must be set
    // right after its own lookup and before view is reassigned.
    view.setOnClickListener(new DonateHistoryActivity$$ViewBinder$3(this, target));
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the activity's references are cleared.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mRecyclerview = null;
    target.mEmptyLayout = null;
  }
}
