/*
 * Lists suggestions fetched page by page from Question.getMySuggest in a pull-to-refresh,
 * load-more list, and lets the user reply to one. Refresh, load-more and a successful reply each
 * start a GetMySuggest task that fetches the page held in pageIndex off the UI thread. Back on the
 * UI thread, that page replaces the shared suggestions list when it is page 1, or is appended to
 * it otherwise. Tapping an item stores it in selectedSuggestion and opens the reply box, and the
 * reply button sends the box's text through SuggestReply. Views must be bound and the adapter
 * created before listeners are attached, and onDestroy cancels the pending tasks.
 */
package britenex.buddha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.MyFeedbackAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Question;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.InputMethodLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

//我的建议
public class MyFeedbackActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.inputMethodLayout)
    InputMethodLayout inputMethodLayout;
    @Bind(R.id.my_feedback_repley)
    TextView mMyFeedbackRepley;
    @Bind(R.id.my_feedback_repley_line)
    View mRepleyLine;
    @Bind(R.id.my_feedback_repley_layout)
    LinearLayout mRepleyLayout;
    @Bind(R.id.my_feedback_repley_edit)
    EditText mRepleyEdit;

    /**
     * Created in initViews. bindListeners calls a method on it, so initViews must run first.
     */
    private MyFeedbackAdapter adapter;
    /**
     * Holds the most recently started load; each refresh, load-more or post-reply reload replaces
     * it, and onDestroy cancels the one it holds.
     */
    private AsyncTask loadTask;
    private AsyncTask replyTask;
    /**
     * Page to request next. onRefresh resets it to 1 and onLoadMore adds 1, so after a refresh and
     * two load-mores the request is for page 3 with pageSize 15.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private List<Suggestion> suggestions = new ArrayList<>();
    /**
     * Set by an item tap and read when the reply is sent; cleared right after the reply task
     * starts.
     */
    Suggestion selectedSuggestion = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        // The first page loads as soon as the screen is built, on a new cached thread pool rather
        // than AsyncTask's default serial executor.
        loadTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    /**
     * Any exception during setup is reported and swallowed, so the screen may stay only partly
     * configured.
     */
    private void initViews() {
        try {
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mRepleyLayout.setVisibility(View.GONE);
            mTitleName.setText(getResources().getString(R.string.my_feedback));
            // The adapter holds the same list instance that the loader clears and fills on the
            // UI thread, so the list must never be reassigned.
            adapter = new MyFeedbackAdapter(this, suggestions);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            recyclerViewManage.setupRefreshAndLoadMore(mRecyclerView, adapter, recyclerViewManage
                    .createLinearLayoutManager(LinearLayoutManager.VERTICAL));
            // Routes the list's pull-to-refresh and load-more gestures to onRefresh and
            // onLoadMore.
            mRecyclerView.setLoadingListener(this);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, final int position) {
                try {
                    selectedSuggestion = (Suggestion) data;
                    mRepleyEdit.requestFocus();
                    mRepleyLayout.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showKeyboard(mRepleyEdit, MyFeedbackActivity.this);
                    // After asking for the keyboard, the list scrolls 200 ms later to one past the
                    // tapped position; for example, a tap at position 4 scrolls to 5. A negative
                    // position skips the scroll.
                    if (position >= 0) {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.scrollToPosition(position + 1);
                            }
                        }, 200);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. cancel(true) also interrupts a task still in its
        // background step, and a cancelled AsyncTask gets onCancelled instead of onPostExecute, so
        // it does not touch the nulled views.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (replyTask != null) {
            replyTask.cancel(true);
            replyTask = null;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    @OnClick({R.id.my_feedback_repley, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_feedback_repley:
                // A reply made only of whitespace is rejected with a toast, and the reply box
                // stays open.
                String content = mRepleyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.commit_suggest_repley_not_null));
                    return;
                }
                // The selected suggestion's id is turned into a string before selectedSuggestion
                // is cleared, so the task keeps it. The box is then emptied and closed without
                // waiting for the result.
                replyTask = new SuggestReply().execute(new String[]{selectedSuggestion.getId() + "", content});
                selectedSuggestion = null;
                mRepleyEdit.setText("");
                mRepleyLayout.setVisibility(View.GONE);
                KeyBoardUtils.hideKeyboard(mRepleyEdit, this);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    // 回复建议 其实也是提问
    class SuggestReply extends AsyncTask {
        /**
         * Set only when the server returns a non-empty error, and shown as a toast once the task
         * finishes.
         */
        String errorMessage;

        @Override
        protected Object doInBackground(Object[] params) {
            return sendReply((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showReplyResult((Boolean) o);
        }

        /**
         * Returns true only when a response arrives with an empty Error. A null response, a
         * non-numeric id in param[0] or a thrown exception returns false without storing a
         * message.
         */
        protected Boolean sendReply(String... param) {
            try {
                String content = param[1];
                AppCall ar = Question.suggestReply(Integer.parseInt(param[0]), content);
                if (ar != null && "".equals(ar.Error)) {
                    return true;
                } else if (ar != null && !TextUtils.isEmpty(ar.Error)) {
                    this.errorMessage = ar.Error;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return false;
        }

        /**
         * Runs on the UI thread from onPostExecute. The error toast and the success branch are
         * independent, so a false result with no stored message shows nothing.
         */
        protected void showReplyResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(MyFeedbackActivity.this, errorMessage, Toast.LENGTH_SHORT)
                            .show();
                }
                // On success, the list is reloaded from page 1.
                if (result) {
                    Toast.makeText(MyFeedbackActivity.this, getString(R.string.common_reply_success),
                            Toast.LENGTH_SHORT).show();
                    pageIndex = 1;
                    // This reload uses the default execute rather than a new thread pool, and it
                    // replaces loadTask so onDestroy can cancel it.
                    loadTask = new GetMySuggest().execute(new Void[0]);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }

    /**
     * Fetches one page in the background and keeps it in its own fields until onPostExecute, so
     * the shared list is changed only on the UI thread.
     */
    private class GetMySuggest extends AsyncTask {
        private List<Suggestion> loadedRows;
        private int loadedPage;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchSuggestions((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object param) {
            showSuggestions((Void) param);
        }

        /**
         * Reads pageIndex once so that loadedPage matches the page actually requested. The Result
         * object is serialized back to JSON with Gson, its Rows array is read with org.json, and
         * each row is parsed into a Suggestion.
         */
        protected Void fetchSuggestions(Void... param) {
            try {
                int page = pageIndex;
                AppCall ar = Question.getMySuggest(page, pageSize);
                if (ar != null && "".equals(ar.Error) && ar.Result != null) {
                    Gson gson = new Gson();
                    String resultStr = gson.toJson(ar.Result);
                    JSONObject resultJson = new JSONObject(resultStr);
                    JSONArray rowsJson = resultJson.getJSONArray("Rows");
                    // Rows are collected here and applied to the shared list on the UI thread.
                    List<Suggestion> rows = new ArrayList<>();
                    for (int i = 0; i < rowsJson.length(); i++) {
                        resultStr = rowsJson.get(i).toString();
                        Suggestion item = gson.fromJson(resultStr, Suggestion.class);
                        rows.add(item);
                    }
                    // The page and rows are published only after every row has parsed, so a
                    // missing Rows key or a bad row leaves loadedRows null.
                    loadedPage = page;
                    loadedRows = rows;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        /**
         * If nothing was loaded, the list is left unchanged. The adapter is still notified, and
         * both the refresh and the load-more indicators are stopped, whichever gesture started the
         * load.
         */
        protected void showSuggestions(Void result) {
            super.onPostExecute(result);
            try {
                if (loadedRows != null) {
                    if (loadedPage == 1) {
                        suggestions.clear();
                    }
                    suggestions.addAll(loadedRows);
                }
                adapter.notifyDataSetChanged();
                // An empty list after the merge shows the empty tip, for example when page 1 comes
                // back with zero rows.
                if (suggestions != null && suggestions.size() > 0) {
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    mEmptyLayout.showEmpty();
                }
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                // Posts an event with code 260 on the default bus after each load that reaches
                // this point, whether or not rows arrived.
                EventBus.getDefault().post(new EventBusMessage(260));
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
