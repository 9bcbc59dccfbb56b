/*
 * Shows a tabbed picker, with a scroll indicator over a ViewPager, one tab per entry of the
 * new_home_column string array and one BuddhaSelectGDFragment per page. onCreate binds the views,
 * then initViews builds the indicator and pager adapter, then initData registers with EventBus and
 * reads the bean and integer list from the launching intent. Each page fragment receives its
 * position plus those two fields as they stand when getFragmentForPage is called. An EventBus
 * message of type 16 closes the screen.
 */
package britenex.buddha.fotang.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.fragment.BuddhaSelectGDFragment;
import britenex.buddha.gc.GCDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuddhaSelectGDActivity extends BaseActivity {

	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.buddhaselect_indicator)
	ScrollIndicatorView mBuddhaselectIndicator;
	@Bind(R.id.buddhaselect_viewPager)
	ViewPager mBuddhaselectViewPager;
	@Bind(R.id.title_name)
	TextView mTitleName;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_view)
	View mTitleView;
	/**
	 * Stays empty until initViews loads the resource array, and getCount reads its length, so the
	 * page count comes from that array.
	 */
	private String[] tabTitles = {};
	private IndicatorViewPager indicatorViewPager;
	private PagerFragmentAdapter pagerAdapter;
	private GDBuddhaBean buddhaBean;
	/**
	 * Replaced in initData by the intent extra, and the extra's value is handed unchanged to each
	 * page fragment.
	 */
	private ArrayList<Integer> buddhaList = new ArrayList<>();

	/**
	 * Kept as a field so the button's click listener can dismiss the same dialog it belongs to.
	 */
	GCDialog tipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buddhaselect);
		ButterKnife.bind(this);
		initViews();
		initData();
		loadData();
	}

	private void loadData() {

	}

	private void initData() {
		// Paired with the unregister in onDestroy, which stops this activity from receiving events
		// after it is destroyed.
		EventBus.getDefault().register(this);
		setTitle(getString(R.string.fo_pu_sa));
		buddhaBean = (GDBuddhaBean) getIntent().getSerializableExtra("fo_tang_buddha_bean");
		buddhaList =  (ArrayList) getIntent().getSerializableExtra("fo_tang_buddha_list");
	}

	private void initViews() {
		findViewById(R.id.title_text1).setVisibility(View.GONE);
		findViewById(R.id.title_img1).setVisibility(View.GONE);
		findViewById(R.id.title_img2).setVisibility(View.GONE);
		findViewById(R.id.title_view).setVisibility(View.GONE);
		TextView tvTitleText = (TextView) findViewById(R.id.title_name);
		tvTitleText.setText(getString(R.string.fo_pu_sa));

		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tabTitles = getResources().getStringArray(R.array.new_home_column);
		mBuddhaselectIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar_red, ScrollBar.Gravity.BOTTOM_FLOAT));
		// Colours and sizes the tabs: the selected tab gets colour 0xffCCAD52 and size 17.6 (16 ×
		// 1.1), and the others get black and 16.
		mBuddhaselectIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xffCCAD52, Color.BLACK).setSize(16 * 1.1f, 16));
		indicatorViewPager = new IndicatorViewPager(mBuddhaselectIndicator, mBuddhaselectViewPager);
		// Asks the pager to keep up to 3 pages around the current one alive rather than recreating
		// them on each swipe.
		indicatorViewPager.setPageOffscreenLimit(3);
		pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
		indicatorViewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(EventBusMessage msg) {
		// Only type 16 ends the activity, and messages of every other type are ignored.
		if (16 == msg.getType())
			finish();
	}

	/**
	 * Fragment适配器
	 */
	private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		public PagerFragmentAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Inflates a tab view only when none is given for reuse, and the cast below relies on
			// tab_top's root being a TextView.
			if (convertView == null) {
				convertView = LayoutInflater.from(BuddhaSelectGDActivity.this).inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(tabTitles[position]);
			// The width is the measured text scaled by 1.3, plus 8dp of padding. For example,
			// 100px of text at density 2 gives 130 + 16 = 146px.
			int maxTextWidth = (int) (measureTabText(textView) * 1.3f);//设置最大宽度
			textView.setWidth(maxTextWidth + dpToPx(BuddhaSelectGDActivity.this, 8));
			return convertView;
		}

		private int measureTabText(TextView textView) {
			int textWidth = 0;
			if (textView != null) {
				Rect textBounds = new Rect();
				String text = textView.getText().toString();
				textView.getPaint().getTextBounds(text, 0, text.length(), textBounds);
				// Left plus width gives the text's right edge measured from the drawing origin, so
				// the leading bearing is counted too.
				textWidth = textBounds.left + textBounds.width();
			}
			return textWidth;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// Builds a new fragment for each request, tagged with its page position.
			return BuddhaSelectGDFragment.newInstance(position,buddhaBean,buddhaList);
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning -1, the PagerAdapter POSITION_NONE value, makes the pager treat every page
			// as removed when the data set changes, so all pages are rebuilt.
			return -1;
		}

		/**
		 * 将dp值换算成px值
		 *
		 * @param context  对应的上下文
		 * @param dipValue dp值
		 * @return px值
		 */
		public int dpToPx(Context context, int dipValue) {
			// applyDimension returns a float, and the int cast truncates any fraction.
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				context.getResources().getDisplayMetrics());
		}
	}


	@NonNull
	private void showTipDialog() {
		// Builds the standard tip dialog with a title, a message and a single button that only
		// dismisses the dialog.
		tipDialog = new GCDialog(this).loadLayout(R.layout
			.gcdialog_normal)
			.setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
			.setText(R.id.gcdialog_text2, getString(R.string.qing_fo_tip_sqy))
			.setText(R.id.gcdialog_btn, getString(R.string.know))
			.setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tipDialog.dismiss();
				}
			});
		tipDialog.show();
	}

}
