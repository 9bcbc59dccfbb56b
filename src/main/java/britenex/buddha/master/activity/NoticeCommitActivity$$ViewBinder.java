/*
 * Binds NoticeCommitActivity's notice text box and title-bar views to the layout through
 * ButterKnife. The back button and the title text1 confirm button both forward clicks to
 * target.onClick. unbind clears every bound field again.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NoticeCommitActivity$$ViewBinder<T extends NoticeCommitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout without one of these ids throws during bind rather
   * than leaving that field null. Each view is cast to the type its field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_notice_commit_text, "field 'mMasterNoticeCommitText'");
    target.mMasterNoticeCommitText = finder.castView(view, R.id.master_notice_commit_text, "field 'mMasterNoticeCommitText'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debounced listener ignores a click that comes before the previous click's handling is
    // done, which keeps a double tap on back from finishing the screen twice.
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
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // Stored uncast, because mTitleView is declared as a plain View.
    target.mTitleView = view;
  }

  /**
   * Runs when the activity calls ButterKnife.unbind in onDestroy, clearing each field the bind
   * set.
   */
  @Override public void unbind(T target) {
    target.mMasterNoticeCommitText = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
