/*
 * Fetches recommended users six per page and shows them through the list view interface. loadUsers
 * resets to page 1 and loadMoreUsers moves to the next page. Each starts a GetUserListRequest that
 * fetches in the background and then merges into recommendList on the main thread. Only the task
 * currently stored in requestTask may apply its result, and cancel stops that task and detaches
 * the view.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserListP;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserRecomendPresenter extends BasePresenter implements IUserListP {

    private IUserListV view;

    private AsyncTask<String, Void, List<Fans>> requestTask;
    /**
     * Rows from all loaded pages; getUsers returns this same object.
     */
    private List<Fans> recommendList = new ArrayList<Fans>();
    private int page = 1;
    private int pageSize = 6;
    private String userId = "";

    public UserRecomendPresenter(Context context, IUserListV view, String userId) {
        super(context);
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Setting view to null makes applyResult skip any later delivery, but this happens only
        // when a task exists.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
            view = null;
        }
    }

    @Override
    public void loadUsers() {
        page = 1;
        // A new cached thread pool is made for every load, and the previous task keeps running.
        // Its result is ignored once a newer task has replaced it.
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{});
    }

    @Override
    public void loadMoreUsers() {
        // Example: if the page-1 task is still running when this is called, page becomes 2 and
        // only the newer task's result is applied, appending up to six rows. The first task's
        // result is dropped.
        page += 1;
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{});
    }

    @Override
    public List<Fans> getUsers() {
        return recommendList;
    }

    class GetUserListRequest extends AsyncTask<String, Void, List<Fans>> {

        @Override
        protected List<Fans> doInBackground(String... args) {
            return requestUsers(args);
        }

        @Override
        protected void onPostExecute(List<Fans> users) {
            applyResult(users);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Worker-thread fetch. On any exception it reports the error and returns null, which
         * applyResult handles as an empty page.
         */
        protected List<Fans> requestUsers(String... args) {
            List<Fans> recommendMasters = null;
            try {
                DataHandle handle = new DataHandle<List<Fans>>(new ArrayList<Fans>());

                handle.appCallPost(AppCallPost.getRecommendMaster(page, pageSize), new TypeToken<List<Fans>>() {
                }.getType());

                recommendMasters = (List<Fans>) handle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return recommendMasters;
        }

        protected void applyResult(List<Fans> resultPack) {
            super.onPostExecute(resultPack);

            try {
                // An identity check against the task started last. cancel sets requestTask to
                // null, so nothing is applied after it either.
                if (view != null && requestTask == this) {
                    boolean empty = false;
                    // This uses the page current at delivery time. Results from a task that has
                    // since been replaced are ignored.
                    if (page == 1) {
                        recommendList.clear();
                    }

                    // empty says this page brought no rows. If rows are already held, showUsers
                    // still gets them, flagged with it.
                    if (resultPack == null || resultPack.size() == 0) {
                        empty = true;
                    } else {
                        recommendList.addAll(resultPack);
                    }

                    if (recommendList != null && recommendList.size() > 0) {
                        view.showUsers(recommendList, empty);
                    } else {
                        // There are no rows at all, so the network state decides between the error
                        // view and just hiding the loader.
                        if (!Common.isNetworkAvailable(mContext)) {
                            view.showNetworkError();
                        } else {
                            view.hideLoading();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
