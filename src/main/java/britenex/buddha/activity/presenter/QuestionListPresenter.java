/*
 * Loads help questions of one type page by page into one list that the view reads directly.
 * loadQuestions records the type and page size, resets to page 1 and cancels any running request
 * before starting a new one. loadMore only advances the page and starts another request. Each
 * request reads typeId, pageIndex and pageSize when it runs in the background, posts them through
 * AppCallPost.getQuestionList and, on the main thread, clears the list for page 1 and appends the
 * page. The view is then told to show the list, a network error or an empty state. cancel detaches
 * the view so late results are dropped.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 帮助问题列表Presenter：按问题类型分页获取问题
 */
public class QuestionListPresenter extends BasePresenter {
    private IQuestionListV view;
    private AsyncTask<Void, Void, List<QuestionListBean>> requestTask;
    /**
     * Shared with the adapters, which is why the views only call notifyDataSetChanged.
     */
    private List<QuestionListBean> list = new ArrayList<>();
    private int typeId;
    /**
     * Pages start at 1, and page 1 is what makes onPostExecute clear the list before appending.
     */
    private int pageIndex = 1;
    /**
     * Default only; loadQuestions replaces it, and the same value decides whether a page counts as
     * short.
     */
    private int pageSize = 15;

    public QuestionListPresenter(Context context, IQuestionListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        // With the view null, any result still in flight returns early in onPostExecute.
        view = null;
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    public List<QuestionListBean> getList() {
        return list;
    }

    /**
     * 从第一页加载某类型的问题
     */
    public void loadQuestions(int typeId, int pageSize) {
        this.typeId = typeId;
        this.pageSize = pageSize;
        pageIndex = 1;
        // A cancelled AsyncTask skips onPostExecute, so a page of the previous type cannot be
        // merged in after the reset.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        requestTask = new GetQuestionListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        // Example: page 1 of size 15 came back full, so this asks for page 2, whose items are
        // appended because pageIndex is no longer 1.
        pageIndex += 1;
        requestTask = new GetQuestionListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class GetQuestionListRequest extends AsyncTask<Void, Void, List<QuestionListBean>> {
        @Override
        protected List<QuestionListBean> doInBackground(Void... params) {
            try {
                return new DataHandle<List<QuestionListBean>>(new ArrayList<QuestionListBean>())
                        .appCallPost(AppCallPost.getQuestionList(typeId, pageIndex, pageSize),
                                new TypeToken<List<QuestionListBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Returning null instead of rethrowing lets onPostExecute still run and pick what
                // the view shows.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<QuestionListBean> result) {
            try {
                if (view == null) return;
                if (pageIndex == 1) {
                    list.clear();
                }
                // A short or failed page ends the list; the items already shown stay.
                boolean noMore = result == null || result.size() < pageSize;
                if (result != null) {
                    list.addAll(result);
                }
                // Example: page 1 returns no items with the network up, so the list stays empty
                // and showEmpty is called; with no network, showNetworkError is called. An empty
                // later page keeps the earlier items on screen with noMore true.
                if (list.size() > 0) {
                    view.showQuestions(list, noMore);
                } else if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    view.showNetworkError();
                } else {
                    view.showEmpty();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
