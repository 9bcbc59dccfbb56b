/*
 * Keeps a UDP link to the chat server and pulls new messages when the server signals them. One
 * shared instance owns a DatagramSocket and a receive thread started in the constructor, and run()
 * loops until close() clears m_bKeepRunning. Outgoing packets are built by encodePacket and sent
 * to the endpoint stored under the "Udp" preference. A command-32 packet from a logged-in session
 * starts GetMessage, which fetches messages newer than the latest stored id over HTTP and saves
 * them. On the UI thread it then notifies listeners and starts SendCommitASy, which reports the
 * newest stored id back as command 33.
 */
package britenex.buddha.chat;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听服务器meg请求
 */

public class UdpSocketClient extends Observable implements Runnable {

    /**
     * Created lazily by getInstance and replaced by reconnect; every caller shares it.
     */
    public static UdpSocketClient instance;
    /**
     * Loop flag for run(). close() clears it, and it also stays false when creating the socket
     * fails in the constructor, which lets reconnect build a new client.
     */
    public boolean m_bKeepRunning;
    /**
     * Every received datagram reuses this buffer; DatagramSocket cuts a longer datagram to these
     * 1024 bytes.
     */
    private byte[] m_inBuf = new byte[1024];
    private DatagramSocket m_udpSock = null;
    private ChatMessageDao chatMessageDao;
    private Context context;
    private static final String TAG = "UdpSocketClient";


    /**
     * Opens a socket on a system-chosen local port and starts the receive thread last, after
     * context and the DAO are set, because run() uses both. Exceptions are reported here and are
     * not thrown.
     */
    private UdpSocketClient(Context context) throws Exception {

        try {
            m_udpSock = new DatagramSocket();
            m_bKeepRunning = true;
            this.context = context;
            initDao(context);
            new Thread(this).start();

        } catch (Exception e) {
            ExCatch.reportException(e);
        }


    }

    private void initDao(Context context) {
        chatMessageDao = new ChatMessageDao(context);
    }


    /**
     * Only the first call creates the client; later calls ignore context and return the same
     * object.
     */
    public static UdpSocketClient getInstance(Context context) throws Exception {
        if (instance == null) {
            instance = new UdpSocketClient(context);
        }
        return instance;
    }


    /**
     * A send failure is only logged and the packet is still returned; a failure while building it,
     * such as an unresolved host, is reported and yields null.
     */
    private final DatagramPacket sendPacket(String ipAddress, int port, byte[] toSend) throws IOException {
        DatagramPacket dgram = null;
        try {
            dgram = new DatagramPacket(toSend, toSend.length, InetAddress.getByName(ipAddress), port);
            if (m_udpSock != null) {
                try {
                    m_udpSock.send(dgram);
                } catch (Exception e) {
                    LogUtil.getInstance().error(TAG, "Exception_send: " + e);
                }
            }


        } catch (Exception e) {
            ExCatch.reportException(e);
            dgram = null;
        }
        return dgram;
    }

    /**
     * The "Udp" preference holds host:port, e.g. "host:9000" splits into host and port 9000; when
     * it is empty the built-in endpoint is used. Parse and send errors are reported here.
     */
    public void sendData(int type, String data) throws Exception {

        try {
            String ip = "203.0.113.10";
            int port = 9011;
            String ipAndPort = SpUtil.getString(context, "Udp");
            if (!TextUtils.isEmpty(ipAndPort)) {
                String[] parts = ipAndPort.split(":");
                ip = parts[0];
                port = Integer.parseInt(parts[1]);
            }
            sendPacket(ip, port, encodePacket(type, data));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    // 发一个心跳包
    public void sendPing() {

        try {
            // Type 0 with an empty payload, so the packet holds only checksum, type byte and key.
            sendData(0, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提交最新的消息ID
    public void sendCommit(int m_lLastPacketId) {

        try {
            // The id travels as decimal text, e.g. 57 is sent as the UTF-8 bytes of "57".
            sendData(33, "" + m_lLastPacketId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout is checksum, then one type byte (type & 0xff, so 33 stays 33 and 256 becomes 0), the
     * user's Base64 code decoded to bytes, and the data in UTF-8. ChatUtil.computeChecksum runs
     * over the last three parts. With no login, an empty code or any exception, the blank two-byte
     * array is returned.
     */
    private byte[] encodePacket(int type, String data) {
        byte[] packet = new byte[2];
        try {
            if (UserInfo.isLogin()) {
                String deviceKey = MainApplication.userInfo.getCode();
                if (TextUtils.isEmpty(deviceKey)) {
                    return packet;
                }
                byte[] keyBytes = Base64.decode(deviceKey, Base64.DEFAULT);
                byte[] dataBytes = new byte[0];
                try {
                    dataBytes = data.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                byte[] data0 = FileUtil.concatBytes(new byte[]{(byte) (type & 0xff)}, keyBytes, dataBytes);
                byte[] sign = ChatUtil.computeChecksum(data0, 0, data0.length);
                packet = FileUtil.concatBytes(sign, data0);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return packet;
    }


    /**
     * The flag is cleared first so run() leaves its loop; closing the socket also ends a blocking
     * receive with an exception, which run() swallows.
     */
    public final void close() {
        try {
            m_bKeepRunning = false;
            m_udpSock.close();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    // 接收线程已停止时重新创建客户端
    public void reconnect(Context context) throws Exception {

        // Does nothing while the receive loop is still running.
        if (!m_bKeepRunning) {
            instance = new UdpSocketClient(context);
        }
    }

    /**
     * Receive loop; each pass waits at most 2000 ms, so m_bKeepRunning is rechecked at least that
     * often.
     */
    @Override
    public void run() {
        try {
            while (m_bKeepRunning) {
                DatagramPacket dgram = new DatagramPacket(m_inBuf, m_inBuf.length);
                try {
                    // Timeouts, and errors from a closed socket, end in the empty catch below and
                    // go on to the validity check.
                    m_udpSock.setSoTimeout(2000);
                    m_udpSock.receive(dgram);
                } catch (Exception ex) {
                    // port timed out
                }
                byte[] recvBuf = dgram.getData();
                // Packets that fail ChatUtil.isValidPacket for the received length are skipped
                // before the keep-alive time is written, so only accepted packets refresh it.
                if (!ChatUtil.isValidPacket(recvBuf, dgram.getLength())) {
                    continue;
                }
                // In received packets the command sits at offset 2 and the payload starts at
                // offset 3.
                int cmd = recvBuf[2] & 0xff;

                switch (cmd) {
                    case 32:
                        int hasMsg = 0;
                        String msg = new String(recvBuf, 3, (dgram.getLength() - 3));
                        String lId = URLEncoder.encode(msg, "UTF-8");
                        long lLatestPacketId = Long.parseLong(lId);
                        // 查询本地最新的msgId
                        ChatMessageBean messageBean = chatMessageDao.getLatestMessage();
                        if (messageBean != null) {
                            hasMsg = messageBean.getMsgId();
                        }
                        // 获取聊天消息直接发送请求
                        if (MainApplication.userInfo.isLogin()) {
                            GetMessage getMessage = new GetMessage();
                            getMessage.executeOnExecutor(Executors.newCachedThreadPool());
                        }

                        break;
                    default:
                        break;
                }
                // Stores the time of the last accepted packet in milliseconds since the epoch.
                SpUtil.putLong(context, "keepAliverTime", new Date().getTime());
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Fetches messages in the background, stores them, then announces them on the UI thread; the
     * result is the stored list, or null on an error or a non-empty Error.
     */
    class GetMessage extends AsyncTask<Void, Void, List<ChatMessageBean>> {

        private GetMessage() {
        }

        @Override
        protected List<ChatMessageBean> doInBackground(Void... params) {
            List<ChatMessageBean> mesList = null;
            try {
                String url = SpUtil.getString(context, "HTTP");
                // Stays 0 when the database holds no message, so the request then carries id 0.
                int messageId = 0;
                ChatMessageBean chatMessage = chatMessageDao.getLatestMessage();
                if (chatMessage != null) {
                    messageId = chatMessage.getMsgId();
                }
                CustomParameterAppCall responseData = TempleHttp.
                        getMessage(url, messageId);
                if (responseData != null) {
                    // Only an empty Error field counts as success; any other value, or a null
                    // response, ends in null.
                    if ("".equals(responseData.Error)) {
                        if (responseData.Result != null) {
                            Gson gson = new Gson();
                            // Result arrives as a generic object, so it is written back to JSON
                            // and parsed with the TypeToken to get typed beans.
                            String reValue = gson.toJson(responseData.Result);
                            mesList = gson.fromJson(reValue, new UdpSocketClient$GetMessage$1(this).getType());
                            // The list is saved after this loop and before onPostExecute, so the
                            // later commit reads an id that includes this batch.
                            if (mesList != null) {
                                for (ChatMessageBean message : mesList) {
                                    if (MainApplication.userInfo.isLogin()) {
                                        message.setMyUserCode(MainApplication.userInfo.getCode());
                                    }
                                    // Types 2 and 3 carry a file: 2 goes to the photo folder as
                                    // .jpg and 3 to the audio folder as .amr. Each is named with
                                    // the MD5 of the current millisecond time.
                                    if (message.MsgTypeId == 2 || message.MsgTypeId == 3) {
                                        String temp = "" + System.currentTimeMillis();
                                        String name = UtilsMd5.encodeByMD5(temp);
                                        String localFilePath = "";
                                        if (message.MsgTypeId == 2) {
                                            localFilePath = PathUtil.getChatPhotoPath() + name + ".jpg";
                                        }
                                        if (message.MsgTypeId == 3) {
                                            localFilePath = PathUtil.getChatAudioPath() + name + ".amr";
                                        }
                                        try {
                                            URL urlFile = new URL(message.FileUrl);
                                            HttpURLConnection conn = null;

                                            conn = (HttpURLConnection) urlFile.openConnection();
                                            conn.setRequestMethod("GET");
                                            conn.setConnectTimeout(1200);
                                            // The file is written only on HTTP 200. On another
                                            // status or an IOException the local path and name
                                            // below are still set.
                                            if (conn.getResponseCode() == 200) {
                                                InputStream inputStream = conn.getInputStream();
                                                byte[] buf = new byte[4096];
                                                int len = 0;
                                                FileOutputStream fos = new FileOutputStream(localFilePath);
                                                while ((len = inputStream.read(buf)) != -1) {
                                                    fos.write(buf, 0, len);
                                                }
                                                fos.flush();
                                                fos.close();
                                            }

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        message.setLocalPath(localFilePath);
                                        // Content becomes the bare file name, e.g. "/dir/abc.jpg"
                                        // gives "abc.jpg".
                                        message.setContent(new File(localFilePath).getName());
                                    } else {
                                        // 判断文字内容是否含有敏感词
                                         if(Utils.containsForbiddenWord(message.getContent())){
                                             // Text messages are flagged when
                                             // Utils.containsForbiddenWord matches their content,
                                             // and cleared otherwise.
                                             message.setShowSafety(true);
                                         }else {
                                             message.setShowSafety(false);
                                         }
                                    }
                                }
                                // 保存消息数据
                                chatMessageDao.saveMessages(mesList);
                            }
                        }
                        return mesList;
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        /**
         * Null or empty results do nothing. Otherwise it marks the Observable as changed, plays
         * the chat notice, commits the newest id and posts three EventBus events, the last one
         * carrying the list.
         */
        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                if (result != null && result.size() > 0) {
                    setChanged();
                    LogUtil.getInstance().error(TAG, "updateUDP: " + result);
                    RingUtils.notifyChatMessages(context, result);
                    // 发送消息id提交请求
                    new SendCommitASy().executeOnExecutor(Executors.newCachedThreadPool());
                    // 转发观察者模式 发送消息
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(93, result));

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    /**
     * 异步请求网络发送最新的消息id
     */
    private class SendCommitASy extends AsyncTask<Void, Void, Void> {

        /**
         * Reads the newest stored id after the save and sends it as command 33; nothing is sent
         * when the table is empty.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ChatMessageBean messageBean = chatMessageDao.getLatestMessage();
                if (messageBean != null) {
                    int currentMsgId = messageBean.getMsgId();
                    sendCommit(currentMsgId);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

    }

}
