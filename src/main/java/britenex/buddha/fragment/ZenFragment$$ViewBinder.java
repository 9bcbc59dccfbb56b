/*
 * Connects ZenFragment's fields to its views and sends taps on three views to its click method.
 * bind looks up and casts each view, and it also sets click listeners on zen_photo, my_account and
 * zen_start_zen. unbind only clears the fields. A missing id or a wrong type fails with the quoted
 * field or method text.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of ZenFragment that its @Bind fields name, and its @OnClick method.
 */
public class ZenFragment$$ViewBinder<T extends ZenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This single lookup serves both the field and the listener, so the text names both in case
    // the view is missing.
    view = finder.findRequiredView(source, R.id.zen_photo, "field 'zenPhoto' and method 'click'");
    target.zenPhoto = finder.castView(view, R.id.zen_photo, "field 'zenPhoto'");
    // A DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.zenSelectTime = finder.castView(finder.findRequiredView(source, R.id.zen_select_time, "field 'zenSelectTime'"), R.id.zen_select_time, "field 'zenSelectTime'");
    target.zenCount = finder.castView(finder.findRequiredView(source, R.id.zen_count, "field 'zenCount'"), R.id.zen_count, "field 'zenCount'");
    target.zenTotalTimes = finder.castView(finder.findRequiredView(source, R.id.zen_total_times, "field 'zenTotalTimes'"), R.id.zen_total_times, "field 'zenTotalTimes'");
    target.zenDateText = finder.castView(finder.findRequiredView(source, R.id.zen_date_text, "field 'zenDateText'"), R.id.zen_date_text, "field 'zenDateText'");
    view = finder.findRequiredView(source, R.id.my_account, "field 'my_account' and method 'click'");
    target.my_account = finder.castView(view, R.id.my_account, "field 'my_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.gallery = finder.castView(finder.findRequiredView(source, R.id.zen_gallery_date, "field 'gallery'"), R.id.zen_gallery_date, "field 'gallery'");
    target.recycle = finder.castView(finder.findRequiredView(source, R.id.zen_recycler, "field 'recycle'"), R.id.zen_recycler, "field 'recycle'");
    target.viewFlow = finder.castView(finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'"), R.id.viewFlow, "field 'viewFlow'");
    target.inDic = finder.castView(finder.findRequiredView(source, R.id.viewFlowIndic, "field 'inDic'"), R.id.viewFlowIndic, "field 'inDic'");
    target.textToday = finder.castView(finder.findRequiredView(source, R.id.text_today, "field 'textToday'"), R.id.text_today, "field 'textToday'");
    // zen_start_zen gets only a listener and no field. All three listeners pass the tapped view to
    // the same click method, so click has to tell them apart by its argument.
    view = finder.findRequiredView(source, R.id.zen_start_zen, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the three click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.zenPhoto = null;
    target.zenSelectTime = null;
    target.zenCount = null;
    target.zenTotalTimes = null;
    target.zenDateText = null;
    target.my_account = null;
    target.gallery = null;
    target.recycle = null;
    target.viewFlow = null;
    target.inDic = null;
    target.textToday = null;
  }
}
