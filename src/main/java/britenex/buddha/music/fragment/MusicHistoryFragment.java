/*
 * Shows the user's play history as a list. After the view is created, initView builds a
 * MusicListAdapter over the shared historySounds list and starts GetPlayHistoryDB, which reads the
 * saved rows on a background thread, converts them and fixes their URLs. Its onPostExecute then
 * replaces the list's contents in place and redraws. Certain EventBus message types start the same
 * reload, and the handlers in MusicHistoryFragment$1 and $2 read this fragment's fields directly.
 */
package britenex.buddha.music.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicHistoryFragment extends BaseFragment{

    private MusicListAdapter musicListAdapter;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    /**
     * The adapter and the item click handler share this list by reference, and the shown code
     * refills it only with clear and addAll, so all of them keep seeing the same object.
     */
    List<DtoSanskritSound> historySounds = new ArrayList<>();

    private RecyclerViewManage recyclerViewManage;

    private MusicSheetMinePresenter sheetMinePresenter;

    private MusicPlayerDao musicPlayerDao;

    private AsyncTask<Void, Void, List<DtoSanskritSound>> loadHistoryTask;

    public static MusicHistoryFragment newInstance() {
        return  new MusicHistoryFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_music_history, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run before initListener, which attaches the click handler to the adapter
        // created in initView; failures in either are reported through ExCatch instead of being
        // thrown.
        initView();
        initData();
        initListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Stops any refresh or load-more indicator that was left running when the fragment
            // returns to the front.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRecyclerView and mEmptyLayout to null, which onPostExecute checks before
        // it touches the views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        try {
            mEmptyLayout.setEmptyTipImage(R.mipmap.music_empty_icon);
            mEmptyLayout.setVisibility(View.GONE);
            RecyclerViewManage manage = new RecyclerViewManage(getContext());
            mRecyclerView.setLayoutManager(manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
            musicListAdapter = new MusicListAdapter((BaseActivity) getActivity(), historySounds, null);
            musicListAdapter.setLocalMode(true);
            musicListAdapter.setSelectModeValue(true);
            manage.setupStatic(mRecyclerView, musicListAdapter, manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));


            // Runs the load on a new cached thread pool, so it does not queue behind other
            // AsyncTasks on the default serial executor.
            loadHistoryTask = new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initData() {

    }

    private void initListener() {
        try {

            mEmptyLayout.setOnRefreshlistener(new MusicHistoryFragment$1(this));

            musicListAdapter.setOnItemClickListener(new MusicHistoryFragment$2(this));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Types 50, 210, 221 and 222 reload the history from the database; type 80 stops both
            // indicators, sets the refreshing state and hides the empty tip; any other type is
            // ignored.
            switch (message.getType()){
                case 50:
                case 210:
                case 221:
                case 222:
                    loadHistoryTask = new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());
                    break;
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Reads the play history off the main thread and hands it to onPostExecute; a null result
     * means the query or the conversion failed.
     */
    private class GetPlayHistoryDB extends AsyncTask<Void, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            List<DtoSanskritSound> sounds = null;
            try {
                musicPlayerDao = new MusicPlayerDao(getContext());

                List sanskritSounds = musicPlayerDao.queryAll();


                //音频url转换
                sounds = MusicPlayerManage.getInstance(getContext()).toSounds(sanskritSounds);
                if (sounds == null || sounds.size() == 0) {
                } else {
                    for (DtoSanskritSound sound : sounds) {
                        sound.setUrl(Utils.fixMediaUrlPort(sound.getUrl()));
                    }

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Any failure yields null, which onPostExecute handles the same way as an empty
                // history.
                sounds = null;
            }
            return sounds;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                // The view may be destroyed while the query runs; after unbind this field is null
                // and the result is dropped.
                if (mRecyclerView != null) {
                    if (sounds == null || sounds.size() == 0) {

                        // On an empty result, historySounds is emptied so that only the empty tip
                        // is shown.
                        historySounds.clear();
                        // The tip shows the no-history text and a go-to-music action, whose
                        // refresh listener opens the music home screen.
                        mEmptyLayout.showBadNetwork(R.string.music_no_history, R.string.music_go_musics);
                    } else {
                        // Clearing first stops rows from piling up on reload; for example, two
                        // reloads of three saved rows still leave three items.
                        historySounds.clear();
                        historySounds.addAll(sounds);
                        mEmptyLayout.setVisibility(View.GONE);
                    }
                    musicListAdapter.notifyDataSetChanged();
                    // The whole history loads at once, so paging is switched off and both
                    // indicators stop after every load, empty or not.
                    mRecyclerView.setNoMore(true);
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
