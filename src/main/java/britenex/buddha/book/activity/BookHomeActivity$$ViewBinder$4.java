/*
 * Attached by the binder to the read_history_content view, this listener passes each click that
 * its base class lets through to the activity's onViewClicked, which then branches on the view id.
 */
package britenex.buddha.book.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookHomeActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final BookHomeActivity$$ViewBinder this$0;
  final BookHomeActivity val$target;

  BookHomeActivity$$ViewBinder$4(BookHomeActivity$$ViewBinder binder, BookHomeActivity bookHomeActivity) {
    super();
    this.this$0 = binder;
    this.val$target = bookHomeActivity;
  }

  @Override
  public void doClick(View view) {
    this.val$target.onViewClicked(view);
  }
}
