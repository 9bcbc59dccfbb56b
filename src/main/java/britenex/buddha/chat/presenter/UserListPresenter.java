/*
 * Loads a paged list of users from one of three relationship lists and pushes it to a view.
 * loadUsers restarts at page 1 and loadMoreUsers moves to the next page. Each starts a
 * GetUserListRequest that fetches one page in the background and then, on the main thread, merges
 * it into fanList and picks which view method to call. page, listType, userId and fanList are
 * shared between the presenter and its inner task, and page is read again when a result is
 * applied.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserListP;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserListPresenter extends BasePresenter implements IUserListP {

    private IUserListV view;

    /**
     * The task started last; loadUsers and cancel cancel it.
     */
    private AsyncTask<String, Void, List<Fans>> requestTask;
    /**
     * Rows gathered across pages. getUsers hands out this same object, so later loads change the
     * list callers already hold.
     */
    private List<Fans> fanList = new ArrayList<Fans>();
    /**
     * 1-based page number, read when a request is built and again when its result arrives.
     */
    private int page = 1;
    private int pageSize = 15;
    // 0 = follow list, 1 = fans list, anything else = friends list
    private int listType = 1;
    private String userId = "";

    public UserListPresenter(Context context, IUserListV view,int listType,String userId) {
        super(context);
        this.view = view;
        this.listType = listType;
        this.userId = userId;
    }

    @Override
    public void cancel() {
        super.cancel();
        // The view is dropped only when a task exists. applyResult checks view for null before any
        // call, so a later delivery then does nothing.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
            view = null;
        }
    }

    @Override
    public void loadUsers() {
        page = 1;
        // Each call builds a new cached pool and replaces requestTask, cancelling the old task first
        // so its late result is not applied.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{});
    }

    @Override
    public void loadMoreUsers() {
        // No cancel here. If the page-1 task is still running, it can deliver after page has
        // become 2, and it then appends instead of clearing.
        page += 1;
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{});
    }

    @Override
    public List<Fans> getUsers() {
        return fanList;
    }

    class GetUserListRequest extends AsyncTask<String, Void, List<Fans>> {

        @Override
        protected List<Fans> doInBackground(String... args) {
            return requestUsers(args);
        }

        @Override
        protected void onPostExecute(List<Fans> obs) {
            applyResult(obs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the worker thread. If any step throws, the exception is reported and null is
         * returned, which applyResult treats like an empty page.
         */
        protected List<Fans> requestUsers(String... args) {
            List<Fans> fans = null;
            try {
                DataHandle handle = new DataHandle<List<Fans>>(new ArrayList<Fans>());
                // For every list type, the own-account call without userId is used only when all
                // three checks pass; otherwise the userId-based call is made.
                if(listType == 0)
                {

                    if (UserInfo.isLogin() && TextUtils.isEmpty(userId) && MainApplication.userInfo.getCode().equals(userId)) {
                        // The anonymous TypeToken subclass carries the full generic List<Fans>
                        // type, which a plain class literal cannot express.
                        handle.appCallPost(AppCallPost.getMyFollowList(page, pageSize), new TypeToken<List<Fans>>() {
                        }.getType());
                    } else {
                        handle.appCallPost(AppCallPost.getUserFollowList(userId, page, pageSize), new TypeToken<List<Fans>>() {
                        }.getType());
                    }
                }
                else if(listType == 1)
                {
                    if (UserInfo.isLogin() && TextUtils.isEmpty(userId) && MainApplication.userInfo.getCode().equals(userId)) {
                        handle.appCallPost(AppCallPost.getMyFansList(page, pageSize), new TypeToken<List<Fans>>() {
                        }.getType());
                    }
                    else
                    {
                        handle.appCallPost(AppCallPost.getUserFansList(userId, page, pageSize), new TypeToken<List<Fans>>() {
                        }.getType());
                    }
                }
                else
                {
                    if (UserInfo.isLogin() && TextUtils.isEmpty(userId) && MainApplication.userInfo.getCode().equals(userId)) {
                        handle.appCallPost(AppCallPost.getMyFriendsList(page, pageSize), new TypeToken<List<Fans>>() {
                        }.getType());
                    } else {
                        handle.appCallPost(AppCallPost.getUserFriendsList(userId, page, pageSize), new TypeToken<List<Fans>>() {
                        }.getType());
                    }
                }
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
                    // Page 1 starts the list over; later pages append.
                    if (page == 1) {
                        fanList.clear();
                    }

                    // empty records whether this page added nothing, even when rows from earlier
                    // pages are still shown.
                    if (resultPack == null || resultPack.size() == 0) {
                        empty = true;
                    } else {
                        fanList.addAll(resultPack);
                    }

                    // Example: page 2 returns no rows while 15 are held, so showUsers gets those
                    // 15 with empty set to true. If page 1 returns null with no network, the list
                    // is cleared and the network error is shown.
                    if (fanList != null && fanList.size() > 0) {
                        view.showUsers(fanList, empty);
                    } else {
                        if (!Common.isNetworkAvailable(mContext)) {
                            view.showNetworkError();
                        } else {
                            // The network is up but there is nothing to show, so only the loading
                            // state is cleared.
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
