/*
 * Connects a CollectionLife screen to its layout views. bind finds each view by resource id in the
 * source, casts it to the type of its field and assigns it to the target. It also sends clicks on
 * four views to the target's onClick through a debouncing listener, and unbind clears the same
 * fields afterwards. bind must run after the layout is set, because every lookup is required and
 * the screen's code reads these fields from then on.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CollectionLife$$ViewBinder<T extends britenex.buddha.activity.CollectionLife> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// This variable is reused for every lookup. The string passed with each id only names the
		// field or method in the error raised when a required view is not found.
		View view;
		view = finder.findRequiredView(source, R.id.life_title, "field 'lifeTitle'");
		target.lifeTitle = finder.castView(view, R.id.life_title, "field 'lifeTitle'");
		view = finder.findRequiredView(source, R.id.life_image, "field 'lifeImage' and method 'onClick'");
		target.lifeImage = finder.castView(view, R.id.life_image, "field 'lifeImage'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'");
		target.textMusicName = finder.castView(view, R.id.text_music_name, "field 'textMusicName'");
		view = finder.findRequiredView(source, R.id.music_frequency, "field 'musicFrequency'");
		target.musicFrequency = finder.castView(view, R.id.music_frequency, "field 'musicFrequency'");
		view = finder.findRequiredView(source, R.id.music_progress, "field 'musicProgress'");
		target.musicProgress = finder.castView(view, R.id.music_progress, "field 'musicProgress'");
		view = finder.findRequiredView(source, R.id.life_music_state, "field 'lifeMusicState' and method 'onClick'");
		target.lifeMusicState = finder.castView(view, R.id.life_music_state, "field 'lifeMusicState'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_life_music, "field 'llLifeMusic'");
		target.llLifeMusic = finder.castView(view, R.id.ll_life_music, "field 'llLifeMusic'");
		view = finder.findRequiredView(source, R.id.life_content, "field 'lifeContent'");
		target.lifeContent = finder.castView(view, R.id.life_content, "field 'lifeContent'");
		view = finder.findRequiredView(source, R.id.layout_life, "field 'layoutLife'");
		target.layoutLife = finder.castView(view, R.id.layout_life, "field 'layoutLife'");
		view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
		target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
		target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
		view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
		target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
		view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
		target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
		view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
		target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
		// The share button has no field in the target, so it is looked up only to attach the click
		// handler and is not cleared in unbind.
		view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.lifeTitle = null;
		target.lifeImage = null;
		target.textMusicName = null;
		target.musicFrequency = null;
		target.musicProgress = null;
		target.lifeMusicState = null;
		target.llLifeMusic = null;
		target.lifeContent = null;
		target.layoutLife = null;
		target.titleBack = null;
		target.titleName = null;
		target.titleImg1 = null;
		target.titleImg2 = null;
		target.titleText1 = null;
	}
}
