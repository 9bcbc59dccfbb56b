/*
 * Loads a user's groups for a view as one list made of two sections, groups the user created
 * followed by groups the user joined, each fetched page by page from the server. loadGroups starts
 * GetUserCreateGroups at page 1; when a created-groups page comes back empty or shorter than
 * pageSize, its callback sets noMoreData, resets pageNo to 1 and starts GetUserAddGroups, which
 * appends joined groups to the same list. loadMoreGroups advances pageNo and picks the task from
 * noMoreData. The first item of each section's first page gets a section title chosen by isMine,
 * and cancel stops both tasks and drops the view.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserGroupListP;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserGroupListPresenter extends BasePresenter implements IUserGroupListP {
    private IUserGroupListV view;
    private AsyncTask<String, Void, List<DtoGroupSimpleInfo>> createGroupsTask;
    private AsyncTask<String, Void, List<DtoGroupSimpleInfo>> addGroupsTask;

    /**
     * Created groups followed by joined groups; only the created-groups callback clears it, and
     * only for page 1.
     */
    private List<DtoGroupSimpleInfo> groups = new ArrayList<DtoGroupSimpleInfo>();
    /**
     * Page of whichever section is being fetched; reset to 1 when switching to joined groups.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private String userId = "";
    /**
     * False while created groups may have more pages, true once they are exhausted, which routes
     * further loading to joined groups.
     */
    private boolean noMoreData = false;
    /**
     * Chooses between the "my" and "other" section titles.
     */
    private boolean isMine = true;

    public UserGroupListPresenter(Context context, IUserGroupListV view, String userId, boolean isMine) {
        super(context);
        this.view = view;
        this.userId = userId;
        this.isMine = isMine;
    }

    @Override
    public void cancel() {
        super.cancel();

        if (addGroupsTask != null) {
            addGroupsTask.cancel(true);
            addGroupsTask = null;
        }
        if (createGroupsTask != null) {
            createGroupsTask.cancel(true);
            createGroupsTask = null;
        }

        view = null;
    }

    @Override
    public void loadGroups() {
        pageNo = 1;
        // Cancelling a pending joined-groups task keeps its results from being appended to the
        // list this reload rebuilds.
        noMoreData = false;
        if (addGroupsTask != null) {
            addGroupsTask.cancel(true);
            addGroupsTask = null;
        }
        createGroupsTask = new GetUserCreateGroups().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreGroups() {
        // Incremented before the check so either branch requests the next page of the current
        // section, e.g. joined page 1 becomes page 2.
        pageNo++;
        if (!noMoreData) {
            createGroupsTask = new GetUserCreateGroups().executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            addGroupsTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public List<DtoGroupSimpleInfo> getGroups() {
        return groups;
    }


    class GetUserCreateGroups extends AsyncTask<String, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... params) {
            return requestCreateGroups(params);
        }

        /**
         * userId, pageNo and pageSize are read from the presenter on the background thread when
         * the task runs, not when it is created.
         */
        protected List<DtoGroupSimpleInfo> requestCreateGroups(String... params) {
            List<DtoGroupSimpleInfo> result = null;

            try {
                DataHandle<List<DtoGroupSimpleInfo>> handle = new DataHandle<>(new ArrayList<DtoGroupSimpleInfo>());
                handle.appCallPost(AppCallPost.GetUserCreateGroups(userId, pageNo, pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType());
                result = handle.getResult();
                // Only the first element of the first page gets a title, giving the created
                // section one header.
                if (pageNo == 1 && result != null && result.size() > 0) {
                    if (isMine) {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_my_create));
                    } else {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_other_create));
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;

        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> result) {
            onCreateGroupsLoaded(result);
        }

        protected void onCreateGroupsLoaded(List<DtoGroupSimpleInfo> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }

                if (pageNo == 1) {
                    groups.clear();
                }

                if (result != null && result.size() != 0) {
                    groups.addAll(result);
                    // With pageSize 15, a full page of 15 keeps noMoreData false because more may
                    // follow; 7 rows, or none, set it true.
                    if (result.size() >= pageSize) {
                        noMoreData = false;
                    } else {
                        noMoreData = true;
                    }
                } else {
                    noMoreData = true;
                }
                if (groups != null && groups.size() > 0) {
                    // reachEnd is false here because the joined groups still follow.
                    view.showGroups(groups, false);
                } else {
                    // Reached only when neither this page nor earlier ones produced any group.
                    if (!Common.isNetworkAvailable(mContext)) {
                        view.showNetworkError();
                    } else {
                        view.hideLoading();
                    }
                }
                // created groups are exhausted, continue with the joined groups
                if (noMoreData) {
                    // Joined groups start from their own first page; the task is started from the
                    // UI thread right after this page is shown.
                    pageNo = 1;
                    addGroupsTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class GetUserAddGroups extends AsyncTask<String, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... params) {
            return requestAddGroups(params);
        }

        protected List<DtoGroupSimpleInfo> requestAddGroups(String... params) {
            List<DtoGroupSimpleInfo> result = null;

            try {
                DataHandle<List<DtoGroupSimpleInfo>> handle = new DataHandle<>(new ArrayList<DtoGroupSimpleInfo>());
                // Both places that start this task do so only after noMoreData is true, so the
                // joined-groups endpoint is the one normally used; the other branch sends the
                // created-groups request with the same page arguments.
                if (!noMoreData) {
                    handle.appCallPost(AppCallPost.GetUserCreateGroups(userId, pageNo, pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                    }.getType());
                } else {
                    handle.appCallPost(AppCallPost.GetUserAddGroups(userId, pageNo, pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                    }.getType());
                }

                result = handle.getResult();
                // Titles the first joined group so the view shows a header where the joined
                // section begins.
                if (pageNo == 1 && result != null && result.size() > 0) {
                    if (isMine) {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_my_join));
                    } else {
                        result.get(0).setItemTitle(mContext.getString(R.string.groups_other_join));
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;

        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> result) {
            onAddGroupsLoaded(result);
        }

        protected void onAddGroupsLoaded(List<DtoGroupSimpleInfo> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }

                // The list is never cleared here, so joined groups append after created ones; with
                // pageSize 15, a page of 15 keeps loading enabled and a page of 4 ends it.
                boolean reachEnd = true;
                if (result != null && result.size() != 0) {
                    groups.addAll(result);
                    if (result.size() >= pageSize)
                        reachEnd = false;
                }
                if (groups != null && groups.size() > 0) {
                    view.showGroups(groups, reachEnd);
                } else {
                    // Shown only when the list is still empty after both sections, choosing
                    // between the network error and hiding the loading indicator.
                    if (!Common.isNetworkAvailable(mContext)) {
                        view.showNetworkError();
                    } else {
                        view.hideLoading();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
