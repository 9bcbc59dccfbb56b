/*
 * Binds the views of QuestionListActivity's layout into its fields, wires the back button, and
 * clears those fields on unbind. bind looks up each id in source through the finder, casts the
 * view to the field's type and stores it on target. It also gives the back button a debouncing
 * click listener that calls onViewClicked. unbind nulls the same eight fields, so the activity
 * keeps no view references after it is unbound.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * QuestionListActivity view注解绑定器类
 */
public class QuestionListActivity$$ViewBinder<T extends QuestionListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the given description, when the id is absent, so the
        // layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores further taps until the next frame, so a quick double
        // tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name,"field 'mTitleName'");
        target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1,"field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2,"field 'mTitleImg2'");
        target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1,"field 'mTitleText1'");
        // title_view is stored as a plain View, so unlike the other fields it needs no castView
        // step.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mQuestionListRecyclerview = finder.castView(finder.findRequiredView(source, R.id.question_list_recyclerview, "field 'mQuestionListRecyclerview'"), R.id.question_list_recyclerview,"field 'mQuestionListRecyclerview'");
        target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout,"field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the activity's onDestroy; every field assigned in
        // bind is nulled here, so a field added to one method must also be added to the other.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mQuestionListRecyclerview = null;
        target.mEmptyLayout = null;
    }
}
