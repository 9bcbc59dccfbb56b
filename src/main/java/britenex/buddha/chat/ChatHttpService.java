/*
 * Keeps chat messages in sync over HTTP from a started service. onCreate sets the running flag,
 * opens the message store and starts the polling thread, which launches GetMessage tasks.
 * onDestroy clears the flag so the loop stops at its next check. Each GetMessage asks the server
 * for messages using the newest stored id. It downloads image and audio attachments to local
 * files, flags text that contains forbidden words and saves the batch. It then posts EventBus
 * events on the main thread.
 */
package britenex.buddha.chat;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatHttpService extends Service
{
    private static final String TAG = "ChatHttpService";
    /**
     * Set in onCreate and cleared in onDestroy; the poll loop checks it at the top of each round.
     */
    boolean running;
    /**
     * Shared by every GetMessage task, which reads the newest stored message and saves each new
     * batch through it.
     */
    ChatMessageDao messageDao;
    Runnable pollTask = new ChatHttpService$1(this);
    /**
     * Rewritten for each image or audio message just before its download, then read back to set
     * that message's file name and local path.
     */
    private String downloadPath = "";

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind, so the service is only started.
        return null;
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        try
        {
            running = true;
            messageDao = new ChatMessageDao(ChatHttpService.this);
            new Thread(pollTask).start();

        }
        catch (Exception e)
        {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The loop sees this only at its next check, so a round already past that check still
        // finishes.
        running = false;
    }

    /**
     * 消息接受
     */
    class GetMessage extends AsyncTask<Void, Void, List<ChatMessageBean>>
    {

        @Override
        protected void onPostExecute(List<ChatMessageBean> messages)
        {
            super.onPostExecute(messages);
            try
            {
                // Only a non-empty batch posts events. A null result, from failure or no data, or
                // an empty list posts nothing. Events 74 and 83 carry no payload, and 93 carries
                // the messages.
                if (null != messages)
                {
                    if (messages.size() > 0)
                    {
                        EventBus.getDefault().post(new EventBusMessage(74));
                        EventBus.getDefault().post(new EventBusMessage(83));
                        EventBus.getDefault().post(new EventBusMessage(93, messages));
                    }
                }
            }
            catch (Exception e)
            {
                ExCatch.reportException(e);
            }
        }

        /**
         * 同步获取会话信息
         */
        @Override
        protected List<ChatMessageBean> doInBackground(Void... params)
        {
            try
            {
                String token = SpUtil.getString(ChatHttpService.this, "HTTP");
                ChatMessageBean chatMessageBean = messageDao.getLatestMessage();
                // Sends the stored "HTTP" token and the newest stored message id, or 0 when the
                // store is empty.
                CustomParameterAppCall call = TempleHttp.getMessage(token, chatMessageBean != null ? chatMessageBean.getMsgId() : 0);
                // Success needs a non-null call with an empty Error string; anything else falls
                // through to return null.
                if (call != null && "".equals(call.Error))
                {
                    Object result = call.Result;
                    if (result != null)
                    {
                        Gson gson = new Gson();
                        // Result is an untyped object, so it is turned back into JSON and parsed
                        // again with the list type token.
                        String resultJson = gson.toJson(result);
                        final List<ChatMessageBean> chatMessageBeans =
                                gson.fromJson(resultJson, new ChatHttpService$GetMessage$1(this).getType());
                        LogUtil.getInstance().error(TAG, "chatMessageBeans: " + chatMessageBeans);
                        if (chatMessageBeans != null)
                        {
                            for (ChatMessageBean beans : chatMessageBeans)
                            {
                                if (UserInfo.isLogin())
                                {
                                    beans.setMyUserCode(MainApplication.userInfo.getCode());
                                }

                                // Types 2 and 3 carry a file. Type 2 goes to the chat photo path
                                // as .jpg and type 3 to the chat audio path as .amr. Each is named
                                // by UtilsMd5.encodeByMD5 of the current time in milliseconds.
                                if (beans.MsgTypeId == 2 || beans.MsgTypeId == 3)
                                {
                                    String time = System.currentTimeMillis() + "";
                                    String photoName = UtilsMd5.encodeByMD5(time);
                                    if (beans.MsgTypeId == 2)
                                    {
                                        downloadPath = PathUtil.getChatPhotoPath() + photoName + ".jpg";
                                    }
                                    if (beans.MsgTypeId == 3)
                                    {
                                        downloadPath = PathUtil.getChatAudioPath() + photoName + ".amr";
                                    }
                                    try
                                    {
                                        URL url = new URL(beans.FileUrl);
                                        LogUtil.getInstance().error(TAG, "ChatMessageBean: " + beans.FileUrl);

                                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                        connection.setRequestMethod("GET");
                                        // Only connecting is limited, to 1200 ms; no read timeout
                                        // is set.
                                        connection.setConnectTimeout(1200);
                                        LogUtil.getInstance().error(TAG, "789789789789: ");
                                        LogUtil.getInstance().error(TAG, "411---: " + connection.getResponseCode());
                                        // Any response other than 200 writes no file, yet the
                                        // message still gets the path and name below.
                                        if (connection.getResponseCode() == 200)
                                        {
                                            LogUtil.getInstance().error(TAG, "456456456: ");
                                            InputStream inputStream = connection.getInputStream();
                                            LogUtil.getInstance().error(TAG, "123123123: ");
                                            byte[] bytes = new byte[4096];

                                            FileOutputStream fops = new FileOutputStream(downloadPath);


                                            LogUtil.getInstance().error(TAG, "ChatMessageBean:--- " + downloadPath);

                                            int len = 0;

                                            // Copies in 4096-byte chunks until read returns -1.
                                            while ((len = inputStream.read(bytes)) != -1)
                                            {
                                                fops.write(bytes, 0, len);
                                            }
                                            fops.flush();
                                            fops.close();
                                        }
                                    }
                                    catch (IOException e)
                                    {
                                        // A failed download is only logged; the message still
                                        // keeps the path assigned above and is saved.
                                        e.printStackTrace();
                                        LogUtil.getInstance().error(TAG, "++++++++: " + e);
                                    }

                                    // Replaces the content with the local file name and stores the
                                    // full path as the local path.
                                    File file = new File(downloadPath);
                                    beans.setContent(file.getName());
                                    beans.setLocalPath(downloadPath);
                                }
                                //屏蔽文字包含敏感词
                                if (beans.MsgTypeId != 2 && beans.MsgTypeId != 3)
                                {
                                    if (Utils.containsForbiddenWord(beans.getContent()))
                                    {
                                        beans.setShowSafety(true);
                                    }
                                    else
                                    {
                                        beans.setShowSafety(false);
                                    }

                                }
                            }
                            LogUtil.getInstance().error(TAG, "chatMessageDao " + chatMessageBeans);
                            // Saves the whole batch, then returns it for onPostExecute.
                            messageDao.saveMessages(chatMessageBeans);
                        }
                        return chatMessageBeans;
                    }
                }
            }
            catch (Exception e)
            {
                ExCatch.reportException(e);
            }
            return null;
        }
    }
}
