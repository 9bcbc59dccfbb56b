/*
 * Connects the fields of a FoTangTributeAdapter.MyViewHold to the views of one item. bind finds
 * each id in the item view, casts the view and assigns it, and unbind nulls the same fields. A
 * missing id or a wrong view type fails here, naming the field.
 */
package britenex.buddha.fotang.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of FoTangTributeAdapter.MyViewHold that its @Bind fields name.
 */
public class FoTangTributeAdapter$MyViewHold$$ViewBinder<T extends FoTangTributeAdapter.MyViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field iv_tribute is bound to the id iv_gongping, so a rename on either side must keep
    // this pair matched.
    target.iv_tribute = finder.castView(finder.findRequiredView(source, R.id.iv_gongping, "field 'iv_tribute'"), R.id.iv_gongping, "field 'iv_tribute'");
    target.ll_merit = finder.findRequiredView(source, R.id.ll_merit, "field 'll_merit'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tribute_name, "field 'tv_name'"), R.id.tribute_name, "field 'tv_name'");
    target.tv_merit = finder.castView(finder.findRequiredView(source, R.id.tv_merit, "field 'tv_merit'"), R.id.tv_merit, "field 'tv_merit'");
    target.ll_item = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'll_item'"), R.id.ll_item, "field 'll_item'");
    // noMerit is bound to the generic id view as a plain View, as ll_merit is.
    target.noMerit = finder.findRequiredView(source, R.id.view, "field 'noMerit'");
  }

  @Override
  public void unbind(T target) {
    target.iv_tribute = null;
    target.ll_merit = null;
    target.tv_name = null;
    target.tv_merit = null;
    target.ll_item = null;
    target.noMerit = null;
  }
}
