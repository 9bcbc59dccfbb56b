/*
 * Shows one user's paged following or fans list, chosen by listType, in a pull-to-refresh list,
 * and lets the viewer change a follow by tapping an item. GetMyFollowList fetches one page on the
 * serial executor and parses the Rows array into Fans objects. Back on the main thread, it
 * replaces or extends fansList and hands it to the adapter. PostFollowPost sends the follow change
 * for a tapped item and, on success, reloads from page 1. The shared page counter is changed only
 * inside GetMyFollowList, and onDestroyView cancels the latest task of each kind.
 */
package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.FansAndFocusAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.UserRelation;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowFansFragment extends BaseFragment {
    RefreshRecyclerView recyclerView;
    /**
     * Page last requested: set to 1 by a fresh load and raised by one per load-more inside doWork,
     * on the worker thread.
     */
    private int page = 0;
    FansAndFocusAdapter adapter;
    private List<Fans> fansList = new ArrayList<>();
    /**
     * The latest list task and follow task are kept so onDestroyView can cancel them.
     */
    AsyncTask<String, String, String> followListTask;
    AsyncTask<String, Void, Boolean> followPostTask;
    int listType = 0; // 0 代表关注 1 代表粉丝
    private String userCode;
    /**
     * Fields are also stored in the arguments, so a fragment recreated by the system keeps its
     * listType and userCode.
     */
    public static FollowFansFragment newInstance(int type, String userCode) {
        FollowFansFragment fragment = new FollowFansFragment();
        fragment.listType = type;
        fragment.userCode = userCode;
        Bundle args = new Bundle();
        args.putInt("listType", type);
        args.putString("userCode", userCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),R.layout.activity_list, null);
        recyclerView = (RefreshRecyclerView)view.findViewById(R.id.fragment_recycle);
        if(getArguments() != null){
            listType = getArguments().getInt("listType");
            userCode = getArguments().getString("userCode");
        }
        // The adapter takes listType and userCode here, so both are read from the arguments
        // before the view is built.
        adapter = new FansAndFocusAdapter(getActivity(),listType,userCode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // RecyclerMode.BOTH turns on both pull-down and load-more, which reach refreshListener
        // below.
        RecyclerViewManager.with(adapter,new LinearLayoutManager(getActivity())).setMode(RecyclerMode.BOTH).into(recyclerView,getActivity());
        recyclerView.setOnBothRefreshListener(refreshListener);
        // First load passes "" so doWork resets to page 1; loads run on the serial executor, one
        // after another.
        followListTask = new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,"");
        bindAdapterListener();
        return view;
    }

    private void bindAdapterListener()
    {
        // Each tap posts a follow change for the tapped item's code, with a flag of "0" or "1"
        // that doPostFollow parses to an int.
        adapter.setOnItemClickListener(new FansAndFocusAdapter.OnClickListener() {
            @Override
            public void onItemClick(final Fans fans) {
                // In the following list, every tap needs confirmation before flag 0 is sent.
                if(listType == 0)
                {
                    DialogManger manger = new DialogManger();
                    manger.showConfirmDialog(getContext(), new DialogManger.DialogClick() {
                        @Override
                        public void onConfirm() {
                            // Each post runs on a newly created cached thread pool rather than the
                            // serial executor, so it does not wait behind queued list loads.
                            followPostTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "0");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                else
                {
                    // In the fans list, a two-way entry is confirmed and sent with 0; any other
                    // entry is sent with 1 at once, with no dialog.
                    if(fans.getIsTwoWay() == 1)
                    {
                        DialogManger manger = new DialogManger();
                        manger.showConfirmDialog(getContext(), new DialogManger.DialogClick() {
                            @Override
                            public void onConfirm() {
                                followPostTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "0");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    else
                    {
                        followPostTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "1");
                    }
                }

            }
        });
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
            // An empty argument makes doWork reset page to 1, and handleResult then clears the
            // list before adding rows.
            followListTask = new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,"");
        }

        @Override
        public void onLoadMore() {
            // "1" makes doWork fetch page + 1, and handleResult appends the rows.
            followListTask = new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,"1");
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask does not run onPostExecute, so handleResult never touches the
        // destroyed view; cancel(true) also interrupts a running worker.
        if(followListTask != null){
            followListTask.cancel(true);
            followListTask = null;
        }
        if(followPostTask != null){
            followPostTask.cancel(true);
            followPostTask = null;
        }
    }

    class GetMyFollowList extends AsyncTask<String, String, String> {
        /**
         * The page this task loaded, copied from the shared page, so handleResult decides on
         * clearing even if a later queued task has already moved page.
         */
        private int loadPage;
        private List<Fans> rows = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {
            return doWork(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            handleResult(result);
        }

        /**
         * Runs off the main thread and collects rows locally; fansList, which the adapter also
         * holds, is only changed on the main thread in handleResult.
         */
        protected String doWork(String... strings) {
            String result = "";
            try {
                // Any argument other than "1", including "", is a fresh load from page 1.
                if("1".equals(strings[0])){
                    page += 1;
                }else{
                    page = 1;
                }
                int pageSize = 15;
                AppCall call = null;
                if(listType == 0)
                {
                    call = UserRelation.getUserFollowList(userCode,page,pageSize);
                }
                else {
                    call = UserRelation.getUserFansList(userCode,page, pageSize);
                }

                if(call != null ){
                    if("".equals(call.Error)){
                        Gson gson = new Gson();
                        // call.Result is re-serialized with Gson and parsed by org.json to reach
                        // its Rows array; a missing Rows key throws and yields 10004.
                        String json = gson.toJson(call.Result);
                        JSONObject jo = new JSONObject(json);
                        JSONArray ja = jo.getJSONArray("Rows");
                        loadPage = page;
                        for (int i = 0; i < ja.length(); i++) {
                            // Each row is taken back out as a JSON string and mapped onto Fans by
                            // Gson.
                            String strJson = ja.getString(i);
                            Gson gs = new Gson();
                            Fans fans = gs.fromJson(strJson, Fans.class);
                            rows.add(fans);
                        }
                        // Result codes: 10001 success, 10002 non-empty Error from the call, 10003
                        // no call returned, 10004 exception.
                        result = "10001";
                    }else{
                        result = "10002";
                    }
                }else{
                    result = "10003";
                }
            } catch (Exception e) {
                result = "10004";
                ExCatch.reportException(e);
            }
            return result;
        }

        protected void handleResult(String result) {
            try {
                // The refresh indicator stops for every result code; only 10001 changes the list,
                // and the others leave the shown rows as they are.
                recyclerView.onRefreshCompleted();
                if ("10002".equals(result)) {
                } else if ("10001".equals(result)) {
                    // Example: a pull-down loads page 1, so the list is cleared and refilled with
                    // up to 15 rows; a load-more of page 2 appends its rows after them.
                    if(loadPage == 1){
                        fansList.clear();
                    }
                    fansList.addAll(rows);
                    adapter.setFans(fansList);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class PostFollowPost extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... objects) {
            return doPostFollow(objects);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            handlePostResult(result);
        }

        protected Boolean doPostFollow(String... objects) {
            // Stays false when the call throws, so any failure ends in the error toast.
            Boolean bpResult = false;
            try {
                // objects[0] is the tapped item's code and objects[1] is the "0" or "1" flag from
                // bindAdapterListener, parsed to an int here.
                bpResult = new DataHandle<>(new Boolean(false)).appCallPost(
                        AppCallPost.PostFollow(objects[0],Integer.parseInt(objects[1])), new TypeToken<Boolean>() {
                        }.getType()).getResult();
            }catch (Exception e) {
                ExCatch.reportException(e);
            }
            return bpResult;
        }

        protected void handlePostResult(Boolean result) {
            try {
                if (result == true) {
                    // A successful change reloads from page 1, so the list and each item's state
                    // are fetched from the server again.
                    followListTask = new GetMyFollowList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,"");
                }else{
                    Toast.makeText(getContext(),getString(R.string.common_operation_error),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
