/*
 * Runs the hall's network work off the main thread and reports the results to an IBuddhaOperateV.
 * deleteBuddha first records a ModifyBuddhaOrder keyed by its timestamp and then posts the delete;
 * the record is removed once a result arrives, so unfinished deletes stay queued. syncOrders
 * replays the queued records, either as deletes or as replace calls, then chains into
 * SendPleaseBuddhaToServer, which pushes unsynced buddhas and uncommitted tributes and finally
 * calls onSyncComplete. Each task is started on a fresh cached thread pool, and the view callbacks
 * run on the main thread from onPostExecute.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.ModifyBuddhaOrderDao;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.ModifyBuddhaOrder;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IBuddhaOperateP;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BuddhaOperatePresenter extends BasePresenter implements IBuddhaOperateP {
    /**
     * May be null; every callback checks it before use.
     */
    private IBuddhaOperateV view;
    /**
     * Handles of the most recently started task of each kind, replaced on each start.
     */
    private AsyncTask<String, String, String> sendPleaseTask;
    private AsyncTask<Void, Void, Void> syncOrderTask;
    private AsyncTask<Object, Void, List<BuddhaItemBean>> loadListTask;
    private AsyncTask<Object, Void, Integer> deleteTask;
    private boolean syncing = false;
    /**
     * Local queue of pending delete or replace records, keyed by time; deleteBuddha adds to it,
     * and the sync tasks and the delete task remove from it.
     */
    public ModifyBuddhaOrderDao modifyOrderDao;
    private CommitTributeBeanDao tributeDao;
    private GDBuddhaDao buddhaDao;
    private BuddhaCustomDao customDao;

    public BuddhaOperatePresenter(Context context, IBuddhaOperateV view) {
        super(context);
        this.view = view;
        modifyOrderDao = new ModifyBuddhaOrderDao(context);
        tributeDao = new CommitTributeBeanDao(context);
        buddhaDao = new GDBuddhaDao(context);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void selectPosition(int pos) {
    }

    @Override
    public void deleteBuddha(GDBuddhaBean bean) {
        // The local record is written before the request, so if the request fails the sync tasks
        // can replay it later. The same timestamp is passed to the task, which uses it to remove
        // exactly this record.
        ModifyBuddhaOrder order = new ModifyBuddhaOrder();
        order.setPosition(bean.getPosition());
        order.setOldId(bean.getBuddhaId());
        long time = new Date().getTime();
        order.setTime(time);
        modifyOrderDao.addOrder(order);
        // Arguments must be the buddha id and then the time: deleteInBackground casts params[0] to
        // Integer and params[1] to Long.
        new PostDeleteBuddhaRequest().executeOnExecutor(Executors.newCachedThreadPool(), bean.getBuddhaId(), time);
    }

    @Override
    public void syncOrders(boolean server) {
        try {
            // true replays the queued records as server deletes, false replays them as replace
            // calls; both then send unsynced data.
            if (!syncing) {
                if (server) {
                    // Both task kinds are stored in syncOrderTask, so it holds whichever one was
                    // started last.
                    syncOrderTask = new CheckModifyBuddhaOrderNew().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    syncOrderTask = new SynchronousModifyBuddhaOrder().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void loadBuddhaList() {
        loadListTask = new GetBuddhaListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class CheckModifyBuddhaOrderNew extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return checkModifyOrders(params);
        }

        protected Void checkModifyOrders(Void... voids) {
            try {
                // Each queued record becomes a delete of its old id; the record is dropped only
                // when the server returns true, so failures stay queued for the next sync. An
                // exception ends the loop for the remaining records.
                final List<ModifyBuddhaOrder> orders = modifyOrderDao.getAllOrders();
                if (orders != null && orders.size() > 0) {
                    for (ModifyBuddhaOrder order : orders) {
                        DataHandle<Boolean> handle = new DataHandle<>(new Boolean(false));
                        Boolean res = handle.appCallPost(
                                AppCallPost.deleteMyBuddha(order.getOldId()),
                                new TypeToken<Boolean>() {
                                }.getType()).getResult();
                        if (res) {
                            modifyOrderDao.deleteOrderByTime(order.getTime());
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onCheckFinished(aVoid);
        }

        /**
         * Runs on the main thread after the replay loop finishes, so unsynced buddhas and tributes
         * are sent only after the queued deletes have been tried.
         */
        protected void onCheckFinished(Void aVoid) {
            try {
                sendPleaseTask = new SendPleaseBuddhaToServer().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class SynchronousModifyBuddhaOrder extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return syncModifyOrders(params);
        }

        protected Void syncModifyOrders(Void... voids) {
            try {
                final List<ModifyBuddhaOrder> orders = modifyOrderDao.getAllOrders();
                if (orders != null && orders.size() > 0) {
                    for (ModifyBuddhaOrder order : orders) {
                        // Here any non-null response counts as handled, whatever its Error field
                        // holds, and the record is dropped.
                        AppCall res = TempleHttp.replace_old(order.getOldId(), order.getNewId());
                        if (res != null) {
                            modifyOrderDao.deleteOrderByTime(order.getTime());
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onSyncModifyFinished(aVoid);
        }

        protected void onSyncModifyFinished(Void aVoid) {
            try {
                sendPleaseTask = new SendPleaseBuddhaToServer().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class SendPleaseBuddhaToServer extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return sendBuddhas(strings);
        }

        protected String sendBuddhas(String... strings) {
            try {
                // One unsynced buddha goes through sendBuddhaRequest; two or more go in a single
                // sendBuddhaRequestAll call with the list joined by Utils.joinWithComma. For
                // example, three unsynced beans produce one call, and all three are marked synced
                // together.
                List<GDBuddhaBean> buddhas = buddhaDao.queryUnsynced();
                if (buddhas != null && buddhas.size() > 0) {
                    if (buddhas.size() == 1) {
                        AppCall res = TempleHttp.sendBuddhaRequest(buddhas.get(0).getBuddhaId());
                        // A null response ends the whole method, so tributes are not sent on this
                        // run; onSendFinished ignores the return value.
                        if (res == null) {
                            return "";
                        } else {
                            // An empty Error and the already_please_buddha message both count as
                            // success, so a buddha the server already has is still marked synced.
                            if ("".equals(res.Error)
                                    || mContext.getString(R.string.already_please_buddha).equals(res.Error)) {
                                buddhaDao.markSuccessUpdated(buddhas.get(0));
                            }
                        }
                    } else {
                        AppCall res = TempleHttp.sendBuddhaRequestAll(Utils.joinWithComma(buddhas));
                        if (res == null) {
                            return null;
                        } else {
                            if ("".equals(res.Error)
                                    || mContext.getString(R.string.already_please_buddha).equals(res.Error)) {
                                buddhaDao.markAllSynced(buddhas);
                            }
                        }
                    }
                }

                List<CommitTributeBean> beans = tributeDao.getUncommittedValidBeans();
                LogUtil.getInstance().error(TAG, "CommitTributeBean: " + beans);
                if (beans != null && beans.size() > 0) {

                    // Each tribute becomes one map with its start and end times, tribute id and
                    // buddha id plus a fixed vFalg of 1, and the whole list is sent as one JSON
                    // array.
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (CommitTributeBean bean : beans) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("BeginTime", bean.getStartTime());
                        map.put("EndTime", bean.getEndTime());
                        map.put("TributeId", bean.getTributeId());
                        map.put("BuddhaId", bean.getBuddhaId());
                        map.put("vFalg", 1);
                        list.add(map);
                    }
                    String json = Utils.toJson(list);
                    LogUtil.getInstance().error(TAG, "json: " + json);
                    AppCall response = TempleHttp.sendTributes(json);
                    // Only a response with an empty Error clears all uncommitted tributes.
                    if (response != null && "".equals(response.Error)) {
                        tributeDao.deleteUncommittedBeans();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            onSendFinished(s);
        }

        /**
         * Notifies the view whatever sendBuddhas returned, including after an early return or a
         * caught exception.
         */
        protected void onSendFinished(String s) {
            try {
                if (view != null) {
                    view.onSyncComplete();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class GetBuddhaListRequest extends AsyncTask<Object, Void, List<BuddhaItemBean>> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible to onPostExecute.
         */
        String msg = "";

        @Override
        protected List<BuddhaItemBean> doInBackground(Object... params) {
            return fetchBuddhaList(params);
        }

        protected List<BuddhaItemBean> fetchBuddhaList(Object... params) {
            List<BuddhaItemBean> list = null;
            try {
                DataHandle<List<BuddhaItemBean>> dataHandle = new DataHandle<List<BuddhaItemBean>>(new ArrayList<BuddhaItemBean>())
                        .appCallPost(
                        AppCallPost.getBuddhaList(),
                        new TypeToken<List<BuddhaItemBean>>() {
                        }.getType());
                list = dataHandle.getResult();
                msg = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
                // On an exception the view receives a null list together with whatever msg held.
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<BuddhaItemBean> ids) {
            super.onPostExecute(ids);
            onBuddhaListLoaded(ids);
        }

        protected void onBuddhaListLoaded(List<BuddhaItemBean> ids) {
            try {
                if (view != null) {
                    view.showBuddhaList(ids, msg);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class PostDeleteBuddhaRequest extends AsyncTask<Object, Void, Boolean> {
        /**
         * Set from params[1] in the background and used in onDeleteFinished to remove the matching
         * queued record.
         */
        long time;
        String msg = "";

        @Override
        protected Boolean doInBackground(Object... params) {
            return deleteInBackground(params);
        }

        protected Boolean deleteInBackground(Object... params) {
            Boolean res;
            try {
                int buddhaId = (Integer) params[0];
                time = (Long) params[1];
                DataHandle<Boolean> handle = new DataHandle<>(new Boolean(false))
                        .appCallPost(
                        AppCallPost.deleteMyBuddha(buddhaId),
                        new TypeToken<Boolean>() {
                        }.getType());
                boolean result = handle.getResult();
                msg = handle.getErrorToast();
                res = result;
            } catch (Exception e) {
                ExCatch.reportException(e);
                // null marks an exception, which onDeleteFinished handles differently from a false
                // server result.
                res = null;
            }
            return res;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            onDeleteFinished(aBoolean);
        }

        protected void onDeleteFinished(Boolean aBoolean) {
            try {
                if (view != null) {
                    // Any non-null result, true or false, is reported and removes the queued
                    // record; a null result reports false and keeps the record for the next
                    // syncOrders. The record is removed only while a view is attached.
                    if (aBoolean != null) {
                        view.onDeleteResult(aBoolean, msg);
                        modifyOrderDao.deleteOrderByTime(time);
                    } else {
                        view.onDeleteResult(false, msg);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
