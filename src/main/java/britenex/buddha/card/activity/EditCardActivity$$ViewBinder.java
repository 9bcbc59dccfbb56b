/*
 * Binds the fields of EditCardActivity to views found by id in a source object, and sends clicks
 * on five of those views to the activity's single onClick(View), which tells them apart by id.
 * bind looks up each view through the Finder, casts it to the field's type and assigns it. unbind
 * clears the same nineteen fields. The activity calls bind after setting its layout and before it
 * touches any field, and calls unbind in onDestroy.
 */
package britenex.buddha.card.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound type T can be EditCardActivity or any subclass, because the binder writes only fields
 * and calls only onClick, all declared there.
 */
public class EditCardActivity$$ViewBinder<T extends EditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its cast and before the next lookup reassigns the variable.
    View view;
    view = finder.findRequiredView(source, R.id.editcard_image, "field 'mEditcardImage'");
    // castView checks the found view against the field's declared type and throws, naming the
    // field, if the layout and the field disagree.
    target.mEditcardImage = finder.castView(view, R.id.editcard_image, "field 'mEditcardImage'");
    view = finder.findRequiredView(source, R.id.editcard_name, "field 'mEditcardName'");
    target.mEditcardName = finder.castView(view, R.id.editcard_name, "field 'mEditcardName'");
    view = finder.findRequiredView(source, R.id.eidtcard_open, "field 'mEidtcardOpen'");
    target.mEidtcardOpen = finder.castView(view, R.id.eidtcard_open, "field 'mEidtcardOpen'");
    // The description names both the field and onClick because this one view feeds both bindings.
    view = finder.findRequiredView(source, R.id.eidtcard_openll, "field 'mEidtcardOpenll' and method 'onClick'");
    target.mEidtcardOpenll = finder.castView(view, R.id.eidtcard_openll, "field 'mEidtcardOpenll'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handed back
    // to the main thread. Rapid taps on these views therefore reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All five listeners forward to the same target.onClick, which switches on v.getId(), so
          // adding a clickable id means adding a case there too.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.eidtcard_private, "field 'mEidtcardPrivate'");
    target.mEidtcardPrivate = finder.castView(view, R.id.eidtcard_private, "field 'mEidtcardPrivate'");
    view = finder.findRequiredView(source, R.id.eidtcard_privatell, "field 'mEidtcardPrivatell' and method 'onClick'");
    target.mEidtcardPrivatell = finder.castView(view, R.id.eidtcard_privatell, "field 'mEidtcardPrivatell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.eidtcard_city, "field 'mEidtcardCity'");
    target.mEidtcardCity = finder.castView(view, R.id.eidtcard_city, "field 'mEidtcardCity'");
    view = finder.findRequiredView(source, R.id.editcard_open_tv, "field 'mLifoOpenTv'");
    target.mLifoOpenTv = finder.castView(view, R.id.editcard_open_tv, "field 'mLifoOpenTv'");
    view = finder.findRequiredView(source, R.id.editcard_private_tv, "field 'mLifoPrivateTv'");
    target.mLifoPrivateTv = finder.castView(view, R.id.editcard_private_tv, "field 'mLifoPrivateTv'");
    view = finder.findRequiredView(source, R.id.editcard_text1, "field 'mEditcardText1'");
    target.mEditcardText1 = finder.castView(view, R.id.editcard_text1, "field 'mEditcardText1'");
    view = finder.findRequiredView(source, R.id.eidtcard_text2, "field 'mEidtcardText2' and method 'onClick'");
    target.mEidtcardText2 = finder.castView(view, R.id.eidtcard_text2, "field 'mEidtcardText2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // title_view is stored as a plain View, so no cast is needed.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.eidtcard_cityy, "field 'mEidtcardCityy'");
    target.mEidtcardCityy = finder.castView(view, R.id.eidtcard_cityy, "field 'mEidtcardCityy'");
    view = finder.findRequiredView(source, R.id.editcard_namee, "field 'mEditcardNamee'");
    target.mEditcardNamee = finder.castView(view, R.id.editcard_namee, "field 'mEditcardNamee'");
  }

  @Override
  public void unbind(T target) {
    target.mEditcardImage = null;
    target.mEditcardName = null;
    target.mEidtcardOpen = null;
    target.mEidtcardOpenll = null;
    target.mEidtcardPrivate = null;
    target.mEidtcardPrivatell = null;
    target.mEidtcardCity = null;
    target.mLifoOpenTv = null;
    target.mLifoPrivateTv = null;
    target.mEditcardText1 = null;
    target.mEidtcardText2 = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mEidtcardCityy = null;
    target.mEditcardNamee = null;
  }
}
