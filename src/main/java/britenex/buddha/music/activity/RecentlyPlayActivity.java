/*
 * Displays the play history. A background task reads the records from MusicPlayerDao, converts
 * them to DtoSanskritSound objects with fixed media URLs, and refills historySounds, which
 * MusicListAdapter renders along with a total count. EventBus messages drive updates: type 50
 * reloads the history, and types 210, 221 and 80 ask MusicSheetMinePresenter to refresh the
 * sheets. Clicks open the player for one item, hand the whole history to MusicPlayerManage,
 * confirm and clear the stored history, or open MultipleActivity for editing. onCreate must bind
 * views and run initData before initTitle, because the recycler setup there uses the adapter and
 * manager created in initData.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * Description: 最近播放列表
 */
public class RecentlyPlayActivity extends BaseActivity implements IMusicMySheetV {

    @Bind(R.id.title_back)
    ImageView mTitleBack;//返回
    @Bind(R.id.title_name)
    TextView mTitleName;//标题
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;//右边图标1
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;//右边图标2
    @Bind(R.id.title_text1)
    TextView mTitleText1;//标题文字点击区域
    @Bind(R.id.title_view)
    View mTitleView;//标题控件

    @Bind(R.id.sheet_play_all)
    ImageView mSheetPlayAll;//全部播放图标
    @Bind(R.id.sheet_play_all_tv)
    TextView mSheetPlayAllTv;//全部播放文字
    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;//总数
    @Bind(R.id.sheet_manager)
    ImageView mSheetManager;//管理

    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;//列表
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;//空状态布局
    @Bind(R.id.recently_play_clear_layout)
    LinearLayout mClearHistoryLayout;//清空列表描述栏
    @Bind(R.id.music_play_layout)
    RelativeLayout mPlaytAllLayout;//播放挂件

    /**
     * Shared by the adapter, the load task, the clear dialog and the click handlers. It is only
     * cleared and refilled, never reassigned, so it stays the ArrayList created here, which the
     * Serializable cast in onViewClicked relies on.
     */
    List<DtoSanskritSound> historySounds = new ArrayList<>();
    private RecyclerViewManage recyclerManager;
    MusicListAdapter adapter;
    MusicPlayerDao playerDao;
    /**
     * Holds only the most recently started load, which is the one onDestroy cancels.
     */
    private AsyncTask<Void, Void, List<DtoSanskritSound>> historyTask;

    private MusicSheetMinePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_play);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; until then every posted EventBusMessage reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initData();
        initTitle();
        initListeners();
    }


    /**
     * Creates the DAO, presenter and adapter, then starts the first history load and a sheet
     * refresh; any exception is reported and not rethrown.
     */
    private void initData() {
        try {
            playerDao = new MusicPlayerDao(this);
            presenter = new MusicSheetMinePresenter(this, this);
            // The presenter has to exist before this line, because the adapter receives the sheets
            // it holds at this point; the refresh started below reports back later through the
            // IMusicMySheetV callbacks.
            adapter = new MusicListAdapter(this, historySounds, presenter.getMySheets());
            recyclerManager = new RecyclerViewManage(this);
            adapter.setLocalMode(true);
            adapter.setSelectModeValue(true);
            //查询数据库，显示听过的历史
            historyTask = new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());
            // Of the IMusicMySheetV callbacks answering this refresh, only showMySheets acts, by
            // hiding the adapter's sheet dialog.
            presenter.refreshMySheets(21);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initTitle() {
        try {
            mTitleName.setText(getString(R.string.music_play_history));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setText(getString(R.string.music_clear_play_history2));
            // Called from here rather than from onCreate, and it needs the adapter and
            // recyclerManager from initData, so initData must run first.
            initRecyclerView();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initRecyclerView() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerManager.setupStatic(mRecyclerView, adapter, linearLayoutManager);
            mRecyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initListeners() {
        try {
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refreshing the empty view only shows it again; it does not start a new
                    // history load.
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            });

            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object obj, int position) {
                    // The clicked item is cast to DtoSanskritSound, the element type of
                    // historySounds.
                    playSound(view, (DtoSanskritSound) obj, position);
                }
            });

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Type 50 reloads the history through a fresh GetPlayHistoryDB on a new cached thread pool;
     * 210, 221 and 80 each refresh the sheets; any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 50:
                    //有歌曲听过，刷新最近听过列表
                    historyTask = new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());
                    break;

                case 210:
                case 221:
                    // presenter is nulled in onDestroy, so this check keeps a late message from
                    // failing.
                    if (presenter != null) {
                        presenter.refreshMySheets(21);
                    }
                    break;

                case 80:
                    if (presenter != null) {
                        presenter.refreshMySheets(21);
                    }
                    break;
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (presenter != null) {
                presenter.cancel();
                presenter = null;
            }
            // A cancelled AsyncTask does not run onPostExecute, so this load cannot touch views
            // after the binding is released.
            if (historyTask != null) {
                historyTask.cancel(true);
                historyTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts message 214 and returns true, which consumes the event so the default
        // back handling in super is skipped; other keys, or a post that throws, fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.sheet_manager, R.id.recently_play_clear_layout, R.id.music_play_layout})
    public void onViewClicked(View view) {
        try {
            // Only the sheet_manager branch fills this bundle.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.title_back:
                    EventBus.getDefault().post(new EventBusMessage(214));
                    break;

                case R.id.title_text1:
                    // With no history there is nothing to clear, so a toast replaces the
                    // confirmation dialog.
                    if (historySounds == null || historySounds.size() <= 0) {
                        showToast(getString(R.string.music_no_play_history));
                    } else {
                        showClearDialog();
                    }
                    break;

                // Both branches below need a non-empty history; with none, only a toast is shown.
                case R.id.music_play_layout://播放全部
                    try {
                        //都没播过，不跳转
                        if (historySounds == null || historySounds.size() <= 0) {
                            showToast(getString(R.string.music_play_all_no_list));
                        } else {
                            //如果是这个歌单，就刷新一下，否则播放整个歌单
                            MusicPlayerManage.getInstance(this).getPlayListIndex();
                            // When the player's progress equals -10, it calls playNextByMode. Otherwise
                            // the whole history is handed over from index 0 with -10 as the third
                            // argument, which is the same value the check above compares against.
                            if (MusicPlayerManage.getInstance(this).getProgress() == -10) {
                                MusicPlayerManage.getInstance(this).playNextByMode();
                            } else {
                                MusicPlayerManage.getInstance(this).setPlayListWithSource(historySounds, 0, -10, "");
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    break;

                case R.id.sheet_manager:
                    //进入编辑模式
                    try {
                        bundle.putSerializable("music_list_type", 17);
                        // The history list, type 17 and the adapter's select mode go along as
                        // extras for MultipleActivity to read.
                        bundle.putSerializable("music_list", (Serializable)historySounds);
                        bundle.putBoolean("music_is_my_sheet", adapter.getSelectMode());
                        ActivityUtil.startActivity(this, MultipleActivity.class, bundle);
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * The clearing work runs only from the dialog's non-left button; pressing the left button does
     * nothing in this listener.
     */
    private void showClearDialog() {
        try {
            ConfirmDialog dialog = new ConfirmDialog(
                this, "", getString(R.string.music_clear_play_history_tip),
                getString(R.string.sure), getString(R.string.cancel));
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean isLeftButton) {
                    if (!isLeftButton) {
                        try {
                            // The database is cleared first; if that throws, the catch skips the
                            // list clear, so the screen still matches the stored data.
                            playerDao.clearAll();
                            historySounds.clear();
                            mClearHistoryLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            // The same message 214 is posted by the back key and the back icon.
                            EventBus.getDefault().post(new EventBusMessage(214));
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Opens MusicPlayerActivity with the item as the "sanskrit_sound" extra, but only when
     * MusicAppraise reports it playable; otherwise nothing happens here.
     */
    public void playSound(View v, DtoSanskritSound data, int position) {
        try {
            // 校验是否能否播放
            if (MusicAppraise.getInstance().checkPlayable(RecentlyPlayActivity.this,data)) {
                startActivity(new Intent(RecentlyPlayActivity.this, MusicPlayerActivity.class)
                    .putExtra("sanskrit_sound", data));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Loads the whole history off the main thread and publishes it on the main thread in
     * onPostExecute.
     */
    private class GetPlayHistoryDB extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            try {
                //抓取数据库里播放列表
                List models = playerDao.queryAll();
                List<DtoSanskritSound> list = MusicPlayerManage.getInstance(RecentlyPlayActivity.this)
                    .toSounds(models);
                if (list != null && list.size() != 0) {
                    for (DtoSanskritSound sound : list) {
                        sound.setUrl(Utils.fixMediaUrlPort(sound.getUrl()));
                    }
                }
                return list;
            } catch (Exception e) {
                ExCatch.reportException(e);
                // A failed query yields null, which onPostExecute handles like an empty history.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                // ButterKnife.unbind in onDestroy resets bound views to null, so this check skips
                // the update once the screen is gone.
                if (mRecyclerView != null) {
                    // On a null or empty result historySounds is emptied, so the count below
                    // shows zero.
                    if (sounds == null || sounds.size() == 0) {
                        historySounds.clear();
                        mEmptyLayout.showEmpty(R.string.music_no_play_history);
                    } else {
                        historySounds.clear();
                        historySounds.addAll(sounds);
                        mEmptyLayout.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                    // The whole history arrives from one query, so the list is marked as having
                    // nothing more to load.
                    mRecyclerView.setNoMore(true);
                    // The count is taken after the refill; for example, three stored records give
                    // three sounds, and total_music is formatted with 3.
                    mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), historySounds.size()));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * The sheet list itself is ignored; only the adapter's sheet dialog is hidden.
     */
    @Override
    public void showMySheets(List<SoundSheetModel> data, boolean refreshUI) {
        if (adapter != null) {
            adapter.hideSheetDialog();
        }
    }

    /**
     * Required by IMusicMySheetV; this and hideMySheetsLoading do nothing here.
     */
    @Override
    public void showSheetsEmpty() {
    }

    @Override
    public void hideMySheetsLoading() {
    }
}
