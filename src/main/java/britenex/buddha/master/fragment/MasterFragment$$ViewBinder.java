/*
 * Sets MasterFragment's single recycler-view field from the layout and clears it on unbind.
 */
package britenex.buddha.master.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of MasterFragment that its fields name.
 */
public class MasterFragment$$ViewBinder<T extends MasterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops bind with the quoted description if the layout lacks this id, and
        // castView fails on a view of another type.
        target.mFragmentMasteSuperrecyclerview = finder.castView(finder.findRequiredView(source, R.id.fragment_maste_superrecyclerview, "field 'mFragmentMasteSuperrecyclerview'"), R.id.fragment_maste_superrecyclerview, "field 'mFragmentMasteSuperrecyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.mFragmentMasteSuperrecyclerview = null;
    }
}
