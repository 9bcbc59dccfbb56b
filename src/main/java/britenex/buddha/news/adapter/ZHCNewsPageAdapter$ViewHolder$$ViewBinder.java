/*
 * Binds a ZHC news row holder: image, title, content, comment count, time and background, each a
 * required id in the row layout. Unbind sets them back to null. Only the lookup order differs from
 * the news page binder, with the image first.
 */
package britenex.buddha.news.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binder for ZHCNewsPageAdapter.ViewHolder; each required id must exist in the inflated row or
 * bind fails.
 */
public class ZHCNewsPageAdapter$ViewHolder$$ViewBinder<T extends ZHCNewsPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required ids are checked one by one, so a row layout missing image fails before any other
    // lookup.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
  }

  /**
   * Clears all six fields, so a stale holder cannot touch views after unbind.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_comment = null;
    target.tv_time = null;
    target.ll_bg = null;
  }
}
