/*
 * Builds the app's home tab: a title bar whose text comes from DateUtils.getLunarMonthDay, a
 * banner carousel, a list of recommended news and a row of tiles that open other screens.
 * onCreateView inflates and binds the layout and registers with EventBus. onViewCreated then sets
 * up the views, starts two background loads whose results reach the carousel and the news list on
 * the main thread, and wires list item clicks. Tile and title taps arrive in onViewClicked through
 * the generated binder, the pay-setting result arrives later in onPaySetLoaded, and onDestroyView
 * undoes the binding and the registration.
 */
package britenex.buddha.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.center.interf.ISystemPaySetV;
import britenex.buddha.center.presenters.SystemPaySetPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemPaySetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicUserHomeActivity;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ISystemPaySetV so that the SystemPaySetPresenter created in loadData can hand its
 * result back through onPaySetLoaded.
 */
public class HomeFragment extends Fragment implements ISystemPaySetV {

    private static final String TAG = "HomeFragment";
    private View rootView;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.app_home_more_layout)
    RelativeLayout mNewsMoreLayout;
    @Bind(R.id.home_new_bottom_layout)
    LinearLayout mNewBottomLayout;
    @Bind(R.id.study_title_xianxian)
    LinearLayout mStudyTitleXianxian;
    @Bind(R.id.study_title_wish)
    LinearLayout mStudyTitleWish;
    @Bind(R.id.study_title_jing_zuo)
    LinearLayout mStudyTitleJingZuo;
    @Bind(R.id.study_title_music)
    LinearLayout mStudyTitleMusic;
    @Bind(R.id.study_title_book)
    LinearLayout mStudyTitleBook;
    @Bind(R.id.news_more_tag)
    ImageView mNewsMoreTag;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mMainChatmessagered;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.main_dynamic_message_tip)
    View mMainDynamicMessageTip;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mMainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;


    private RecyclerViewManage recyclerViewManage;
    /**
     * Replaced in initRecyclerView by the list handed to StudyAdapter; showNews appends to
     * whatever list this field holds and then notifies the adapter.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private StudyAdapter studyAdapter;
    /**
     * Both fields are assigned from executeOnExecutor, which returns the task it has just started.
     */
    private AsyncTask<Void,Void,List<NewsBean>> newsTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    /**
     * pageIndex and pageSize are only read, as the page arguments of the news request, so this
     * class only ever asks for page 1 with 10 items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private AnimationDrawable animationDrawable;
    private SystemPaySetPresenter systemPaySetPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_app_home, container, false);
        // Runs HomeFragment$$ViewBinder.bind and fills every @Bind field, so anything that touches
        // those fields has to come after this call.
        ButterKnife.bind(this, rootView);
        // EventBus refuses to register an object with no @Subscribe method, so the empty
        // onEventMainThread below keeps this call from failing.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it creates studyAdapter, which setListeners uses. It also sets
        // up the carousel and list that the tasks started by loadData fill in when they finish.
        initViews();
        loadData();
        setListeners();

    }

    private void initViews() {
        mTitleBack.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.home));
        // If the date lookup throws, the text view is hidden instead of being left blank, and the
        // failure is not reported.
        try {
            String lunarMonthDay = DateUtils.getLunarMonthDay(getContext());
            mTitleText1.setText(lunarMonthDay);
        } catch (Exception e) {
            mTitleText1.setVisibility(View.GONE);
        }
        initRecyclerView();
        mCarouselFigureView.setViewPagerSpeed(1000);
        // Hidden at start, though it keeps its click binding to the news home screen.
        mNewBottomLayout.setVisibility(View.GONE);
    }

    private void initRecyclerView() {

        recyclerViewManage = new RecyclerViewManage(getContext());
        newsList = new ArrayList<>();
        studyAdapter = new StudyAdapter(getContext(), newsList);
        // The number passed to createLinearLayoutManager is forwarded unchanged to
        // RecyclerViewManage.
        recyclerViewManage.setupStatic(mSuperRecyclerview, studyAdapter, recyclerViewManage.createLinearLayoutManager(1));
        // Turned off so the list does not take part in nested scrolling with its parent container.
        mSuperRecyclerview.setNestedScrollingEnabled(false);
    }

    private void loadData() {
        // Each task runs on its own newly created cached thread pool. The empty Integer[] and
        // Void[] arrays become the tasks' params and must keep those runtime types for the casts
        // in doInBackground.
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
        newsTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        // The pay-setting outcome arrives later through onPaySetLoaded.
        systemPaySetPresenter = new SystemPaySetPresenter(getContext(),this);


        // Writes resolved storage paths to the log at error level; getDir also creates the "test"
        // directory if it does not exist yet.
        LogUtil.getInstance().error(TAG,"Environment.getRootDirectory(): " + Environment.getRootDirectory());
        LogUtil.getInstance().error(TAG,"Environment.getExternalStoragePublicDirectory(): " + Environment.getExternalStoragePublicDirectory("test"));
        LogUtil.getInstance().error(TAG,"Environment.getExternalStorageDirectory(): " + Environment.getExternalStorageDirectory()+"/"+ MainApplication.instance.getPackageName());
        LogUtil.getInstance().error(TAG,"Environment.getDownloadCacheDirectory(): " + Environment.getDownloadCacheDirectory()+"/"+ MainApplication.instance.getPackageName());
        LogUtil.getInstance().error(TAG,"Environment.getDataDirectory(): " + Environment.getDataDirectory()+"/"+ MainApplication.instance.getPackageName());

        LogUtil.getInstance().error(TAG,"getExternalFilesDir(): " + MainApplication.instance.getExternalFilesDir("test"));
        LogUtil.getInstance().error(TAG,"getExternalCacheDir(): " + MainApplication.instance.getExternalCacheDir());
        LogUtil.getInstance().error(TAG,"getFilesDir(): " + MainApplication.instance.getFilesDir());
        LogUtil.getInstance().error(TAG,"getCacheDir(): " + MainApplication.instance.getCacheDir());

        LogUtil.getInstance().error(TAG,"getDatabasePath(): " + MainApplication.instance.getDatabasePath("test"));
        LogUtil.getInstance().error(TAG,"getDir(): " + MainApplication.instance.getDir("test", Context.MODE_PRIVATE));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only forwards to the base class; hiding or showing the tab does not reload anything.
        super.onHiddenChanged(hidden);
    }

    private void setListeners() {
        // StudyAdapter passes the tapped row's item as Object, and it is cast to NewsBean here, so
        // every adapter item has to be a NewsBean.
        studyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                openNewsDetail(view, (NewsBean) object, position);
            }

            /**
             * Type 2001 opens in a web page, everything else in the news detail screen.
             */
            public void openNewsDetail(View v , NewsBean newsBean, int position) {
                try {
                    if(newsBean.getNewsTypeId() == 2001){
                        // String.replace changes every "p=" in the URL, and only the query's "?p="
                        // matches. With package code C and id 7 this gives
                        // "...life.html?p=C&uc=&id=7", and uc stays empty.
                        String newUrl = "https://m.host.example/h5/life.html?p=&uc=&id=" + newsBean.getId();
                        newUrl = newUrl.replace("p=","p="+ PackageJudgeUtil.getPackageCode(getContext()));
                        // The web screen receives the title, the built URL and the item id under
                        // the keys shown.
                        startActivity(new Intent(getContext(), DepthWebActivity.class)
                                .putExtra("new_title_name",newsBean.getTitle())
                                .putExtra("new_load_url",newUrl)
                                .putExtra("new_load_id",newsBean.getId()));
                    }else {
                        // The detail screen gets the id and the type id under keys named
                        // sanskritSoundTypeId1 and sanskritSoundTypeId2, plus the title as "name".
                        startActivity(new Intent(getContext(), NewsDetail.class)
                                .putExtra("sanskritSoundTypeId1",newsBean.getId())
                                .putExtra("sanskritSoundTypeId2",newsBean.getNewsTypeId())
                                .putExtra("name",newsBean.getTitle()));
                    }
                } catch (Exception e) {
                    // A failure here, such as a null item or a detached fragment, is reported and
                    // the tap is dropped.
                    ExCatch.reportException(e);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields through the generated binder. Unregistering pairs with
        // the register in onCreateView, so EventBus lets go of this fragment.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }


    /**
     * ThreadMode.MAIN delivers on the main thread; the body is empty, so any EventBusMessage
     * posted is accepted and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage msg) {

    }


    @OnClick({R.id.study_title_xianxian, R.id.study_title_wish,
            R.id.study_title_jing_zuo, R.id.study_title_music, R.id.study_title_book, R.id.app_home_more_layout,R.id.home_new_bottom_layout,R.id.title_text1,R.id.title_back})
    public void onViewClicked(View view) {

        // Dispatches on the tapped view's id. getActivity and getContext both serve as the
        // Intent's context, and an id with no case leaves the switch without starting anything.
        switch (view.getId()) {
            case R.id.study_title_xianxian:
                startActivity(new Intent(getActivity(), TempleActivity.class));
                break;
            case R.id.study_title_wish:
                startActivity(new Intent(getContext(), WishTreeActivity.class));
                break;
            case R.id.study_title_jing_zuo:
                startActivity(new Intent(getActivity(), ZenCenterActivity.class));
                break;
            case R.id.study_title_music:
                startActivity(new Intent(getContext(), MusicUserHomeActivity.class));
                break;

            case R.id.study_title_book:
                startActivity(new Intent(getContext(), BookHomeNewActivity.class));
                break;
            case R.id.app_home_more_layout:
            case R.id.home_new_bottom_layout:
                startActivity(new Intent(getContext(), NewsHomeActivity.class));
                break;
            case R.id.title_text1://日历
                startActivity(new Intent(getContext(), CalendarActivity.class));
                break;


        }
    }


    /**
     * A raw AsyncTask, so doInBackground and onPostExecute take Object types and cast, and the
     * param and result types are checked only at run time.
     */
    class GetBannerPost extends AsyncTask {

        @Override
        protected List<StudyBannerBean> doInBackground(Object[] params) {
            // Runs on a worker thread; the cast holds because loadData passes an Integer[] as the
            // params array.
            return loadBanners((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {

            // Runs on the main thread, so touching the carousel is allowed; result is null when
            // loadBanners failed.
            showBanners((List<StudyBannerBean>) result);
        }
        /**
         * 获取轮播图
         */
        protected List<StudyBannerBean> loadBanners(Integer... arrayLists) {

            DataHandle result = null;


            try {
                List<StudyBannerBean> voteBeanList = new ArrayList<>();
                // The anonymous TypeToken subclass keeps the full generic type
                // List<StudyBannerBean>, which erasure would otherwise lose, and passes it to
                // DataHandle.
                DataHandle dataHandle = (new DataHandle<>(voteBeanList)).appCallPost(
                        AppCallPost.ListByType(1),
                        new TypeToken<List<StudyBannerBean>>() {
                        }.getType());


                // The values returned by these two calls are not used; only getResult decides what
                // comes back.
                dataHandle.getAppcallJson();
                dataHandle.getError();

                result = dataHandle;
                return (List<StudyBannerBean>) result.getResult();
            } catch (Exception e) {
                // Any failure is reported and turned into a null result, which showBanners treats
                // as nothing to show.
                ExCatch.reportException(e);
                result = null;
            }
            return null;
        }

        /**
         * 设置数据
         */
        protected void showBanners(List<StudyBannerBean> studyImgs) {
            super.onPostExecute(studyImgs);
            try {
                // Null and empty lists both leave the carousel as it was. A list of 3 banners
                // builds an adapter over them and passes 3 as the count.
                if (studyImgs != null && studyImgs.size() != 0) {
                    ScrollPagerAdapter scrollPagerAdapter = new ScrollPagerAdapter(getContext(), studyImgs);
                    mCarouselFigureView.setCarouselFigureView(scrollPagerAdapter, studyImgs.size());
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }

    /**
     * 获取今日推荐的新闻
     */

    public class ListByTypePost extends AsyncTask {


        @Override
        protected List<NewsBean> doInBackground(Object[] params) {
            // The cast holds because loadData passes a Void[] as the params array.
            return loadNews((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {

            showNews((List<NewsBean>) result);
        }


        protected List<NewsBean> loadNews(Void... p) {

            DataHandle result = null;


            try {
                List<NewsBean> listNew = new ArrayList<>();

                // pageIndex 1 and pageSize 10 are passed with the other request argument, so one
                // request covers the first 10 items.
                result = (new DataHandle<>(listNew)).appCallPost(
                        AppCallPost.ListTodayIsRecommand(
                                100,
                                pageIndex,
                                pageSize),
                        new TypeToken<List<NewsBean>>() {
                        }.getType());
                // The cast is unchecked: it trusts the TypeToken to have produced a
                // List<NewsBean>.
                List<NewsBean> new_list = (List<NewsBean>) result.getResult();
                result.getAppcall();

                return new_list;


            } catch (Exception e) {
                // Failures are reported and fall through to the null return, which showNews skips.
                ExCatch.reportException(e);
            }
            return null;
        }

        /**
         * 设置数据
         */
        protected void showNews(List<NewsBean> newsBeanList) {
            super.onPostExecute(newsBeanList);
            try {
                // A null result means the request failed, and then neither the list nor the
                // no-more state changes. Any non-null list, even an empty one, marks the list as
                // having no more items to load.
                if (newsBeanList != null) {
                    if (newsBeanList != null && newsBeanList.size() > 0) {
                        // A response of 10 items grows newsList by 10 before the adapter is
                        // notified; an empty response adds nothing but still refreshes.
                        newsList.addAll(newsBeanList);
                    }
                    mSuperRecyclerview.setNoMore(true);
                    studyAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    public void onPaySetLoaded(boolean success, SystemPaySetBean data, String msg) {
        if(success && data!=null){
            try{
                data.getIsOpenPay();
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }
}
