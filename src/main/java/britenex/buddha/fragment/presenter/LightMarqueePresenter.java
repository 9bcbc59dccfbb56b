/*
 * Fetches the light advertisement list on a background AsyncTask and passes it to an
 * ILightMarqueeV on the main thread. loadHistory starts GetLightHistoryTask, and fetchHistory
 * posts AppCallPost.lightAdvertises() through DataHandle, parsing the reply as a MarqueeBean list.
 * deliverResult then calls either showEmpty or showMarquee. The task and the presenter share the
 * view reference: cancel() clears it and cancels the running task, so a result that arrives after
 * cancel is dropped.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.MarqueeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.ILightMarqueeP;
import britenex.buddha.fragment.interf.ILightMarqueeV;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightMarqueePresenter extends BasePresenter implements ILightMarqueeP{

    private ILightMarqueeV view;
    private List<MarqueeBean> marquees = new ArrayList<>();
    private AsyncTask<Void,Void,List<MarqueeBean>> historyTask;

    public LightMarqueePresenter(Context context, ILightMarqueeV view){
        super(context);
        this.view = view;
    }

    @Override
    public void cancel(){
        super.cancel();
        view = null;
        if(historyTask != null){
            historyTask.cancel(true);
            historyTask = null;
        }
    }


    @Override
    public void loadHistory() {
        // Each call starts a new task on a fresh cached thread pool and overwrites historyTask, so
        // cancel() reaches only the most recent task.
        historyTask = new GetLightHistoryTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<MarqueeBean> getMarquees() {
        return marquees;
    }

    class GetLightHistoryTask extends AsyncTask<Void, Void, List<MarqueeBean>> {
        @Override
        protected List<MarqueeBean> doInBackground(Void[] params) {
            return fetchHistory(params);
        }

        @Override
        protected void onPostExecute(List<MarqueeBean> result) {
            deliverResult(result);
        }

        protected List<MarqueeBean> fetchHistory(Void[] params) {
            List<MarqueeBean> result = null;
            try {
                DataHandle<List<MarqueeBean>> dataHandle = new DataHandle<List<MarqueeBean>>(new ArrayList<MarqueeBean>())
                        .appCallPost(AppCallPost.lightAdvertises(), new TypeToken<List<MarqueeBean>>() {}.getType());
                String appcall = dataHandle.getAppcall();
                LogUtil.getInstance().error(TAG , "MarqueeBean: " + appcall);
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // Any failure is reported and yields null, which deliverResult shows as the empty
            // state.
            return result;
        }

        protected void deliverResult(List<MarqueeBean> list) {
            super.onPostExecute(list);
            try {
                // cancel() sets view to null, so this check drops results meant for a screen that
                // has gone away.
                if (view == null)
                    return;
                if (list == null || list.size() == 0) {
                    view.showEmpty();
                } else {
                    // 1:系统公告
                    int msgTypeId = list.get(0).getMsgTypeId();
                    if(msgTypeId == 1) {
                        view.showMarquee(list, buildNoticeHtml(list), true);
                    }else {
                        view.showMarquee(list, buildNoticeHtml(list), false);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Builds the HTML for the marquee. data must not be empty because index 0 is read, and
     * deliverResult guarantees that. Only a leading type-1 item adds the system-notice label and
     * its title; the loop skips every type-1 item. Example: for [type 1 "A", type 2 "B"] the
     * result is the notice label, "A", eight <br>, the new-ad header, a font-tagged "B" followed
     * by the ad-content string, and eight more <br>.
     */
    private String buildNoticeHtml(List<MarqueeBean> data){
        StringBuilder sb = new StringBuilder();
        if(data.get(0).getMsgTypeId() == 1){
            sb.append(mContext.getString(R.string.light_system_notice)).append(data.get(0).getTitle());
            sb.append("<br><br><br><br>").append("<br><br><br><br>");
            // After a notice, the new-ad header appears only when more items follow it.
            if(data.size() > 1){
                sb.append(mContext.getString(R.string.light_new_ad));
            }
        }else{
            sb.append(mContext.getString(R.string.light_new_ad));
        }
        // The font size is whatever Utils.spToPx returns for 14 sp, written with a px suffix.
        String textSize= String.valueOf(Utils.spToPx(mContext, 14)) + "px";
        for (int i = 0; i < data.size(); i++) {
            sb.length();
            if(data.get(i).getMsgTypeId() == 1)
                continue;

            StringBuilder item = new StringBuilder();
            item.append("<font size=\"").append(textSize).append("\" color=\"#ccad52\">").append(data.get(i).getTitle()).append("</font>")
                    .append(mContext.getString(R.string.light_ad_content));
            Html.fromHtml(item.toString());
            sb.append(item);
            sb.append("<br><br><br><br>").append("<br><br><br><br>");
            sb.length();
        }

        return sb.toString();
    }
}
