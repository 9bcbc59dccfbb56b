/*
 * Builds and starts view animations with the android.view.animation classes, each public method
 * taking a varargs array whose positions have fixed roles (for example views[0] fades while
 * views[1] scales). The methods pair each animation with callbacks that switch visibility or
 * replace layout params when it starts or ends. Most methods also record what they start in a
 * shared list so cancelAll can stop them later. The two toggle methods share one busy flag, and
 * floatUp keeps its caller's listener in a field and forwards the set's events to it.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.utils.Utils;

/**
 * 界面动画管理
 */

public class AnimationManage {
	/**
	 * Shared by all methods; entries are only ever appended, and cancelAll walks the whole list.
	 */
	private List<Animation> animations = new ArrayList<Animation>();
	/**
	 * Written by floatUp and read by its set's callbacks through AnimationManage.this, so a later
	 * floatUp call redirects events of an earlier, still running set to the newer listener; the
	 * callbacks use it without a null check.
	 */
	AnimationListener listener;

	/**
	 * Cancels every recorded animation and skips null entries; the follow-up fades started inside
	 * end callbacks of shrinkFade and expandFade, and all scrollBackground animations, are never
	 * added to the list and are not stopped here.
	 */
	public void cancelAll() {
		for (Animation a : animations) {
			if (a != null) {
				a.cancel();
			}
		}
	}

	// 缩放消失动画
	public void shrinkFade(final View... views) {
		// Needs at least three views: views[0] fades out and back in with a new top margin,
		// views[1] shrinks away, and views[2] stays hidden until the shrink ends.
		views[2].setVisibility(View.GONE);
		// Both pivots are 0.97 of the view's own size, so views[1] collapses toward a point near
		// its bottom-right corner.
		Animation aniScale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.97f,
				Animation.RELATIVE_TO_SELF, 0.97f);
		aniScale.setDuration(800);
		views[1].startAnimation(aniScale);
		// Attached after startAnimation, yet it still receives the callbacks because the animation
		// only begins running on a later drawn frame.
		aniScale.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			// Swaps views[1] out for views[2], then fades views[0] back in over 1000 ms; that fade
			// is not recorded, so cancelAll cannot stop it.
			public void onAnimationEnd(Animation animation) {
				views[1].setVisibility(View.GONE);
				views[2].setVisibility(View.VISIBLE);

				Animation a = new AlphaAnimation(0, 1.0F);
				a.setDuration(1000);
				views[0].startAnimation(a);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});

		// Runs alongside the scale with the same 800 ms, so views[0] is fully transparent at about
		// the moment views[1] has vanished.
		Animation a = new AlphaAnimation(1.0F, 0);
		a.setDuration(800);
		views[0].startAnimation(a);
		a.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			// Replaces views[0]'s layout params outright, which assumes its parent is a
			// LinearLayout; the 30 dp top margin is what expandFade later resets to zero.
			public void onAnimationEnd(Animation animation) {
				@SuppressWarnings("deprecation")
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
				p.setMargins(0, Utils.dpToPx(MainApplication.instance, 30), 0, 0);
				views[0].setLayoutParams(p);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});

		animations.add(aniScale);
		animations.add(a);
	}

	// 收缩的出现动画
	public void expandFade(final View... views) {
		// Mirror of shrinkFade: views[1] grows from nothing with the pivot at its bottom-right
		// corner (1.0, 1.0) while views[0] fades out.
		Animation aniScale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		aniScale.setDuration(800);
		views[1].startAnimation(aniScale);
		aniScale.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			// Leaves views[0] and views[1] shown and views[2] hidden, undoing the visibility that
			// shrinkFade set, then fades views[0] in over 1000 ms without recording that fade.
			public void onAnimationEnd(Animation animation) {
				views[1].setVisibility(View.VISIBLE);
				views[0].setVisibility(View.VISIBLE);
				views[2].setVisibility(View.GONE);

				Animation a = new AlphaAnimation(0, 1.0F);
				a.setDuration(1000);
				views[0].startAnimation(a);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});

		Animation a = new AlphaAnimation(1.0F, 0);
		a.setDuration(800);
		views[0].startAnimation(a);
		a.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			// Restores fill-parent params with zero margins, removing the 30 dp top margin that
			// shrinkFade applied.
			public void onAnimationEnd(Animation animation) {
				@SuppressWarnings("deprecation")
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
				p.setMargins(0, 0, 0, 0);
				views[0].setLayoutParams(p);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});

		animations.add(aniScale);
		animations.add(a);
	}

	// 完全消失
	public void fadeOut(final View... views) {
		// Only views[0] is animated, but the end callback hides both views[0] and views[1], so two
		// views must be passed.
		Animation a = new AlphaAnimation(1.0F, 0);
		a.setDuration(800);
		views[0].startAnimation(a);
		a.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				views[0].setVisibility(View.GONE);
				views[1].setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		animations.add(a);
	}

	// 完全显示
	public void fadeIn(final View... views) {
		Animation a = new AlphaAnimation(0, 1.0F);
		a.setDuration(800);
		views[0].startAnimation(a);
		// Both views are made visible at the start of the animation so the fade is actually drawn;
		// the end callback leaves everything as it is.
		a.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				views[0].setVisibility(View.VISIBLE);
				views[1].setVisibility(View.VISIBLE);
			}

			public void onAnimationEnd(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		animations.add(a);
	}

	// 上下排列_纵向伸展__Y轴
	public void expandVertical(final View... views) {
		// The null checks sit outside the try, so passing fewer than two views still throws; any
		// exception raised inside the try is caught and ignored.
		if (views[0] != null && views[1] != null) {
			try {
				// 伸展
				Animation aniScale = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				aniScale.setDuration(800);
				views[0].startAnimation(aniScale);
				aniScale.setAnimationListener(new Animation.AnimationListener() {

					// views[1] is kept hidden while views[0] unrolls and is shown only when the
					// animation ends.
					public void onAnimationStart(Animation animation) {
						views[0].setVisibility(View.VISIBLE);
						views[1].setVisibility(View.GONE);
					}

					public void onAnimationEnd(Animation animation) {
						views[1].setVisibility(View.VISIBLE);
					}

					public void onAnimationRepeat(Animation animation) {

					}
				});
				animations.add(aniScale);
			}catch (Exception ex){

			}
		}
	}

	// 上下排列_纵向收缩__Y轴
	public void collapseVertical(final View... views) {
		// 收缩
		Animation aniScale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		aniScale.setDuration(800);
		views[0].startAnimation(aniScale);
		aniScale.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				views[1].setVisibility(View.GONE);
			}

			public void onAnimationEnd(Animation animation) {
				views[0].setVisibility(View.GONE);
				views[1].setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		animations.add(aniScale);
	}

	// 水平分离：两个控件左右分离
	public void slideApart(final View... views) {
		// 左边对象
		Animation aLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		aLeft.setDuration(800);
		// 右边对象
		Animation aRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		aRight.setDuration(800);

		views[0].startAnimation(aLeft);
		views[1].startAnimation(aRight);

		// Only views[0]'s animation has a listener; both run 800 ms, so hiding views[0] here
		// happens as views[1] settles.
		aLeft.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				views[0].setVisibility(View.VISIBLE);
				views[1].setVisibility(View.VISIBLE);
			}

			public void onAnimationEnd(Animation animation) {
				views[0].setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		animations.add(aLeft);
		animations.add(aRight);
	}

	// 水平结合：两个控件左右结合
	public void slideTogether(final View... views) {
		// Both views are shown first so that both slides are drawn from their first frame.
		views[0].setVisibility(View.VISIBLE);
		views[1].setVisibility(View.VISIBLE);

		// 右边对象
		Animation aRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		aRight.setDuration(800);
		// 左边对象
		Animation aLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		aLeft.setDuration(800);

		views[0].startAnimation(aRight);
		views[1].startAnimation(aLeft);

		aRight.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			// views[0] has slid fully out to the right by now, so hiding it leaves only views[1]
			// in place.
			public void onAnimationEnd(Animation animation) {
				views[0].setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});
		animations.add(aRight);
		animations.add(aLeft);
	}

	// 交叉渐变：两个控件完全交叉进出动画
	public void crossFade(final View... views) {
		// 出现对象
		Animation aShow= new AlphaAnimation(0f, 1f);
		aShow.setDuration(400);
		// 消失对象
		Animation aGone= new AlphaAnimation(1f, 0f);
		aGone.setDuration(400);

		views[0].startAnimation(aGone);
		views[1].startAnimation(aGone);

		aGone.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			// Needs three views; the ordering is to fade the first two out, enlarge views[1], then
			// fade views[1] and views[2] in together with aShow.
			public void onAnimationEnd(Animation animation) {
				ViewGroup.LayoutParams ln = views[1].getLayoutParams();
				// Sets a pixel height of 1.5 times the current measured height, truncated to int:
				// 201 px becomes 301 px. This also replaces a MATCH_PARENT or WRAP_CONTENT setting
				// with a fixed size.
				ln.height = (int) (views[1].getHeight() * 1.5);
				views[1].setLayoutParams(ln);

				views[0].setVisibility(View.GONE);
				views[1].setVisibility(View.VISIBLE);
				views[2].setVisibility(View.VISIBLE);


				views[1].startAnimation(aShow);
				views[2].startAnimation(aShow);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		animations.add(aGone);
		animations.add(aShow);
	}

	// 脉冲Scale动画
	public void pulse(final View... views) {
		// The three 100 ms scale steps are staged by start offsets 0, 100 and 200 within one set,
		// about the view's center, for 300 ms in all.
		AnimationSet aniScale = new AnimationSet(true);
		// 缩小到0.6
		ScaleAnimation aniShrink = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		aniShrink.setDuration(100);
		// Within the set, the scales compose, so the next step multiplies this 0.6 rather than
		// replacing it: during 100–200 ms the size goes from 0.6 to 0.6 × 2.4 = 1.44, then the
		// last step takes it to 1.44 × 0.6 ≈ 0.86.
		aniShrink.setFillAfter(true);
		aniScale.addAnimation(aniShrink);

		// 放大到2.4x
		ScaleAnimation aniExpand = new ScaleAnimation(1f, 2.4f, 1f, 2.4f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		aniExpand.setDuration(100);
		aniExpand.setFillAfter(true);
		aniExpand.setStartOffset(100);
		aniScale.addAnimation(aniExpand);

		// 再缩小到0.6
		ScaleAnimation aniBack = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		aniBack.setDuration(100);
		aniBack.setStartOffset(200);
		aniScale.addAnimation(aniBack);
		views[0].startAnimation(aniScale);

		// Only the set is recorded, not its three child scales.
		animations.add(aniScale);
	}

	// 浮起飞走
	public void floatUp(Activity activity, AnimationListener listener, View... views) {
		// The listener must be non-null, since all three set callbacks call it directly.
		this.listener = listener;
		AnimationSet animationSet = new AnimationSet(true);
		// 缩小
		WindowManager wm = activity.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		// Shrinks to 15% over 2000 ms, pivoting at the horizontal center and 80% down the view,
		// with the accelerating interpolator making the shrink speed up toward the end.
		Animation animation = new ScaleAnimation(1.0f, 0.15f, 1.0f, 0.15f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.8f);
		animation.setDuration(2000);
		animation.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		// The children are recorded individually, but the set that actually runs on the view is
		// not added to the list.
		animations.add(animation);
		// 上升
		animation = new TranslateAnimation(0f, 0f, 0f, -height / 2);
		animation.setStartOffset(2100);
		animation.setDuration(2000);
		animation.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(animation);
		animations.add(animation);

		animation = new AlphaAnimation(1f, 0f);
		// The fade begins halfway through the rise (2600 ms) and ends at 4100 ms, when the rise
		// has also finished, so the view is both invisible and raised when the set ends.
		animation.setStartOffset(2600);
		animation.setDuration(1500);
		animationSet.addAnimation(animation);
		animations.add(animation);
		views[0].startAnimation(animationSet);

		animationSet.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				AnimationManage.this.listener.animationStarted(animation);
			}

			public void onAnimationRepeat(Animation animation) {
				AnimationManage.this.listener.animationRepeated(animation);
			}

			// Hides the view so it does not reappear at full size once the set's transformation is
			// dropped, shows the success toast, and only then notifies the listener.
			public void onAnimationEnd(Animation animation) {
				views[0].setVisibility(View.GONE);
				Toast.makeText(activity, activity.getString(R.string.qifu_success), Toast.LENGTH_SHORT).show();
				AnimationManage.this.listener.animationEnded(animation);
			}

		});
	}

	// 从顶部滑入或滑出，切换views[0]的显示
	public void toggleSlideTop(final View... views) {
		// The flag is shared with toggleSlideBottom, so while either slide runs, both methods
		// ignore new calls.
		if (!animating) {
			final Animation targetValue;
			if (views[0].getVisibility() == View.GONE) {
				// Slides in from one own height above its place (y from -1 to 0).
				targetValue = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
				targetValue.setDuration(500);
				views[0].startAnimation(targetValue);
				targetValue.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
						animating = true;
						// The view is made visible at the first frame so the slide-in is drawn; a
						// GONE view is not drawn.
						views[0].setVisibility(View.VISIBLE);
					}

					public void onAnimationEnd(Animation animation) {
						animating = false;
					}

					public void onAnimationRepeat(Animation animation) {

					}
				});
			} else {
				// Slides up by its own height (y from 0 to -1); hiding it at the end keeps it from
				// snapping back into place.
				targetValue = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
				targetValue.setDuration(500);
				views[0].startAnimation(targetValue);
				targetValue.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
						animating = true;
					}

					public void onAnimationEnd(Animation animation) {
						animating = false;
						views[0].setVisibility(View.GONE);

					}

					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
			animations.add(targetValue);
		}
	}

	/**
	 * Raised in onAnimationStart and cleared in onAnimationEnd by both toggle methods.
	 */
	boolean animating = false;

	// 按views[0]是否显示，让views[1]从顶部滑入或滑出
	public void toggleSlideBottom(View... views) {
		if (!animating) {
			final Animation anim;
			final View target;
			// Direction is read from views[0], but only views[1] moves, and neither branch changes
			// any visibility. After a slide-out, views[1] is drawn back in place unless the caller
			// hides it, and the next direction depends on the caller toggling views[0].
			if (views[0].getVisibility() == View.GONE) {
				target = views[1];
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
				anim.setDuration(500);
				target.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
						animating = true;
					}

					public void onAnimationEnd(Animation animation) {
						animating = false;
					}

					public void onAnimationRepeat(Animation animation) {

					}
				});
			} else {
				target = views[1];
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
				anim.setDuration(500);
				target.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
						animating = true;
					}

					public void onAnimationEnd(Animation animation) {
						animating = false;
					}

					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
			animations.add(anim);
		}
	}

	/**
	 * 漂移背景动画
	 * 
	 * @param context
	 * @param activity
	 * @param views
	 */
	public void scrollBackground(Context context, final Activity activity, final View... views) {
		// Each of four layers first runs a one-shot rightward pass from its layout position, then
		// on its end switches to an endless 60 s loop that ends at the same point. The loops start
		// after a 1 s offset. None of these animations are recorded for cancelAll.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();

		// Integer division comes first: with a 1080 px width this is 270 + 180 = 450 px over 15 s.
		Animation translateA = new TranslateAnimation(0, width / 4 * 1 + 180, 0, 0);
		translateA.setInterpolator(new LinearInterpolator());
		translateA.setDuration(15000);
		// With width 1080 this loops from -810 - 360 = -1170 to 450, a span of 1620 px. Layers B,
		// C and D also span width + 540 px per 60 s, so every layer loops at the same speed and
		// the layers are staggered by quarter widths.
		final Animation translateRepeatA = new TranslateAnimation(-width / 4 * 3 - 360, width / 4 * 1 + 180, 0, 0);
		translateRepeatA.setDuration(60000);
		translateRepeatA.setStartOffset(1000);
		translateRepeatA.setRepeatCount(Animation.INFINITE);
		translateRepeatA.setRepeatMode(Animation.RESTART);
		translateRepeatA.setInterpolator(new LinearInterpolator());
		translateA.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				views[0].startAnimation(translateRepeatA);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		views[0].startAnimation(translateA);

		// First pass for views[1]: with width 1080 it goes 0 → 1260 px over 45 s, then loops from
		// -360 to the same end point.
		Animation translateB = new TranslateAnimation(0, width + 180, 0, 0);
		translateB.setInterpolator(new LinearInterpolator());
		translateB.setDuration(45000);
		final Animation translateRepeatB = new TranslateAnimation(-360, width + 180, 0, 0);
		translateRepeatB.setDuration(60000);
		translateRepeatB.setStartOffset(1000);
		translateRepeatB.setRepeatCount(Animation.INFINITE);
		translateRepeatB.setRepeatMode(Animation.RESTART);
		translateRepeatB.setInterpolator(new LinearInterpolator());
		translateB.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				views[1].startAnimation(translateRepeatB);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		views[1].startAnimation(translateB);

		// For views[2] with width 1080: a first pass 0 → 990 px over 40 s, then loops from -630.
		Animation translateC = new TranslateAnimation(0, width / 4 * 3 + 180, 0, 0);
		translateC.setInterpolator(new LinearInterpolator());
		translateC.setDuration(40000);
		final Animation translateRepeatC = new TranslateAnimation(-width / 4 - 360, width / 4 * 3 + 180, 0, 0);
		translateRepeatC.setDuration(60000);
		translateRepeatC.setStartOffset(1000);
		translateRepeatC.setRepeatCount(Animation.INFINITE);
		translateRepeatC.setRepeatMode(Animation.RESTART);
		translateRepeatC.setInterpolator(new LinearInterpolator());
		translateC.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				views[2].startAnimation(translateRepeatC);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		views[2].startAnimation(translateC);

		// For views[3] with width 1080: a first pass 0 → 720 px over 30 s, then loops from -900.
		Animation translateD = new TranslateAnimation(0, width / 2 + 180, 0, 0);
		translateD.setInterpolator(new LinearInterpolator());
		translateD.setDuration(30000);
		final Animation translateRepeatD = new TranslateAnimation(-width / 2 - 360, width / 2 + 180, 0, 0);
		translateRepeatD.setDuration(60000);
		translateRepeatD.setStartOffset(1000);
		translateRepeatD.setRepeatCount(Animation.INFINITE);
		translateRepeatD.setRepeatMode(Animation.RESTART);
		translateRepeatD.setInterpolator(new LinearInterpolator());
		translateD.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				views[3].startAnimation(translateRepeatD);
			}

			public void onAnimationRepeat(Animation animation) {

			}
		});
		views[3].startAnimation(translateD);
	}

	public void driftClouds(Activity activity, AnimationListener listener, View... mCloudView) {
		WindowManager wm = activity.getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeigth = wm.getDefaultDisplay().getHeight();
		// Vertical bob of ±11% of the cloud's own height for 10 s each way; REVERSE mode makes it
		// swing back and forth. ani2 uses the opposite phase.
		Animation ani1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.11f, Animation.RELATIVE_TO_SELF, -0.11f);
		ani1.setDuration(10000);
		ani1.setRepeatCount(Animation.INFINITE);
		ani1.setRepeatMode(Animation.REVERSE);
		Animation ani2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.11f, Animation.RELATIVE_TO_SELF, 0.11f);
		ani2.setDuration(10000);
		ani2.setRepeatCount(Animation.INFINITE);
		ani2.setRepeatMode(Animation.REVERSE);
		// Horizontal drift from 0.8 of the cloud's own width to the left of its place out to
		// screenWidth pixels to its right, restarting every 100 s.
		Animation ani3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.8f, Animation.ABSOLUTE, screenWidth,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		ani3.setDuration(100000);
		ani3.setRepeatCount(Animation.INFINITE);
		ani3.setRepeatMode(Animation.RESTART);
		mCloudView[0].setVisibility(View.VISIBLE);
		// With false, the child animations keep their own interpolators and run together, so the
		// cloud drifts and bobs at once.
		AnimationSet as1 = new AnimationSet(false);
		as1.addAnimation(ani3);
		as1.addAnimation(ani2);
		mCloudView[0].startAnimation(as1);

		// mCloudView2
		Animation ani4 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.8f, Animation.ABSOLUTE, screenWidth,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		ani4.setDuration(100000);
		ani4.setRepeatCount(Animation.INFINITE);
		ani4.setRepeatMode(Animation.RESTART);
		Animation ani2b = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.11f, Animation.RELATIVE_TO_SELF, 0.11f);
		ani2b.setDuration(10000);
		ani2b.setRepeatCount(Animation.INFINITE);
		ani2b.setRepeatMode(Animation.REVERSE);
		AnimationSet as2 = new AnimationSet(false);
		as2.addAnimation(ani4);
		as2.addAnimation(ani2b);
		as2.setStartTime(30000);
		as2.setDuration(100000);
		// Clouds 1 and 2 are posted to start 30 s and 60 s later, which staggers them across the
		// screen; they are made visible only when their drift begins.
		mCloudView[1].postDelayed(new Runnable() {
			public void run() {
				mCloudView[1].startAnimation(as2);
				mCloudView[1].setVisibility(View.VISIBLE);
			}
		}, 30000);

		Animation ani5 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.8f, Animation.ABSOLUTE, screenWidth,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		ani5.setDuration(100000);
		ani5.setRepeatCount(Animation.INFINITE);
		ani5.setRepeatMode(Animation.RESTART);
		AnimationSet as3 = new AnimationSet(false);
		as3.addAnimation(ani5);
		as3.addAnimation(ani1);
		as3.setStartTime(60000);
		as3.setDuration(100000);
		mCloudView[2].postDelayed(new Runnable() {
			public void run() {
				mCloudView[2].startAnimation(as3);
				mCloudView[2].setVisibility(View.VISIBLE);
			}
		}, 60000);

		// mCloudView 4
		Animation ani6 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, screenWidth,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		ani5.setDuration(50000);
		AnimationSet as4 = new AnimationSet(false);
		as4.addAnimation(ani6);
		as4.addAnimation(ani1);
		as4.setDuration(50000);
		as4.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mCloudView[3].setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		mCloudView[3].startAnimation(as4);
		animations.add(as1);
		animations.add(as2);
		animations.add(as3);
		animations.add(as4);
	}

	// 放大后渐隐消失
	public void zoomFade(View... views) {
		// One set combines a 1000 ms scale from 0 to full size about the center with a 500 ms fade
		// that starts halfway through, so the view grows in while fading during the second half.
		AnimationSet aniScale = new AnimationSet(true);
		// 从0放大到1
		ScaleAnimation aniShrink = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		aniShrink.setDuration(1000);
		aniShrink.setFillAfter(true);
		aniShrink.setStartOffset(0);
		aniScale.addAnimation(aniShrink);

		// 渐隐
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);// 渐变 1》0
		alphaAnimation.setDuration(500);// 持续时间
		alphaAnimation.setFillAfter(true);// 停到最后
		alphaAnimation.setStartOffset(500);// 延迟时间
		aniScale.addAnimation(alphaAnimation);
		views[0].startAnimation(aniScale);
		// The set itself has no fill-after, so hiding the view at the end keeps it from redrawing
		// at full size and opacity.
		aniScale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				views[0].setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				views[0].setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		animations.add(aniScale);
	}

	// 从0.6放大到1.2并保持
	public void pulseOnce(final View... views) {
		// An empty call is ignored; otherwise only views[0] is animated.
		if (views.length != 0) {
			Animation aniScale = new ScaleAnimation(0.6f, 1.2f, 0.6f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			aniScale.setDuration(800);
			// Keeps the final 1.2 scale drawn after the animation ends; the layout size is
			// unchanged. The first frame jumps the view to 0.6 before it grows.
			aniScale.setFillAfter(true);
			views[0].startAnimation(aniScale);
			animations.add(aniScale);
		}

	}

	/**
	 * Receives the events that floatUp's animation set forwards, namely start, repeat and end,
	 * each with the set as the argument.
	 */
	public interface AnimationListener {
		void animationStarted(Animation a);

		void animationEnded(Animation a);

		void animationRepeated(Animation a);
	}
}
