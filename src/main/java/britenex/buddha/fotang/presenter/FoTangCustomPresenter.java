/*
 * Keeps one locally stored custom prayer-hall record in sync with a server and reports each
 * outcome to a view. The constructor loads the first stored record from the DAO, or makes a blank
 * bean, and every later step reads and changes that same shared customBean. Saving the hall,
 * saving its order and loading it each run as an AsyncTask on a new cached thread pool, and their
 * onPostExecute callbacks run on the UI thread after checking that the view is still attached.
 * Loading can start image downloads, and each finished download writes its local file path into
 * the bean, saves it and notifies the view again. cancel() stops the tracked tasks and detaches
 * the view.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IFotangCustomP;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executors;

public class FoTangCustomPresenter extends BasePresenter implements IFotangCustomP
{
    private IFotangCustomV view;
    private BuddhaCustomDao customDao;
    /**
     * Shared state read by getCustomBean and written by saveOrders, saveBuddhaCustom, the load
     * callback and each download callback. It remains null only when the constructor's query
     * throws, and in that case the load callback creates one.
     */
    private BuddhaCustomBean customBean;

    /**
     * Only the first row returned by queryAll is used, so the DAO is treated as holding a single
     * custom hall. A null or empty list yields a blank bean.
     */
    public FoTangCustomPresenter(Context context, IFotangCustomV myParameter)
    {
        super(context);
        view = myParameter;
        customDao = new BuddhaCustomDao(context);

        try
        {
            List<BuddhaCustomBean> list = customDao.queryAll();
            if (list != null && list.size() > 0)
                customBean = list.get(0);
            if (customBean == null)
                customBean = new BuddhaCustomBean();
        }
        catch (Exception e)
        {
            ExCatch.reportException(e);
        }
    }

    private PostCustomPositionRequest positionTask;//设置排序

    /**
     * Each field keeps only the latest task of its kind. Download tasks started during loading are
     * not stored anywhere, so cancel() does not reach them.
     */
    private AsyncTask<Object, Void, Integer> savePrayHallTask;//设置
    private AsyncTask<String, Void, BuddhaCustomBean> myPrayHallTask;//获取

    /**
     * Nulling the view makes every callback that checks view == null return early, so results that
     * arrive after cancel are dropped. AsyncTask.cancel(true) may interrupt a running background
     * thread, and a cancelled task gets onCancelled instead of onPostExecute.
     */
    @Override
    public void cancel()
    {
        super.cancel();
        try
        {
            if (positionTask != null)
            {
                positionTask.cancel(true);
                positionTask = null;
            }
            if (savePrayHallTask != null)
            {
                savePrayHallTask.cancel(true);
                savePrayHallTask = null;
            }
            if (myPrayHallTask != null)
            {
                myPrayHallTask.cancel(true);
                myPrayHallTask = null;
            }
            view = null;
        }
        catch (Exception e)
        {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void saveCustom(String hallName,String bgUrl,String buddhaUrl,
                          int status,int orders)
    {
        // The fourth string is always sent empty from here. Each call builds a new
        // cached thread pool, and a second call replaces the previous task reference so cancel()
        // only reaches the latest.
        savePrayHallTask = new PostMyPrayHallRequest().executeOnExecutor(Executors.newCachedThreadPool(),
                hallName,bgUrl,buddhaUrl,"",status,orders);
    }

    /**
     * The result goes to applyMyPrayHall, which merges the server copy into customBean and may
     * start image downloads.
     */
    @Override
    public void loadCustom()
    {
        myPrayHallTask = new GetMyPrayHallRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Returns the shared instance itself, so a caller's changes to it are what saveOrders and
     * saveBuddhaCustom later persist.
     */
    @Override
    public BuddhaCustomBean getCustomBean()
    {
        return customBean;
    }

    /**
     * The order is written locally first, so customBean and the DAO hold it even if the server
     * call later fails. The view learns the server outcome through onSaveOrdersFinished.
     */
    @Override
    public void saveOrders(int orders)
    {
        customBean.setOrders(orders);
        customDao.save(customBean);
        positionTask = new PostCustomPositionRequest();
        positionTask.executeOnExecutor(Executors.newCachedThreadPool(),new Integer[]{customBean.getOrders()});
    }
    /**
     * Local only: it changes the id and type and persists them without any server request.
     */
    @Override
    public void saveBuddhaCustom(int customId,int customType){
        customBean.setBuddhaCustomId(customId);
        customBean.setBuddhaCustomType(customType);
        customDao.save(customBean);
    }


    /**
     * The fields hold the parsed arguments. The status and orders values from saveCustom land in
     * bgId and buddhaId and are passed in those positions to setMyPrayHall.
     */
    class PostMyPrayHallRequest extends AsyncTask<Object, Void, Integer>
    {
        String name = "";
        String intro = "";
        String bgUrl = "";
        String buddhaUrl = "";
        int bgId=0;
        int buddhaId=0;

        @Override
        protected Integer doInBackground(Object... params)
        {
            return requestSavePrayHall(params);
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            notifySavePrayHallResult(result);
        }

        /**
         * Returns the server's integer, or null when any step throws (a bad cast, a request
         * failure or a parse failure), because the exception is reported and swallowed.
         */
        protected Integer requestSavePrayHall(Object... params)
        {
            Integer result = null;
            try
            {
                LogUtil.getInstance().error(TAG, "PostMyPrayHallRequest: ");
                name = (String) params[0];
                intro = (String) params[1];
                bgUrl = (String) params[2];
                buddhaUrl = (String) params[3];
                // Arguments must arrive in the order saveCustom passes them: hall name,
                // background URL, Buddha URL, an empty string, status, orders; the last two must be
                // boxed Integers or the cast throws.
                bgId=(int)params[4];
                buddhaId=(int)params[5];
                // The DataHandle is built with an Integer 0, and the TypeToken asks it to read the
                // response as an Integer.
                DataHandle dataHandle = new DataHandle<>(new Integer(0))
                        .appCallPost(AppCallPost.setMyPrayHall(name, intro, bgUrl, buddhaUrl,bgId,buddhaId), new TypeToken<Integer>()
                {
                }.getType());
                // If getResult returns null, unboxing throws NullPointerException and the method
                // returns null through the catch.
                int integer = (Integer) dataHandle.getResult();

                result = integer;
            }
            catch (Exception ex)
            {
                ExCatch.reportException(ex);
            }
            return result;
        }

        /**
         * A positive result counts as success. Otherwise, no network gives onSaveFinished(false,
         * 0, no-network text). With a network, a null or non-positive result is still sent with
         * success true plus the not-set error text; for example, a result of 0 online gives
         * onSaveFinished(true, 0, error text).
         */
        protected void notifySavePrayHallResult(Integer result)
        {
            super.onPostExecute(result);
            try
            {
                if (view == null)
                    return;

                if (result != null && result > 0)
                {
                    view.onSaveFinished(true, result, "");
                }
                else
                {
                    if (!Common.isNetworkAvailable(MainApplication.instance))
                    {
                        view.onSaveFinished(false, 0, mContext.getString(R.string.no_network));
                    }
                    else
                    {
                        view.onSaveFinished(true, result != null ? result : 0, mContext.getString(R.string.my_pary_not_set_error));
                    }
                }
            }
            catch (Exception ex)
            {
                ExCatch.reportException(ex);
            }
        }
    }

    class GetMyPrayHallRequest extends AsyncTask<String, Void, BuddhaCustomBean>
    {
        private String message = "";

        @Override
        protected BuddhaCustomBean doInBackground(String... params)
        {
            return requestMyPrayHall(params);
        }

        @Override
        protected void onPostExecute(BuddhaCustomBean prayHall)
        {
            applyMyPrayHall(prayHall);
        }

        /**
         * Returns the parsed bean, or null on any exception. The params are ignored.
         */
        protected BuddhaCustomBean requestMyPrayHall(String... params)
        {
            BuddhaCustomBean result = null;
            try
            {
                DataHandle dataHandle = new DataHandle<>(new BuddhaCustomBean())
                        .appCallPost(AppCallPost.getMyPrayHall(), new TypeToken<BuddhaCustomBean>()
                {
                }.getType());
                result = (BuddhaCustomBean) dataHandle.getResult();
            }
            catch (Exception ex)
            {
                ExCatch.reportException(ex);
            }
            return result;
        }

        /**
         * Merges the server copy field by field into the local bean, decides per image whether to
         * download it again, and then reports to the view.
         */
        protected void applyMyPrayHall(BuddhaCustomBean prayHall)
        {
            super.onPostExecute(prayHall);

            try
            {
                if (view == null)
                    return;
                if (prayHall != null)
                {
                    if (customBean == null)
                        customBean = new BuddhaCustomBean();

                    // A blank server name keeps the local name, whereas status and orders are
                    // always overwritten, even with zero.
                    if (!TextUtils.isEmpty(prayHall.getHallName()))
                        customBean.setHallName(prayHall.getHallName());

                    customBean.setStatus(prayHall.getStatus());
                    customBean.setOrders(prayHall.getOrders());

                    boolean isImageNull = false;

                    // The merged bean is persisted here only when the server returns a positive
                    // id. Otherwise the merge stays in memory until a download completes and saves
                    // it.
                    if (prayHall.getId()> 0)
                    {
                        customBean.setId(prayHall.getId());
                        customDao.save(customBean);
                    }

                    // An image is fetched again when its URL differs from the stored one, when no
                    // local path is stored, or when the stored file no longer exists. An empty
                    // server URL leaves the local image fields unchanged.
                    if (!TextUtils.isEmpty(prayHall.getBgUrl()))
                    {
                        boolean isDown = false;

                        if (TextUtils.isEmpty(customBean.getBgUrl()) || !customBean.getBgUrl()
                                .equals(prayHall.getBgUrl()))
                        {
                            isDown = true;
                        }

                        if (TextUtils.isEmpty(customBean.getBgPath()))
                            isDown = true;
                        else if (!new File(customBean.getBgPath()).exists())
                            isDown = true;

                        if (isDown)
                        {
                            customBean.setBgUrl(prayHall.getBgUrl());
                            // The local file is the temp path plus the URL's last segment, slash
                            // included. For example, a URL ending in /a/b.jpg gives tempPath +
                            // "/b.jpg". A URL with no '/' makes lastIndexOf return -1, substring
                            // throws, and control goes to the catch below.
                            String fileName = PathUtil.getTempPath();
                            fileName += customBean.getBgUrl()
                                    .substring(customBean.getBgUrl()
                                            .lastIndexOf('/'));
                            DownCustomAsyncTask dwrTask = new DownCustomAsyncTask();
                            // The third argument "0" marks the background image, so
                            // onImageDownloaded stores the path with setBgPath. The "1" passed for
                            // the Buddha image leads to setBuddhaPath.
                            dwrTask.executeOnExecutor(Executors.newCachedThreadPool(), customBean.getBgUrl(), fileName,"0");
                            isImageNull = true;
                        }
                    }

                    if (!TextUtils.isEmpty(prayHall.getBuddhaUrl()))
                    {
                        boolean isDown = false;

                        if (TextUtils.isEmpty(customBean.getBuddhaUrl()) || !customBean
                                .getBuddhaUrl()
                                .equals(prayHall.getBuddhaUrl()))
                        {
                            isDown = true;
                        }

                        if (TextUtils.isEmpty(customBean.getBuddhaPath()))
                            isDown = true;
                        else if (!new File(customBean.getBuddhaPath()).exists())
                            isDown = true;
                        if (isDown)
                        {
                            customBean.setBuddhaUrl(prayHall.getBuddhaUrl());
                            String fileName = PathUtil.getTempPath();
                            fileName += customBean.getBuddhaUrl()
                                    .substring(customBean.getBuddhaUrl()
                                            .lastIndexOf('/'));
                            DownCustomAsyncTask dwrTask = new DownCustomAsyncTask();
                            dwrTask.executeOnExecutor(Executors.newCachedThreadPool(), customBean
                                    .getBuddhaUrl(), fileName,"1");
                            isImageNull = true;
                        }
                    }

                    //有图片需要下载时通知界面
                    if (isImageNull)
                        view.onLoading();

                    // Sent right away, before any download finishes. Each finished download sends
                    // another onLoadFinished with the updated bean.
                    view.onLoadFinished(true, customBean, "");
                }
                else
                {
                    // A null result covers both "no hall" and a failed request. Failure is
                    // reported, but the current local bean is still passed along.
                    view.onLoadFinished(false, customBean, mContext.getString(R.string.my_pary_not_set));
                }
            }
            catch (Exception ex)
            {
                ExCatch.reportException(ex);
                view.onLoadFinished(false, customBean, mContext.getString(R.string.my_pary_not_set));
            }
        }
    }

    /**
     * Params are the remote URL, the local file path and the image type ("0" for the background,
     * anything else for the Buddha image). Success is signalled only by errorMessage staying
     * empty, because failureReason is never assigned in this class.
     */
    private class DownCustomAsyncTask extends AsyncTask<String, Void, Void>
    {
        private String failureReason = "";
        private String errorMessage = "";
        private String imageType = "0";
        private String localPath = "";

        @Override
        protected Void doInBackground(String... params)
        {
            return getImageRequest(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            onImageDownloaded(result);
        }

        protected Void getImageRequest(String... params)
        {
            try
            {
                String remotePath = (String) params[0];
                localPath =  params[1];
                imageType =  params[2];
                URL url = new URL(remotePath);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.setConnectTimeout(5000);
                int state = con.getResponseCode();
                // Only status 200 writes the file. Any other code, such as 404, sets errorMessage
                // so the callback reports failure.
                if (state == 200)
                {
                    InputStream in = con.getInputStream();

                    // Copies in 4 KB chunks. read returns -1 at the end of the stream, and each
                    // write uses only the bytes actually read.
                    byte[] b = new byte[4 * 1024];
                    int temp = 0;

                    // FileOutputStream replaces any existing file at this path, so a download done
                    // again overwrites the earlier copy.
                    FileOutputStream fout = new FileOutputStream(localPath);
                    while ((temp = in.read(b)) != -1)
                    {
                        fout.write(b, 0, temp);
                    }
                    fout.flush();
                    fout.close();
                }
                else
                {
                    errorMessage = mContext.getString(R.string.my_pary_init_error);
                }
            }
            catch (Exception ex)
            {
                errorMessage = mContext.getString(R.string.my_pary_init_error);
                ExCatch.reportException(ex);
            }
            return null;
        }

        /**
         * On success it records the path in the field chosen by imageType, saves the whole bean
         * and sends onLoadFinished(true) again. On failure it reports errorMessage and leaves the
         * bean unchanged.
         */
        protected void onImageDownloaded(Void resultPkg)
        {
            super.onPostExecute(resultPkg);
            try
            {
                if (TextUtils.isEmpty(failureReason) && TextUtils.isEmpty(errorMessage))
                {
                    if(imageType.equals("0")){
                        customBean.setBgPath(localPath);
                    }else{
                        customBean.setBuddhaPath(localPath);
                    }

                    customDao.save(customBean);
                    view.onLoadFinished(true, customBean, "");
                }
                else
                {
                    view.onLoadFinished(false, customBean, errorMessage);
                    LogUtil.getInstance().error(TAG, ": " + failureReason);
                }
            }
            catch (Exception ex)
            {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * orders is set in the background step and read in notifyPositionResult, so the view gets back
     * the value that was sent. If the request throws before it is set, it stays 0.
     */
    class PostCustomPositionRequest extends AsyncTask<Object, Void, Integer> {
        int orders;
        String errorToast = "";

        @Override
        protected Integer doInBackground(Object... params) {
            // The cast works only because saveOrders passes an Integer[]; varargs of mixed
            // Object would throw ClassCastException here.
            return requestPositionUpdate((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            notifyPositionResult(result);
        }

        protected Integer requestPositionUpdate(Integer... params) {
            Integer result = null;
            try {
                orders = params[0];
                DataHandle dataHandle = new DataHandle<>(0)
                        .appCallPost(AppCallPost.setMyPrayHallOrders(orders), new TypeToken<Integer>() {
                }.getType());
                int i = (Integer) dataHandle.getResult();
                // errorToast is read only after the unboxing succeeds. When getResult is null, the
                // throw skips this line and the view receives an empty toast.
                errorToast = dataHandle.getErrorToast();

                result = i;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return result;
        }

        /**
         * A positive result means success. A null or non-positive result reports failure; in both
         * cases the view gets the orders value sent and the server's toast.
         */
        protected void notifyPositionResult(Integer result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;

                if (result != null && result > 0) {
                    view.onSaveOrdersFinished(true, orders, errorToast);
                } else {
                    view.onSaveOrdersFinished(false, orders, errorToast);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
