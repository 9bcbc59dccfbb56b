/*
 * Shows three group lists as swipeable pages under a scrolling tab indicator, with the intent
 * choosing a group type that is passed to the pager setup. onCreate binds views, registers with
 * EventBus, sets up the title and builds the pager. onDestroy unregisters so the bus drops its
 * reference to the activity. Each page is a GroupTypeListFragment created with its own numeric
 * type and titled from string resources. ViewPagerManage.showPager combines the pages with the
 * adapter and indicator.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.GroupTypeListFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupTypeActivity extends BaseActivity {

	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_name)
	TextView mTitleName;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.title_view)
	View mTitleView;
	@Bind(R.id.indicator)
	ScrollIndicatorView mIndicator;
	@Bind(R.id.view_pager)
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_group_type_home);
		ButterKnife.bind(this);
		// Registration is paired with the unregister in onDestroy. EventBus requires the class to
		// have at least one @Subscribe method, and onEventMainThread supplies it.
		EventBus.getDefault().register(this);
		initTitle();
		initViewPager();
		initEmpty();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initTitle() {
		mTitleName.setText(R.string.group_type);
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		mTitleView.setVisibility(View.GONE);
	}

	private void initViewPager() {
		int groupType = 0;
		if (getIntent() != null && getIntent().getExtras() != null) {
			// groupType is handed to showPager together with count. It stays 0 when the intent has
			// no extras or no contact_group_type extra.
			groupType = getIntent().getIntExtra("contact_group_type", 0);
		}
		// fragments and titles share indices, so index 1 pairs type 1002 with the group_type_jushi
		// title, and count must match both array lengths.
		int count = 3;
		Fragment[] fragments = new Fragment[count];
		fragments[0] = GroupTypeListFragment.newInstance(1001, "");
		fragments[1] = GroupTypeListFragment.newInstance(1002, "");
		fragments[2] = GroupTypeListFragment.newInstance(2000, "");
		String[] titles = new String[count];
		titles[0] = getResources().getString(R.string.group_type_master);
		titles[1] = getResources().getString(R.string.group_type_jushi);
		titles[2] = getResources().getString(R.string.group_type_gongxiu);
		PagerFragmentAdapter adapter =
				new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
		ViewPagerManage viewPagerManage = new ViewPagerManage();
		viewPagerManage.showPager(this, mViewPager, mIndicator, adapter, groupType, count);
	}

	private void initEmpty() {

	}

	@OnClick(R.id.title_back)
	public void onViewClicked() {
		finish();
	}

	/**
	 * With no threadMode given, EventBus delivers the message on the thread that posted it.
	 */
	@Subscribe
	public void onEventMainThread(EventBusMessage message) {
		// Any exception raised while handling the message is reported here rather than thrown back
		// to the poster.
		try {
			switch (message.getType()) {
				// Only type 266 is handled, by calling dismissLoading; every other type is
				// ignored.
				case 266:
					dismissLoading();
					break;

				default:
					break;
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}
}
