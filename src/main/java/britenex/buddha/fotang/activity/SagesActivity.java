/*
 * Shows the sages list as a swipeable pager of three SagesFragment pages under a title bar whose
 * back button closes the screen. onCreate sets the layout, binds the views and registers with the
 * default EventBus. It then hides the title text and the more link and builds the pager. onDestroy
 * undoes both the binding and the registration.
 */
package britenex.buddha.fotang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.helpers.BaseFragmentPageAdapter;
import britenex.buddha.sage.fragment.SagesFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 祖师圣贤列表页面
 *
 */
public class SagesActivity extends BaseActivity {
	@Bind(R.id.title_back) LinearLayout mTitleBack;
	@Bind(R.id.title_name) TextView mTitleName;
	@Bind(R.id.title_img1) ImageView mTitleImg1;
	@Bind(R.id.viewpager) ViewPager mViewpager;
	@Bind(R.id.sages_list_more) LinearLayout mSagesListMore;


	/**
	 * Holds the pages 1 to 3 that are handed to the pager adapter.
	 */
	private BaseFragment[] fragments;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sages_list, false);
		// Binding must follow setContentView, because the views are looked up in the content that
		// was just set. It must also come before hideTitleViews and setupViewPager, which use the
		// fields.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		hideTitleViews();
		setupViewPager();
		loadData();
	}

	private void hideTitleViews() {
		mTitleName.setVisibility(View.GONE);
		mSagesListMore.setVisibility(View.GONE);
	}

	private void setupViewPager(){
		// The array needs at least three entries, or indexing throws. Page n is given id n and
		// sagesNames[n-1], so page 1 is titled with sagesNames[0].
		String[] sagesNames = getResources().getStringArray(R.array.sages_name_list);
		fragments = new BaseFragment[]{
				SagesFragment.newInstance(1,sagesNames[0]),
				SagesFragment.newInstance(2,sagesNames[1]),
				SagesFragment.newInstance(3,sagesNames[2]),
		};
		BaseFragmentPageAdapter pageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(),fragments);
		mViewpager.setAdapter(pageAdapter);
		mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void loadData  () {
	}

	@Subscribe
	public void onEventMainThread(EventBusMessage message){
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only the back button acts here; the title image and the more link reach the default branch.
	 */
	@OnClick({R.id.title_back, R.id.title_img1, R.id.sages_list_more}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
			default:
				break;
		}
	}
}
