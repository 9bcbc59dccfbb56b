/*
 * Horizontal header that shows a spinning icon next to a status text taken from the refresh_title
 * string array. The header height is fixed at 50 dp, and the icon and text margins are fractions
 * of it. setState picks the text by index, starts the icon's frame animation in state 2, and in
 * state 3 stops it and hides the whole header.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.Utils;

public class RefreshHeader extends LinearLayout {

	private TextView titleView;

	private View iconView;
	private float headerHeight = 0;

	private static final int DEFAULT_HEIGHT = 200;

	/**
	 * Filled from R.array.refresh_title in initView; setState uses the state as an index, so every
	 * state passed in must be less than the array's length.
	 */
	private String[] titles = new String[] {};
	private int state = 0;

	public RefreshHeader(Context context) {
		this(context, null);
	}

	public RefreshHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RefreshHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	public float getHeaderHeight() {
		return this.headerHeight;
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context, AttributeSet attrs, int defStyle) {

		titles = context.getResources().getStringArray(R.array.refresh_title);

		// At a density of 2 this gives 100 px, so the icon sits 20 px and the text 10 px above the
		// bottom.
		this.headerHeight = Utils.dpToPx(context, 50);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setLayoutParams(lp);
		// 添加旋转圈
		iconView = new View(context);
		// This background must be an AnimationDrawable, because setState casts it to one.
		iconView.setBackgroundResource(R.drawable.refreshing_bg);
		LinearLayout.LayoutParams ipl = new LinearLayout.LayoutParams(
				Utils.dpToPx(context, 20), Utils.dpToPx(context, 20));
		ipl.gravity = Gravity.BOTTOM;
		ipl.bottomMargin = (int) (this.headerHeight / 5);
		this.addView(iconView, ipl);
		// 添加提示
		titleView = new TextView(context);
		// The header starts with the text for state 0.
		titleView.setText(titles[0]);
		titleView.setTextColor(this.getResources().getColor(R.color.color_7e));

		LinearLayout.LayoutParams tpl = new LinearLayout.LayoutParams(
				Utils.dpToPx(context, 100), LayoutParams.WRAP_CONTENT);
		tpl.gravity = Gravity.BOTTOM;
		tpl.leftMargin = Utils.dpToPx(context, 2);
		tpl.bottomMargin = (int) (this.headerHeight / 10);
		titleView.setGravity(Gravity.CENTER);
		this.addView(titleView, tpl);
	}

	public void setState(int state) {
		titleView.setText(titles[state]);
		if (state == 1 && this.state == 0) {

		}
		if (state == 0 && this.state == 1) {

		}
		// State 2 shows the icon and runs its frames.
		if (state == 2) {
			iconView.setVisibility(VISIBLE);
			((AnimationDrawable) iconView.getBackground()).start();
		}
		// State 3 stops the frames and makes the header invisible, though it keeps its space in
		// the layout.
		if (state == 3) {
			((AnimationDrawable) iconView.getBackground()).stop();
			this.setVisibility(INVISIBLE);
		}
		// The new state is stored last, so the checks above compare it with the previous one.
		this.state = state;
	}

}
