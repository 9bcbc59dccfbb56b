/*
 * Runs a paged user search by keyword and shows the matches through a search view. searchUsers
 * restarts at page 1 and loadMoreSearchUsers fetches the next page. Each starts a
 * GetUserListRequest that queries in the background and merges into resultList on the main thread.
 * The shared page is read both when querying and when applying.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserSearchP;
import britenex.buddha.chat.interf.IUserSearchV;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserSearchPresenter extends BasePresenter implements IUserSearchP {

    private IUserSearchV view;

    private AsyncTask<String, Void, List<Fans>> requestTask;
    /**
     * Matches gathered over all loaded pages; getSearchResults returns this same object.
     */
    private List<Fans> resultList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 15;
    private String keyword = "";

    public UserSearchPresenter(Context context, IUserSearchV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        // Set to null whether or not a task exists, so any delivery after cancel is skipped by the
        // null check in applyResult.
        view = null;
    }


    @Override
    public void searchUsers(String keyword) {
        page = 1;
        // The keyword is passed as the only task argument and read as args[0]. The keyword field
        // is never set. A search still running is cancelled so its late result is not applied.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{keyword});
    }

    @Override
    public void loadMoreSearchUsers(String keyword) {
        // The caller supplies the keyword again. This call does not cancel a running task, so two
        // deliveries can land, and each is applied against the current page.
        page += 1;
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{keyword});
    }

    @Override
    public List<Fans> getSearchResults() {
        return resultList;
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
         * Builds the query from page and pageSize as they are at run time, plus args[0]. Any
         * exception, including an empty args array, is reported and gives null.
         */
        protected List<Fans> requestUsers(String... args) {
            List<Fans> fans = null;
            try {
                DataHandle handle = new DataHandle<List<Fans>>(new ArrayList<Fans>());

                handle.appCallPost(AppCallPost.searchAllUser(page, pageSize, args[0]), new TypeToken<List<Fans>>() {
                }.getType());

                fans = (List<Fans>) handle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return fans;
        }

        protected void applyResult(List<Fans> resultPack) {
            super.onPostExecute(resultPack);

            try {
                if (view != null) {
                    boolean empty = false;
                    // Example: a new search on page 1 clears old matches before adding up to 15
                    // new rows. A later page with no rows keeps those matches and passes empty as
                    // true.
                    if (page == 1) {
                        resultList.clear();
                    }

                    if (resultPack == null || resultPack.size() == 0) {
                        empty = true;
                    } else {
                        resultList.addAll(resultPack);
                    }

                    // With no matches held, an offline device gets the network error and an online
                    // one only has its loader hidden.
                    if (resultList != null && resultList.size() > 0) {
                        view.showSearchResults(resultList, empty);
                    } else {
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
