/*
 * Binds the activity's title-bar and edit-box views, and its click handling, to a
 * MusicEditActivity instance. bind looks up each required view by id in source, casts it and
 * stores it in the target's field. It also gives the back and title_text1 views click listeners
 * that both call target.onViewClicked. unbind clears the same nine fields, so it pairs with an
 * earlier bind call on the same target.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusicEditActivity$$ViewBinder<T extends MusicEditActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is missing from the layout; the
        // text names both the field and the method because this view also gets a listener.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // ButterKnife's debouncing listener drops rapid repeat clicks. Both listeners route to the
        // one onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title_view is stored as a plain View, so it needs no castView step.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mEditMusicName = finder.castView((View) finder.findRequiredView(source, R.id.edit_music_name, "field 'mEditMusicName'"), R.id.edit_music_name, "field 'mEditMusicName'");
        target.mEditSinger = finder.castView((View) finder.findRequiredView(source, R.id.edit_singer, "field 'mEditSinger'"), R.id.edit_singer, "field 'mEditSinger'");
        // The id and field both keep the 'eidt'/'Eidt' spelling and must match the layout and the
        // activity field exactly.
        target.mEidtLrc = finder.castView((View) finder.findRequiredView(source, R.id.eidt_lrc, "field 'mEidtLrc'"), R.id.eidt_lrc, "field 'mEidtLrc'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here, so the activity holds no views after unbinding.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mEditMusicName = null;
        target.mEditSinger = null;
        target.mEidtLrc = null;
    }
}
