/*
 * Connects MasterRegisterTextActivity's view fields and its two title-bar click handlers to the
 * inflated layout through ButterKnife. bind looks up each view by id in source and casts it to the
 * field's type, then stores it on the target. The back button and the title text both send their
 * clicks to target.onClick. unbind clears every field again.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.login.view.LimitEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MasterRegisterTextActivity$$ViewBinder<T extends MasterRegisterTextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, so the whole bind fails instead
   * of leaving a null field. castView fails the same way when the view's class does not fit the
   * field type, for example if master_register_text_job were not a ListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_register_text_et, "field 'mMasterRegisterTextEt'");
    target.mMasterRegisterTextEt = finder.castView(view, R.id.master_register_text_et, "field 'mMasterRegisterTextEt'");
    view = finder.findRequiredView(source, R.id.master_register_text_job, "field 'mMasterRegisterTextJob'");
    target.mMasterRegisterTextJob = finder.castView(view, R.id.master_register_text_job, "field 'mMasterRegisterTextJob'");
    view = finder.findRequiredView(source, R.id.master_register_reallyname_et, "field 'mMasterRegisterReallynameEt'");
    target.mMasterRegisterReallynameEt = finder.castView(view, R.id.master_register_reallyname_et, "field 'mMasterRegisterReallynameEt'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_view is stored as a plain View with no cast, because its field is declared as View.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  /**
   * Called from the activity's onDestroy through ButterKnife.unbind, so the destroyed activity
   * stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.mMasterRegisterTextEt = null;
    target.mMasterRegisterTextJob = null;
    target.mMasterRegisterReallynameEt = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
