/*
 * Shows one entry, currentBuddha, taken from the launching intent: its title, header image, text,
 * a pager of its images, and background music whenever the screen starts, if a preference allows
 * it. Tapping the replace label takes one of two paths. It either opens BuddhaSelectGDActivity and
 * saves ids to preferences on a background task, or it shows a dialog whose onCancel callback
 * saves the choice. That callback may reassign sourceBuddha's slot, logs a ModifyBuddhaOrder,
 * starts a network task, posts EventBus messages carrying a TempleActivity intent, and finishes.
 * currentBuddha's id is the index into the FoTangConstants image and music arrays.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.ModifyBuddhaOrderDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.ModifyBuddhaOrder;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.widget.helper.ViewpPagerTransformer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuddhaDetailsGDActivity extends BaseActivity implements AnimationManage.AnimationListener {
	private static final String TAG = "BuddhaDetailsActivity";
	private TextView titleView;
	/**
	 * Built in initViewPager over pageViews, one inflated view per image of currentBuddha.
	 */
	private ImagesPagerAdapter pagerAdapter;

	@Bind(R.id.clound1)
	ImageView mCloundImage1;
	@Bind(R.id.clound2)
	ImageView mCloundImage2;
	@Bind(R.id.clound3)
	ImageView mCloundImage3;
	@Bind(R.id.clound4)
	ImageView mCloundImage4;

	@Bind(R.id.buddhadetails_image)
	ImageView mBuddhadetailsImage;
	@Bind(R.id.buddhadetails_content)
	TextView mBuddhadetailsContent;
	@Bind(R.id.buddhadetails_replace)
	TextView mBuddhadetailsReplace;
	@Bind(R.id.buddhadetails_viewpager)
	ViewPager mViewPager;
	/**
	 * Cancelled in onDestroy, like postTask and saveTask.
	 */
	private AsyncTask loadIdTask;
	/**
	 * 与启请佛相关
	 */
	GDBuddhaBean sourceBuddha;

	/**
	 * Must be present in the intent: loadIntentData, the pager and playback all read its id
	 * without a null check.
	 */
	GDBuddhaBean currentBuddha;

	GDBuddhaDao buddhaDao;
	private int pageIndex = 0;
	private List<View> pageViews = new ArrayList<View>();
	MediaPlayer player;
	public ModifyBuddhaOrderDao modifyOrderDao;

	/**
	 * The order matters: initTitleAndClouds sets titleView, which loadIntentData fills, and
	 * loadIntentData sets currentBuddha before initViewPager indexes the image arrays with its id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buddhadetails_gd);
		ButterKnife.bind(this);
		initTitleAndClouds();
		loadIntentData();
		initViewPager();
		initListeners();
	}

	private void initViewPager() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// One page per image in currentBuddha's row; a row of 3 image ids gives 3 pages.
		for (int i = 0; i < FoTangConstants.buddhaImageIds[currentBuddha.getBuddhaId()].length; i++) {
			// Inflated with no parent; ImagesPagerAdapter.instantiateItem attaches it to the
			// pager.
			View view = LayoutInflater.from(this).inflate(R.layout.item_buddha_detail, null);
			pageViews.add(view);
		}
		pagerAdapter = new ImagesPagerAdapter(pageViews);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOffscreenPageLimit(2);
		// A negative margin of 160 pixels pulls neighbouring pages into view beside the current
		// page, drawn through the transformer.
		mViewPager.setPageMargin(-160);
		mViewPager.setPageTransformer(false, new ViewpPagerTransformer());
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

	private void initTitleAndClouds() {
		titleView = (TextView) findViewById(R.id.title_name);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The activity is passed in as the AnimationListener, and its three callbacks below are
		// empty.
		new AnimationManage().floatUp(this, this, mCloundImage1, mCloundImage2, mCloundImage3, mCloundImage4);
	}

	private void initListeners() {
	}

	@Override
	public void animationStarted(Animation a) {
	}

	@Override
	public void animationEnded(Animation a) {
	}

	@Override
	public void animationRepeated(Animation a) {
	}

	/**
	 * Called from every onStart, so each start builds a new player; onStop releases it.
	 */
	private void startPlayback() {
		player = MediaPlayer.create(this, FoTangConstants.buddhaMusicIds[currentBuddha.getBuddhaId()]);
		player.start();
		// When TelephonyUtils reports a stop, the listener stops the current player.
		registerStopListener();
	}

	private void registerStopListener() {
		try {
			TelephonyUtils mTelephonyUtils = new TelephonyUtils(this);
			mTelephonyUtils.setStopListener(new TelephonyUtils.StopListener() {
				@Override
				public void onStop() {
					if (player != null)
						player.stop();
				}
			});
		} catch (Exception e) {
			// A failure here is reported but not thrown, so music already started keeps playing.
			ExCatch.reportException(e);
		}
	}

	/**
	 * Registers with EventBus here, matched by unregister in onDestroy. "fo_tang_buddha_bean" may
	 * be missing, which leaves sourceBuddha null.
	 */
	private void loadIntentData() {
		EventBus.getDefault().register(this);
		buddhaDao = new GDBuddhaDao(this);
		modifyOrderDao = new ModifyBuddhaOrderDao(this);
		String repeatStatus = getIntent().getStringExtra("type");
		sourceBuddha = (GDBuddhaBean) getIntent().getSerializableExtra("fo_tang_buddha_bean");
		// A missing type gives an empty label, which never equals the ling_qing_fo string, so
		// onClick then takes the dialog path.
		if (repeatStatus == null)
			repeatStatus = "";
		mBuddhadetailsReplace.setText(repeatStatus);
		currentBuddha = (GDBuddhaBean) getIntent().getSerializableExtra("buddha_details");
		titleView.setText(currentBuddha.getName());
		mBuddhadetailsImage.setImageResource(FoTangConstants.buddhaImageIds[currentBuddha.getBuddhaId()][0]);
		mBuddhadetailsContent.setText(currentBuddha.getContents());
	}

	@OnClick({R.id.buddhadetails_replace})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.buddhadetails_replace:
				// The label text picks the path: if it equals ling_qing_fo, open the selection
				// screen and store ids; otherwise ask through the dialog.
				if (mBuddhadetailsReplace.getText().toString().equals(getString(R.string.ling_qing_fo))) {
					startActivity(new Intent(this, BuddhaSelectGDActivity.class));
					loadIdTask = new LoadBuddhaIdDB().executeOnExecutor(Executors.newCachedThreadPool(), new GDBuddhaBean[]{currentBuddha});
					break;
				}
				DialogManage dialogManage = new DialogManage();
				dialogManage.showTwoButtonDialog(this, getString(R.string.qing_fo_tip_gd),
						getString(R.string.cancel), getString(R.string.confirm), new DialogManage.OnBtn2Listener() {
							@Override
							public void onConfirm() {
							}

							// The save runs in onCancel; onConfirm does nothing.
							@Override
							public void onCancel() {
								currentBuddha.setCreateTime(DateUtil.formatNow(DateUtil.FORMAT_SECOND));
								// Stays 0 unless the replace branch logs an order, and it reaches
								// BuddhaDetailsPost as the key for deleting that order.
								long stamp = 0l;
								if (sourceBuddha != null && sourceBuddha.isCustom()) {
									// Custom case: the page index becomes the custom type and the
									// current id the custom id, then the source's id and position
									// are taken over. currentBuddha becomes custom, so the
									// database update and network post below are skipped.
									currentBuddha.setBuddhaCustomType(mViewPager.getCurrentItem());
									currentBuddha.setBuddhaCustomId(currentBuddha.getBuddhaId());
									currentBuddha.setCustom(sourceBuddha.isCustom());
									currentBuddha.setBuddhaId(sourceBuddha.getBuddhaId());
									currentBuddha.setBuddhaPath("");
									currentBuddha.setPosition(sourceBuddha.getPosition());
								} else if (sourceBuddha == null || sourceBuddha.getBuddhaId() == 0) {
									if (sourceBuddha != null)
										currentBuddha.setPosition(sourceBuddha.getPosition());
								} else {
									// Replacement: with source id 5 at position 2 and current id
									// 8, the order logged is {position 2, oldId 5, newId 8, time
									// stamp}. Current then takes position 2, and the source is
									// saved as position -1, unselected, type 0.
									ModifyBuddhaOrder order = new ModifyBuddhaOrder();
									order.setPosition(sourceBuddha.getPosition());
									order.setOldId(sourceBuddha.getBuddhaId());
									order.setNewId(currentBuddha.getBuddhaId());
									stamp = new Date().getTime();
									order.setTime(stamp);
									modifyOrderDao.addOrder(order);
									currentBuddha.setPosition(sourceBuddha.getPosition());
									sourceBuddha.setPosition(-1);
									sourceBuddha.setSelected(false);
									sourceBuddha.setBuddhaType(0);
									sourceBuddha.setCreateTime(DateUtil.formatNow(DateUtil.FORMAT_SECOND));
									buddhaDao.update(sourceBuddha);
								}
								currentBuddha.setCreateTime(DateUtil.formatNow(DateUtil.FORMAT_SECOND));
								currentBuddha.setSelected(true);
								// The selected page becomes the type; the third page gives 2.
								currentBuddha.setBuddhaType(mViewPager.getCurrentItem());
								Intent intent = new Intent(BuddhaDetailsGDActivity.this, TempleActivity.class);
								intent.putExtra("please_buddha_result", currentBuddha);
								intent.putExtra("fo_tang_buddha_bean", sourceBuddha);
								if (!currentBuddha.isCustom()) {
									buddhaDao.update(currentBuddha);
									// The argument order (current, source, stamp) must match the
									// casts in replaceOrRequest; stamp is boxed to a Long here.
									postTask = new BuddhaDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(), currentBuddha, sourceBuddha, stamp);
								}
								// Message 183 carries the intent with both beans; the other
								// messages carry only their type numbers, posted in this order.
								EventBus.getDefault().post(new EventBusMessage(15));
								EventBus.getDefault().post(new EventBusMessage(183, intent));
								EventBus.getDefault().post(new EventBusMessage(15));
								EventBus.getDefault().post(new EventBusMessage(16));
								releasePlayer();
								finish();
							}
						});
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Subscribe
	public void onEventMainThread(EventBusMessage message) {
		switch (message.getType()) {
			case 14:
				finish();
				break;
		}
	}

	class ImagesPagerAdapter extends PagerAdapter {

		private List<View> views;

		public ImagesPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Sets the image each time a page is created, using the position as the column in
			// currentBuddha's row; pageViews has exactly the row's length.
			ImageView iv = (ImageView) views.get(position).findViewById(R.id.item_duddha_image);
			iv.setImageResource(FoTangConstants.buddhaImageIds[currentBuddha.getBuddhaId()][position]);
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping existing
		 * ones.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	/**
	 * The catch absorbs the IllegalStateException that isPlaying throws on a player onStop has
	 * already released.
	 */
	final void releasePlayer() {
		if (player != null)
			try {
				if (player.isPlaying())
					player.stop();
				player.release();
			} catch (Exception e) {
			}
	}

	AsyncTask postTask;

	/**
	 * Cancels each pending task with interruption, then drops the reference.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		releasePlayer();
		if (saveTask != null) {
			saveTask.cancel(true);
			saveTask = null;
		}
		if (postTask != null) {
			postTask.cancel(true);
			postTask = null;
		}

		if (loadIdTask != null) {
			loadIdTask.cancel(true);
			loadIdTask = null;
		}

	}

	private AsyncTask saveTask;

	private class BuddhaDetailsDB extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return saveBuddha((GDBuddhaBean[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			finishSave((Integer) o);
		}

		/**
		 * Always returns null, which finishSave receives as its result.
		 */
		protected Integer saveBuddha(GDBuddhaBean... params) {
			try {
				GDBuddhaBean buddha = params[0];
				buddhaDao.insert(buddha);
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return null;
		}

		/**
		 * Runs on the main thread through onPostExecute, then posts messages 15 and 16 and closes
		 * the screen.
		 */
		protected void finishSave(Integer result) {
			super.onPostExecute(result);
			try {
				EventBus.getDefault().post(new EventBusMessage(15));
				EventBus.getDefault().post(new EventBusMessage(16));
				finish();
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}

	class BuddhaDetailsPost extends android.os.AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return replaceOrRequest(params);
		}

		/**
		 * If the old entry has a non-zero id, it asks the server to replace old with new, and an
		 * empty Error deletes the pending order logged under stamp. Otherwise it sends a request,
		 * and an empty Error or the already_please_buddha message marks the bean updated. On any
		 * other result the order or flag stays as it was.
		 */
		protected Void replaceOrRequest(Object... params) {
			try {

				GDBuddhaBean buddha = (GDBuddhaBean) params[0];
				GDBuddhaBean oldBuddha = (GDBuddhaBean) params[1];
				long stamp = (long) params[2];
				if (buddha != null) {
					if (oldBuddha != null && oldBuddha.getBuddhaId() != 0) {
						AppCall call = TempleHttp.replace_old(oldBuddha.getBuddhaId(), buddha.getBuddhaId());
						if (call != null && "".equals(call.Error)) {
							// 成功
							modifyOrderDao.deleteOrderByTime(stamp);
						}
					} else {
						AppCall call = TempleHttp.sendBuddhaRequest(buddha.getBuddhaId());
						if (call != null && ("".equals(call.Error)
								|| getString(R.string.already_please_buddha).equals(call.Error))) {
							// 请佛成功
							buddhaDao.markSuccessUpdated(buddha);
						}
					}
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The preference defaults to true, so music plays until the setting is turned off.
		if (SpUtil.getBoolean(this, "fotangsetting_iv3", true)) {
			startPlayback();
		}
	}

	@Override
	protected void onStop() {
		// Releases the player but keeps the field, so releasePlayer in onDestroy hits the same
		// released instance.
		super.onStop();
		if (player != null) {
			try {
				if (player.isPlaying())
					player.stop();
				player.release();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Started just after the selection screen opens. It stores currentBuddha's row id under
	 * "replace_buddha_id" and its id under "old_buddha_id" in preferences.
	 */
	private class LoadBuddhaIdDB extends android.os.AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return saveBuddhaIds((GDBuddhaBean[]) params);
		}

		protected Void saveBuddhaIds(GDBuddhaBean... params) {
			try {

				GDBuddhaBean buddha = params[0];
				int id = buddha.get_Id();
				SpUtil.putInt(BuddhaDetailsGDActivity.this, "replace_buddha_id", id);
				SpUtil.putInt(BuddhaDetailsGDActivity.this, "old_buddha_id", buddha.getBuddhaId());
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return null;
		}
	}
}
