/*
 * Shows a paged merit ranking, either the all-users list (meritType 1) or the list from
 * getListUserFollow for userCode, and caches it per type in a local table. After the view is
 * created, GetDateFromDb reads the cached rows for the type and shows them at once if there are
 * any. Either way it then starts GetMerit for the network. GetMerit fetches pageIndex and parses
 * the rows in parseMerits, which rewrites the cache from each non-empty first page. It then
 * advances pageIndex, maxPage and reachedEnd, which the load-more handler checks. For meritType 1
 * with a logged-in user, a bottom bar shows the user's rank and merit value.
 */
package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.MeritCenterAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MeritBeanDao;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户功德榜页面
 */

public class MeritFragment extends BaseFragment {

    RefreshRecyclerView recyclerView;
    private MeritCenterAdapter adapter;
    private MeritBeanDao meritDao;

    private static final int PAGE_SIZE = 15;
    /**
     * Next page to fetch; it rises only after a page with rows arrives, so after pages 1 to 4 have
     * loaded it is 5.
     */
    int pageIndex = 1;
    /**
     * The field default is 0; onCreate sets it from the "num" argument, or to 1 when there are no
     * arguments.
     */
    int meritType= 0;
    /**
     * Highest pageIndex reached so far; used to restore the position when a first-page reload
     * returns a pool response with no rows.
     */
    private int maxPage;
    // 功德榜只预览4页的内容
    private static final int MAX_PREVIEW_PAGE = 5;

    /**
     * Rows read from the cache at start; GetMerit also compares their count with meritList.
     */
    private List<MeritBean> dbMerits;
    private List<MeritBean> meritList = new ArrayList<>();
    AsyncTask<String, String, String> meritTask;
    private AsyncTask<String, String, String> dbTask;
    private View centerBgView;
    private String userCode;
    /**
     * Set by GetMerit once pageIndex passes the server's PageCount; load-more then stops with a
     * toast.
     */
    private boolean reachedEnd;
    // 功德榜底部区域
    @Bind(R.id.merit_bottom_layout)
    RelativeLayout mMeritBottomLayout;
    @Bind(R.id.merit_bottom_user_tip)
    TextView mMeritTipTv;
    @Bind(R.id.merit_bottom_user_value)
    TextView mMeritValueTv;

    /**
     * The type and userCode survive recreation through arguments.
     */
    public static MeritFragment newInstance(int type,String userCode) {

        Bundle args = new Bundle();
        args.putInt("num",type);
        args.putString("userCode",userCode);
        MeritFragment fragment = new MeritFragment();
        fragment.setArguments(args);
        fragment.userCode = userCode;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the fragment falls back to type 1, the all-users ranking.
        meritType = args!=null?args.getInt("num"):1;
        if (args != null && args.containsKey("userCode")) {
            userCode = args.getString("userCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_merit,null);
        // Binds the bottom-bar views marked with @Bind; they are unbound in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading state lasts until the cache shows rows or the first GetMerit finishes.
        showLoading();
        // Reset so a recreated view starts from page 1 with an empty list, which the cached rows
        // then fill.
        pageIndex = 1;
        meritList.clear();
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.recycler_view);
        centerBgView = view.findViewById(R.id.merit_center_bg);
        meritDao = new MeritBeanDao(getContext());
        // The adapter starts with no data; rows arrive through setMerits.
        adapter = new MeritCenterAdapter(getContext(),null);
        RecyclerViewManager.with(adapter, new LinearLayoutManager(getContext())).setMode(RecyclerMode.BOTH).into(recyclerView, getContext());
        recyclerView.setOnBothRefreshListener(refreshListener);
        loadMeritBottom();
    }

    /**
     * 载入功德榜底部区域，并从本地缓存读取列表
     */
    private void loadMeritBottom(){
        if (UserInfo.isLogin() && meritType==1){
            int order = MainApplication.userInfo.getMeritOrder();
            // Only ranks 1 to 60 are shown as a number; 0, negative values or values above 60 show
            // the not-ranked text. Example: rank 12 is formatted into user_merit_rank.
            if(order<=60 && order>0){
                String tip = String.format(getString(R.string.user_merit_rank),order);
                mMeritTipTv.setText(tip);
            }else {
                mMeritTipTv.setText(getString(R.string.user_merit_not_rank));
            }
            mMeritValueTv.setText(Utils.formatCountWan(getContext(),MainApplication.userInfo.getMerit()));
            mMeritBottomLayout.setVisibility(View.VISIBLE);
        }else {
            // 不显示
            mMeritBottomLayout.setVisibility(View.GONE);
        }
        // The cache read runs on a new cached thread pool; its handleResult then starts the
        // network load.
        dbTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool());

    }

    private void showCachedMerits() {
        // Appends rather than replaces; meritList is empty here because onViewCreated cleared it.
        meritList.addAll(dbMerits);
        adapter.setMerits(meritList);
    }

    public List<MeritBean> parseMerits(AppCall call, int type, int page) {
        List<MeritBean> merits = new ArrayList<>();
        try {
            // A null call or a non-empty Error yields an empty list, which GetMerit treats as no
            // new rows and leaves pageIndex unchanged.
            if(call!=null && "".equals(call.Error)){
                if(call.Result!=null){
                    try {
                        // Result is re-serialized with Gson so that org.json can read its Rows
                        // array.
                        JSONObject jo= new JSONObject(new Gson().toJson(call.Result));
                        JSONArray rows = jo.getJSONArray("Rows");
                        for (int i = 0; i < rows.length(); i++) {
                            MeritBean merit = new MeritBean();
                            JSONObject json = rows.getJSONObject(i);
                            merit.setMeritValue(json.getInt("MeritValue"));
                            merit.setSex(json.getInt("Sex"));
                            merit.setName(json.getString("Name"));
                            merit.setFaceImageUrl(json.getString("FaceImageCode"));
                            merit.setType(type);
                            merit.setCode(json.getString("Code"));
                            // Every row is stamped with the list type and the response's
                            // ResponseSign, which GetMerit later reads back from the cached rows.
                            merit.setRequestSign(call.ResponseSign);
                            merits.add(merit);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a non-empty first page replaces the cached rows of this type, so an
                    // empty or later page leaves the cache as it was.
                    if(page == 1 && merits.size()>0){
                        meritDao.deleteByType(type);
                        meritDao.insertAll(merits);
                    }
                }else{
                    if(call.UsePool){
                        merits = null;
                    }
                }
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
        return merits;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private OnBothRefreshListener refreshListener = new OnBothRefreshListener() {
        @Override
        public void onPullDown() {

            // A pull-down restarts at page 1; meritList is cleared only when page 1 comes back
            // with rows.
            pageIndex = 1;
            meritTask = new GetMerit().execute("");
        }

        @Override
        public void onLoadMore() {

            // pageIndex is the next page, so with MAX_PREVIEW_PAGE 5 the check refuses a load once
            // pages 1 to 4 are shown.
            if (meritType == 1 && pageIndex >= MAX_PREVIEW_PAGE) {//达到最大页
                recyclerView.onRefreshCompleted();
                Toast.makeText(getContext(), getString(R.string.gong_de_bang), Toast.LENGTH_SHORT).show();
                return;
            }
            if(reachedEnd){
                Toast.makeText(getContext(), getString(R.string.jiazai_wancheng), Toast.LENGTH_SHORT).show();
                recyclerView.onRefreshCompleted();
                return;
            }
            meritTask = new GetMerit().execute("");
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            // Cancelling keeps onPostExecute from touching the views unbound just above.
            if(dbTask!=null){
                dbTask.cancel(true);
                dbTask = null;
            }
            if(meritTask!=null){
                meritTask.cancel(true);
                meritTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    class GetMerit extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return doWork(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            handleResult(result);
        }

        protected String doWork(String... strings) {
            try {
                AppCall call = null;
                // Before a first-page request, MainApplication.sChannel is set from the
                // ResponseSign stored with the first cached row.
                if(pageIndex == 1&&dbMerits!=null&&dbMerits.size()>0){
                    MainApplication.sChannel = dbMerits.get(0).getRequestSign();
                }
                if(meritType == 1){
                    call = TempleHttp.getMeritListAll(pageIndex, PAGE_SIZE);
                }else {
                    call = TempleHttp.getListUserFollow(userCode,pageIndex, PAGE_SIZE);
                }

                // resultList 为 null 时代表请求无结果且使用 pool
                // -- 不为空时 为请求的数据
                List<MeritBean> resultList = parseMerits(call, meritType, pageIndex);
                // A pool response with no rows on page 1: if meritList differs in size from the
                // cached rows, pageIndex jumps back to maxPage so the loaded pages stay in place.
                // Otherwise the cache counts as page 1 and pageIndex becomes 2. Example: pages 1
                // to 3 are loaded (45 rows, maxPage 4) with 15 rows cached; a pull-down then sets
                // pageIndex to 4.
                if (resultList == null) {
                    if (pageIndex == 1) {
                        if (meritList.size() != dbMerits.size()) {//当前列表与本地缓存数量不一致
                            // 跳到已请求过的最大页
                            pageIndex = maxPage;
                        } else {
                            pageIndex++;
                        }
                    }
                } else {//请求到的数据
                    // An empty list leaves pageIndex unchanged, so the same page is requested
                    // again next time.
                    if (resultList.size() > 0) {
                        if (pageIndex == 1) {
                            meritList.clear();
                        }
                        meritList.addAll(resultList);
                        pageIndex++;
                    }
                }

                if (pageIndex > maxPage) {
                    maxPage = pageIndex;
                }

                // 说明新的页面已没有新的值 设置暂停请求
                reachedEnd = false;
                if(call!=null && "".equals(call.Error) && call.Result !=null ) {
                    try {
                        JSONObject jo = new JSONObject(new Gson().toJson(call.Result));
                        int pageCount = jo.getInt("PageCount");
                        // Example: with PageCount 3, loading page 3 raises pageIndex to 4, which
                        // is past 3, so load-more stops; a PageCount of 0 never ends loading.
                        if (pageCount != 0 && pageIndex > pageCount) {
                            reachedEnd = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // The returned string is not checked; handleResult always pushes meritList to the
            // adapter.
            return "success";
        }

        protected void handleResult(String result) {
            try {
                dismissLoading();
                // The center background stays visible only while the list is empty.
                if(centerBgView!=null&&meritList!=null&&meritList.size()>0){
                    centerBgView.setVisibility(View.INVISIBLE);
                }
                adapter.setMerits(meritList);
                recyclerView.onRefreshCompleted();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    private class GetDateFromDb extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return doWork(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            handleResult(result);
        }

        protected String doWork(String... strings) {
            try {
                // Runs on the worker thread; an exception leaves dbMerits unchanged.
                dbMerits = meritDao.queryByType(meritType);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        protected void handleResult(String result) {
            try {
                // Both branches start GetMerit; with cached rows, the loading state ends now
                // rather than after the network reply.
                if (dbMerits != null && dbMerits.size() > 0) {
                    showCachedMerits();
                    dismissLoading();
                    if(centerBgView!=null){
                        centerBgView.setVisibility(View.INVISIBLE);
                    }
                    meritTask = new GetMerit().execute("");
                } else {
                    meritTask = new GetMerit().execute("");
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


}
