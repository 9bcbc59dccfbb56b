/*
 * Binds a row holder built for three pictures. It finds the background, title, time, three image
 * views and a container by id and stores each in the holder. Unbind nulls all seven. Unlike the
 * other news row binders, there are no content or comment fields, so this layout needs none of
 * those ids.
 */
package britenex.buddha.news.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binder for ZHCNewsPageAdapterWife.ViewHolder; each required id must exist in the inflated row or
 * bind fails.
 */
public class ZHCNewsPageAdapterWife$ViewHolder$$ViewBinder<T extends ZHCNewsPageAdapterWife.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // image1 to image3 each need their own id, so a layout with fewer image slots fails to bind.
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    // ll_container is bound like the others; what it holds is set by the adapter, not here.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  /**
   * Releases all seven fields, including the three images.
   */
  @Override public void unbind(T target) {
    target.ll_bg = null;
    target.tv_title = null;
    target.tv_time = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.ll_container = null;
  }
}
