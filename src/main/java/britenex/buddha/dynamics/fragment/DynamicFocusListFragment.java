/*
 * Shows a paged feed of dynamics in one of three modes chosen by the fragment argument, above a
 * horizontal strip of recommended users. Each load runs a GetHotDynamicsPost AsyncTask on a fresh
 * cached thread pool. The task copies pageIndex when it is built, fetches that page in the
 * background and, on the main thread, either replaces dynamicList (page 1) or appends to it, then
 * shows a tip when the list is empty. pageIndex is shared state: refresh paths reset it to 1 and
 * load-more paths increment it before starting a task. EventBus messages patch items in place or
 * trigger reloads, and onDestroyView unregisters, cancels tasks and releases location.
 */
package britenex.buddha.dynamics.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.chat.adapter.MasterRecomAdapter;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.chat.presenter.UserRecomendPresenter;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CustomRecyclerView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新动态关注
 */
public class DynamicFocusListFragment extends BaseFragment implements IUserListV, PullToRefreshLayout.OnRefreshListener, SuperRecyclerView.LoadingListener {

    /**
     * Bundle key under which newInstance stores the mode and initList reads it back.
     */
    private static final String DYNAMIC_TYPE_KEY = "dynamic_type";
    @Bind(R.id.dynamic_list_recycle_view)
    SuperRecyclerView mListRecycleView;
    @Bind(R.id.pull_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.recommend_user_layout)
    LinearLayout mRecommendUserLayout;
    @Bind(R.id.more_layout)
    RelativeLayout mMoreUserLayout;
    @Bind(R.id.go_to_check_master_btn)
    TextView mRecommendUserBtn;
    @Bind(R.id.dynamic_user_recycle_view)
    CustomRecyclerView mUserRecycleView;
    @Bind(R.id.supernestedscrollview)
    PullNestScrollView mSuperNestScrollView;
    @Bind(R.id.dynamic_list_tip_action)
    TextView mTipAction;
    @Bind(R.id.dynamic_list_tip_layout)
    LinearLayout mTipLayout;
    @Bind(R.id.no_data_tip)
    TextView mTipView;
    private DynamicListAdapter dynamicAdapter;
    private List<DynamicListModel> dynamicList = new ArrayList<>();
    private List<ThemeModel> themeList = new ArrayList<>();
    private int dynamicType = 2;//1代表推荐动态，2代表关注动态 ,3代表附近动态
    /**
     * 1-based page to fetch next; refreshes and most reloads set it to 1, load-more increments it,
     * and each GetHotDynamicsPost copies it when constructed.
     */
    private int pageIndex = 1;
    /**
     * Sent with every list request alongside the page number.
     */
    private int pageSize = 10;
    private boolean isLoading = false;
    /**
     * Most recent list task from loadDynamics, onRefresh or onLoadMore; onDestroyView cancels it.
     */
    private AsyncTask<String, String, List<DynamicListModel>> hotDynamicsTask;
    private AsyncTask<String, String, List<ThemeModel>> themeTask;
    //show user recommend
    MasterRecomAdapter recommendAdapter;
    /**
     * Request code onActivityResult checks before asking for location permission again.
     */
    private static final int requestCodeLocation=100;
    UserRecomendPresenter recommendPresenter;
    /**
     * Last fix from the location listener or from a type 113 event; the nearby branch of
     * GetHotDynamicsPost cannot load without it.
     */
    AMapLocation currentLocation;
    /**
     * Created only in startLocation, so it is null before the first location request and after
     * onDestroyView.
     */
    LocationPresenter locationPresenter=null;
    private String searchKey;

    /**
     * Stores the mode in the arguments; initList reads it there and keeps the default of 2 if the
     * key is missing.
     */
    public static DynamicFocusListFragment newInstance(int type) {
        DynamicFocusListFragment listFragment = new DynamicFocusListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DYNAMIC_TYPE_KEY, type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @Bind fields from this view.
        View view = View.inflate(getContext(), R.layout.fragment_dynamic_focus_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initList reads the arguments and builds both adapters before setListeners
        // and the EventBus registration, so scroll callbacks and events only arrive once the
        // adapters exist.
        setupViews();
        initList();
        setListeners();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initList() {
        // Falls back to the current value, 2, when the argument was not set.
        dynamicType = getArguments().getInt(DYNAMIC_TYPE_KEY, dynamicType);
        dynamicAdapter = new DynamicListAdapter(getContext(), dynamicList, dynamicType);
        RecyclerViewManage viewManage = new RecyclerViewManage(getContext());
        // The list is set up for load-more only; this fragment becomes its LoadingListener on the
        // next line.
        viewManage.setupLoadMoreOnly(mListRecycleView, dynamicAdapter, viewManage.createLinearLayoutManager(1));
        mListRecycleView.setLoadingListener(this);
        dynamicAdapter.notifyDataSetChanged();

        //user recommend list
        recommendPresenter = new UserRecomendPresenter(getContext(), this, "");
        recommendAdapter = new MasterRecomAdapter(getContext(), recommendPresenter.getUsers(),0,searchKey);
        recommendAdapter.setShowFollowButton(true);
        recommendAdapter.setClickListener(new MasterRecomAdapter.OnClickListener() {
            @Override
            public void onItemClick(Fans fans, int position) {

            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        // Horizontal, so recommended users scroll sideways inside the nested scroll view.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserRecycleView.setLayoutManager(lm);
        mUserRecycleView.setAdapter(recommendAdapter);
        // First load: pageIndex is still 1 here, so the result replaces the list instead of being
        // appended.
        new GetHotDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
        recommendPresenter.loadUsers();
        mSuperNestScrollView.setCanPullDown(true);
    }

    private void setupViews() {

    }

    private void setListeners() {
        pullToRefreshLayout.setOnRefreshListener(this);
        mSuperNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load-more fires only when scrollY equals exactly the content height minus 10
                // minus the viewport height; with content 2000 and viewport 800 that is scrollY
                // 1190, and a scroll that jumps past that value does not trigger it.
                if(scrollY == (v.getChildAt(0).getMeasuredHeight() - 10 - v.getMeasuredHeight())){
                    onLoadMore();
                }
            }
        });
    }
    /**
     * Both the button and the more row open MasterNewActivity with type 0; the ids reach this
     * method through debounced click listeners.
     */
    @OnClick({R.id.go_to_check_master_btn,R.id.more_layout})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.go_to_check_master_btn:
            case R.id.more_layout:
                startActivity(new Intent(getContext(), MasterNewActivity.class).putExtra("type",0));
                break;
        }
    }
    /**
     * start location
     */
    final void startLocation() {
        locationPresenter = new LocationPresenter(getActivity(), false);
        locationPresenter.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null fix shows a toast and, in nearby mode with nothing listed yet, the
                // location tip; a non-null fix stops and destroys the presenter after that first
                // usable fix.
                currentLocation = aMapLocation;
                if (currentLocation == null) {
                    showToast("请检查定位权限是否开启", Toast.LENGTH_SHORT);
                    if (dynamicType == 3 && dynamicList != null && dynamicList.size() == 0) {
                        showLocationTip();
                    }
                }
                if (currentLocation != null) {
                    locationPresenter.stopLocation();
                    locationPresenter.destroyLocation();
                }
                // Reloads page 1 in either case; in nearby mode with no location the task returns
                // no data and onPostExecute shows the location tip again.
                pageIndex = 1;
                loadDynamics();
            }
        });
        locationPresenter.startLocation();
    }

    /**
     * 检查定位权限是否开启
     */
    private void requestLocationPermission() {
        // Granted starts a fix through startLocation; refused shows a toast and the location tip,
        // whose action button leads back here.
        GCPermission.getInstance().request(getActivity(), new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    startLocation();
                } else {
                    showToast(getString(R.string.refuse_permission), 0);
                    showLocationTip();
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void loadDynamics() {
        // Each call makes its own cached thread pool, so tasks never wait on each other and an
        // earlier, slower task can finish after a later one.
        hotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage msg) {
        try {
            int type = msg.getType();
            if (113 == type) {
                // Type 113 carries an AMapLocation and is used only in nearby mode; page 1 is
                // reloaded only while the list is still empty, so a later fix does not reset a
                // list already shown.
                if (dynamicType == 3) {
                    currentLocation = (AMapLocation) msg.getContent();
                    if (currentLocation != null && dynamicType == 3 && dynamicList != null && dynamicList.size() == 0) {
                        pageIndex = 1;
                        loadDynamics();
                    }
                    if (currentLocation != null) {
                        locationPresenter.stopLocation();
                        locationPresenter.destroyLocation();
                    }
                }
            } else if (80 == type) {
                // Type 80 reloads page 1 and the recommended users; in follow mode the tips are
                // hidden first, and onPostExecute shows them again if the list stays empty.
                pageIndex = 1;
                loadDynamics();
                if(recommendPresenter!=null){
                    recommendPresenter.loadUsers();
                }
                if(dynamicType==2){
                    hideTips();
                }
            }else if(116==type){
                // Reloads with pageIndex as it stands, so unless it is 1 the result is appended
                // rather than replacing the list.
                mListRecycleView.scrollToPosition(1);
                loadDynamics();
            } else if (271 == type) {
                //删除动态
                int dynamicId = (int) msg.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        dynamicList.remove(i);
                        dynamicAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (272 == type) {
                //点赞
                int dynamicId = (int) msg.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        // The count is set before the flag because it reads the old flag: with
                        // isThumb 1 and 5 thumbs the item ends at 4 thumbs and isThumb 0,
                        // otherwise at 6 and 1.
                        dynamicList.get(i).setTotalThumbs(dynamicList.get(i).getIsThumb() == 1 ? dynamicList.get(i).getTotalThumbs() - 1 : dynamicList.get(i).getTotalThumbs() + 1);
                        dynamicList.get(i).setIsThumb(dynamicList.get(i).getIsThumb() == 1 ? 0 : 1);
                        dynamicAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (274 == type) {
                //评论+
                int dynamicId = (int) msg.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        dynamicList.get(i).setTotalComments(dynamicList.get(i).getTotalComments() + 1);
                        dynamicAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (273 == type) {
                //评论-
                int dynamicId = (int) msg.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    // The >= 1 check keeps the count from going below zero; a matching item with 0
                    // comments is skipped and the loop goes on to later items.
                    if (dynamicList.get(i).getId() == dynamicId && dynamicList.get(i).getTotalComments() >= 1) {
                        dynamicList.get(i).setTotalComments(dynamicList.get(i).getTotalComments() - 1);
                        dynamicAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (275 == type) {
                //分享
                int dynamicId = (int) msg.getContent();
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).getId() == dynamicId) {
                        dynamicList.get(i).setTotalShares(dynamicList.get(i).getTotalShares() + 1);
                        dynamicAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }else if(280 == type){
                if (recommendPresenter!=null){
                    // Types 280 and 281 both carry a user code String and clear the follow flag on
                    // the first recommended user with that code; a null code throws at equals and
                    // ends in the catch.
                    String fansCode = (String) msg.getContent();
                    for (int i=0;i<recommendPresenter.getUsers().size();i++){
                        if(fansCode.equals(recommendPresenter.getUsers().get(i).getCode())){
                            recommendPresenter.getUsers().get(i).setFocous(false);
                            recommendAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }else if(281 == type){
                String fansCode = (String) msg.getContent();
                if (recommendPresenter!=null){
                    for (int i=0;i<recommendPresenter.getUsers().size();i++){
                        if(fansCode.equals(recommendPresenter.getUsers().get(i).getCode())){
                            recommendPresenter.getUsers().get(i).setFocous(false);
                            recommendAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh from the SuperRecyclerView: back to page 1, then users and list reload;
        // onRefresh(PullToRefreshLayout) below does the same for the other refresh control.
        this.pageIndex = 1;
        if(recommendPresenter!=null){
            recommendPresenter.loadUsers();
        }
        hotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the task starts, which takes it when it is created.
        pageIndex++;
        hotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void showUsers(List<Fans> users, boolean refresh) {
        // All three presenter callbacks keep the recommendation strip hidden and end the loading
        // state; they differ only in the button, which is hidden once users arrive and shown after
        // a network error or when loading ends.
        try {
            mRecommendUserLayout.setVisibility(View.GONE);
            recommendAdapter.notifyDataSetChanged();
            mRecommendUserBtn.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            mRecommendUserLayout.setVisibility(View.GONE);
            recommendAdapter.notifyDataSetChanged();
            mRecommendUserBtn.setVisibility(View.VISIBLE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            mRecommendUserLayout.setVisibility(View.GONE);
            recommendAdapter.notifyDataSetChanged();
            mRecommendUserBtn.setVisibility(View.VISIBLE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Loads theme data with argument 3 in the background; on a non-empty result it replaces
     * themeList and hangs it on the first dynamics entry, while a null or empty result leaves
     * themeList unchanged.
     */
    class GetTopThemeData extends AsyncTask<String, String, List<ThemeModel>> {

        private GetTopThemeData() {
        }

        @Override
        protected List<ThemeModel> doInBackground(String... params) {
            // Stays null when the call throws, and onPostExecute then skips the list update.
            List<ThemeModel> themeModels = null;
            try {
                DataHandle<List<ThemeModel>> dataHandle = new DataHandle<>(new ArrayList<ThemeModel>());
                themeModels = dataHandle.appCallPost(AppCallPost.getTopThemeData(3), new TypeToken<ArrayList<ThemeModel>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return themeModels;
        }

        @Override
        protected void onPostExecute(List<ThemeModel> themeModels) {
            super.onPostExecute(themeModels);
            try {
                if (mListRecycleView != null) {
                    // The refresh indicator is ended even when no themes came back.
                    mListRecycleView.completeRefresh();
                    if (themeModels != null && themeModels.size() != 0) {
                        themeList.clear();
                        themeList.addAll(themeModels);
                        if (dynamicList != null && dynamicList.size() > 0) {
                            if (themeList != null && themeList.size() > 0) {
                                dynamicList.get(0).themeModels = themeList;
                            }
                            dynamicAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Fetches one page for the current mode and merges it into dynamicList on the main thread.
     */
    class GetHotDynamicsPost extends AsyncTask<String, String, List<DynamicListModel>> {
        /**
         * Set only in the location-less nearby branch; onPostExecute shows it as a toast only when
         * the merged list is empty and the mode is neither 2 nor 3.
         */
        private String loadError = "";
        private final int requestPage = pageIndex;

        private GetHotDynamicsPost() {
        }

        @Override
        protected List<DynamicListModel> doInBackground(String... params) {
            List<DynamicListModel> dynamicLists = null;
            try {
                DataHandle<List<DynamicListModel>> dataHandle = new DataHandle<>(new ArrayList<DynamicListModel>());
                // Modes 1 and 2 need only the device id; any other mode is treated as nearby and
                // sends the location's longitude and latitude as strings.
                if (dynamicType == 1) {
                    dataHandle.appCallPost(AppCallPost.getListRecommandDynamics(Utils.getDeviceId2(), requestPage, pageSize), new TypeToken<ArrayList<DynamicListModel>>() {
                    }.getType());
                } else if (dynamicType == 2) {
                    dataHandle.appCallPost(AppCallPost.getListFollowDynamics(Utils.getDeviceId2(), requestPage, pageSize), new TypeToken<ArrayList<DynamicListModel>>() {
                    }.getType());
                } else {
                    if (currentLocation != null) {
                        dataHandle.appCallPost(AppCallPost.getListNearByDynamics(String.valueOf(currentLocation.getLongitude()),
                                String.valueOf(currentLocation.getLatitude()), requestPage, pageSize),
                                new TypeToken<ArrayList<DynamicListModel>>() {
                                }.getType());
                    } else {
                        loadError = getString(R.string.dynamic_nearby_location_fail);
                        // Returns null without calling the server; onPostExecute handles it like
                        // an empty page.
                        return dynamicLists;
                    }
                }
                // The response is logged and then read back from dataHandle; an exception anywhere
                // here leaves dynamicLists null.
                LogUtil.getInstance().error(TAG, dataHandle.getAppcallJson());
                dynamicLists = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return dynamicLists;
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> dynamicLists) {
            super.onPostExecute(dynamicLists);
            try {
                if (mListRecycleView != null) {
                    // The page is taken when the task is created, so a later refresh or load-more
                    // does not change which branch runs.
                    if (requestPage != 1) {
                        mListRecycleView.completeLoadMore();
                        pullToRefreshLayout.loadmoreFinish(0);
                        // An empty or failed later page marks the end: page 3 returning nothing
                        // keeps the 20 entries already loaded and sets no-more.
                        if (dynamicLists == null || dynamicLists.size() == 0) {
                            mListRecycleView.setNoMore(true);
                        }
                    } else {
                        // Page 1 clears the old entries before the new ones are added and resets
                        // the no-more flag, so load-more works again.
                        dynamicList.clear();
                        pullToRefreshLayout.refreshFinish(0);
                        mListRecycleView.completeRefresh();
                        mListRecycleView.setNoMore(false);
                    }
                    if (dynamicLists != null && dynamicLists.size() > 0) {
                        dynamicList.addAll(dynamicLists);
                        if (themeList != null && themeList.size() > 0) {
                            // Whichever entry is first after the merge carries the theme list.
                            dynamicList.get(0).themeModels = themeList;
                        }
                    }
                    //关注列表为空的状况,需要显示列表页提示和
                    if (dynamicList != null && dynamicList.size() > 0) {
                        hideTips();
                    } else {
                        if (dynamicType == 2) {//关注
                            if (!UserInfo.isLogin()) {
                                showLoginTip();
                            } else {
                                showFollowEmptyTip();
                            }
                        } else if (dynamicType == 3) {
                            if (dynamicList != null && dynamicList.size() == 0 && currentLocation == null) {
                                showLocationTip();
                            }
                        } else {
                            if (loadError.length() > 0) {
                                showToast(loadError, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                    dynamicAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.pageIndex = 1;
        if(recommendPresenter!=null){
            recommendPresenter.loadUsers();
        }
        hotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex++;
        hotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * The tip's action only switches dynamicType to 1 and starts no load, so the next refresh or
     * load-more task is the one that fetches recommendations.
     */
    private void showFollowEmptyTip() {
        try {
            mTipLayout.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.VISIBLE);
            mTipView.setText(getString(R.string.empty_dynamic_for_focus_tip));
            mTipAction.setVisibility(View.VISIBLE);
            mTipAction.setText(getString(R.string.look_dynamic_recomend));
            mTipAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dynamicType = 1;
                } //去看推荐
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Hides the tip container and both its children; each show method sets all three visible again
     * and replaces the action's listener.
     */
    private void hideTips() {
        try {
            mTipLayout.setVisibility(View.GONE);
            mTipView.setVisibility(View.GONE);
            mTipAction.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    private void showLoginTip() {
        try {
            mTipLayout.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.VISIBLE);
            mTipView.setText(getString(R.string.dynamic_focus_login_tip));
            mTipAction.setVisibility(View.VISIBLE);
            mTipAction.setText(getString(R.string.dynamic_focus_no_login));
            mTipAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 显示附近的定位提示
     */
    final void showLocationTip() {
        try {
            mTipLayout.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.VISIBLE);
            mTipView.setText(getString(R.string.dynamic_location_tip));
            mTipAction.setVisibility(View.VISIBLE);
            mTipAction.setText(getString(R.string.dynamic_no_location));
            mTipAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocationPermission();
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
    

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code and data are ignored; coming back with this request code simply runs the
        // permission check again.
        if (requestCode == requestCodeLocation) {
            requestLocationPermission();
        }
    }
    @Override
    public void onDestroyView() {
        // Cancelling a task before it finishes stops its onPostExecute from running, so these
        // tasks do not touch the unbound views; the location presenter is destroyed and dropped.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (hotDynamicsTask != null) {
            hotDynamicsTask.cancel(true);
            hotDynamicsTask = null;
        }
        if (themeTask != null) {
            themeTask.cancel(true);
            themeTask = null;
        }
        if (locationPresenter != null) {
            locationPresenter.destroyLocation();
            locationPresenter = null;
        }
    }
}
