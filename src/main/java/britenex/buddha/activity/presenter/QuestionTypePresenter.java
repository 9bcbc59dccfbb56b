/*
 * Loads the help question types into one list that the adapter reads directly. loadQuestionTypes
 * resets to page 1 and runs a request that first shows a loading state, then posts pageIndex and
 * pageSize through AppCallPost.getQuestionTypeList in the background. Back on the main thread, the
 * request hides the loading state, replaces the list with the result and reports whether fewer
 * than a full page came back. cancel detaches the view and cancels the running request, so a late
 * result is dropped.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.IQuestionTypeV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 帮助问题类型Presenter
 */
public class QuestionTypePresenter extends BasePresenter {
    private IQuestionTypeV view;
    private AsyncTask<Void, Void, List<QuestionTypeBean>> requestTask;
    /**
     * Shared with the adapter, which only needs notifyDataSetChanged.
     */
    private List<QuestionTypeBean> questionTypeList = new ArrayList<>();
    /**
     * Nothing in the shown code advances this, so each request asks for page 1 and replaces the
     * whole list.
     */
    private int pageIndex = 1;
    /**
     * Example: 20 returned types mark the list as possibly having more; 19 types or a failed
     * request mark it as the last.
     */
    private int pageSize = 20;

    public QuestionTypePresenter(Context context, IQuestionTypeV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    public List<QuestionTypeBean> getQuestionTypeList() {
        return questionTypeList;
    }

    public void loadQuestionTypes() {
        pageIndex = 1;
        requestTask = new GetQuestionTypeRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class GetQuestionTypeRequest extends AsyncTask<Void, Void, List<QuestionTypeBean>> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, after cancel may already have
            // cleared the view.
            if (view != null) view.showQuestionTypesLoading();
        }

        @Override
        protected List<QuestionTypeBean> doInBackground(Void... params) {
            try {
                return new DataHandle<List<QuestionTypeBean>>(new ArrayList<QuestionTypeBean>())
                        .appCallPost(AppCallPost.getQuestionTypeList(pageIndex, pageSize),
                                new TypeToken<List<QuestionTypeBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<QuestionTypeBean> result) {
            try {
                if (view == null) return;
                // Runs before the list update, so the loading state ends even when the request
                // failed and result is null.
                view.hideLoading();
                if (pageIndex == 1) {
                    questionTypeList.clear();
                }
                if (result != null) {
                    questionTypeList.addAll(result);
                }
                view.showQuestionTypes(questionTypeList, result == null || result.size() < pageSize);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
