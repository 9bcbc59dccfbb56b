package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChatMessageDao extends BaseDao<ChatMessageBean> {
    private DatabaseHelper databaseHelper;
    private Context context;

    public ChatMessageDao(Context context) {
        super(context,ChatMessageBean.class);
        this.context = context;
    }


    public List<ChatMessageBean> getRecentChats(String myUserCode) {
        List<ChatMessageBean> historyList = null;
        try {
            if (MainApplication.userInfo != null) {
                LogUtil.getInstance().error("BaseDao", "historyList-----------start: " + DateUtil.getCurrentTime(DateUtil.FORMAT_MILLIS));
                String userCode = MainApplication.userInfo.getCode();
                String sql = "select * from (select a.unReadNums, b.* from (select sendcode, sum(1 - isread) as unReadNums, max(id) as id from tab_chat_message_bean  where groupid=0 and SendCode!=? and myUserCode=? group by sendcode)a left join tab_chat_message_bean b on a.id=b.id union all select a.unReadNums,b.* from (select groupid,sum(1-isread) as unReadNums,max(id) as id from tab_chat_message_bean  where groupid>0 and myUserCode=? group by groupid)a  left join tab_chat_message_bean b on a.id=b.id)a order by sendtimelong desc";
                historyList = getDao().queryRaw(sql, (columnNames, values) -> parseRow(columnNames, values), myUserCode,userCode,userCode).getResults();
                LogUtil.getInstance().error("BaseDao", "historyList-----------end: " + DateUtil.getCurrentTime(DateUtil.FORMAT_MILLIS));
                LogUtil.getInstance().error("BaseDao", "historyList: " + historyList.size());

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return historyList;
    }


    public List<ChatMessageBean> getAllRecentChats() {
        List<ChatMessageBean> historyList = null;
        try {
            if (MainApplication.userInfo != null) {
                LogUtil.getInstance().error("BaseDao", "historyList-----------start: " + DateUtil.getCurrentTime(DateUtil.FORMAT_MILLIS));
                String userCode = MainApplication.userInfo.getCode();
                String sql = "select * from (select a.unReadNums, b.* from (select sendcode, sum(1 - isread) as unReadNums, max(id) as id from tab_chat_message_bean  where groupid=0 and myUserCode=? group by sendcode)a left join tab_chat_message_bean b on a.id=b.id union all select a.unReadNums,b.* from (select groupid,sum(1-isread) as unReadNums,max(id) as id from tab_chat_message_bean  where groupid>0 and myUserCode=? group by groupid)a  left join tab_chat_message_bean b on a.id=b.id)a order by sendtimelong desc";
                historyList = getDao().queryRaw(sql, (columnNames, values) -> parseRow(columnNames, values), userCode, userCode).getResults();
                LogUtil.getInstance().error("BaseDao", "historyList-----------end: " + DateUtil.getCurrentTime(DateUtil.FORMAT_MILLIS));
                LogUtil.getInstance().error("BaseDao", "historyList: " + historyList.size());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return historyList;
    }

    /**
     * 将原始查询的一行结果按列名填充为消息对象
     */
    private ChatMessageBean parseRow(String[] columnNames, String[] values) {
        ChatMessageBean message = new ChatMessageBean();
        for (int i = 0; i < columnNames.length; i++) {
            switch (columnNames[i]) {
                case "id":
                    message.setId(Integer.parseInt(values[i]));
                    break;
                case "myUserCode":
                    message.setMyUserCode(values[i]);
                    break;
                case "SendCode":
                    message.setSendCode(values[i]);
                    break;
                case "MsgId":
                    message.setMsgId(Integer.parseInt(values[i]));
                    break;
                case "SendTime":
                    message.setSendTime(values[i]);
                    break;
                case "Content":
                    message.setContent(values[i]);
                    break;
                case "GroupId":
                    message.setGroupId(Integer.parseInt(values[i]));
                    break;
                case "SendFaceImageCode":
                    message.setSendFaceImageCode(values[i]);
                    break;
                case "Code":
                    message.setCode(values[i]);
                    break;
                case "GroupName":
                    message.setGroupName(values[i]);
                    break;
                case "MsgTypeId":
                    message.setMsgTypeId(Integer.parseInt(values[i]));
                    break;
                case "FileUrl":
                    message.setFileUrl(values[i]);
                    break;
                case "isAmrRead":
                    message.setAmrRead(Boolean.parseBoolean(values[i]));
                    break;
                case "FileSize":
                    message.setFileSize(Integer.parseInt(values[i]));
                    break;
                case "LocalPath":
                    message.setLocalPath(values[i]);
                    break;
                case "sendTimeLong":
                    message.setSendTimeLong(Long.parseLong(values[i]));
                    break;
                case "state":
                    message.setState(Integer.parseInt(values[i]));
                    break;
                case "unReadNums":
                    message.setUnReadNums(Long.parseLong(values[i]));
                    break;
                case "FaceImageCode":
                    message.setFaceImageCode(values[i]);
                    break;
                case "isSex":
                    message.setSex(Boolean.parseBoolean(values[i]));
                    break;
                case "IsMy":
                    message.setMy(Boolean.parseBoolean(values[i]));
                    break;
                case "Name":
                    message.setName(values[i]);
                    break;
                case "SendName":
                    message.setSendName(values[i]);
                    break;
                case "isRead":
                    message.setRead(Boolean.parseBoolean(values[i]));
                    break;
                case "GroupClassId":
                    message.setGroupClassId(Integer.parseInt(values[i]));
                    break;
                case "MsgNo":
                    message.setMsgNo(values[i]);
                    break;
                default:
                    break;
            }
        }
        return message;
    }

    public int getUnReadCount(String sendCode) {
        int unReadCount = 0;
        try {
            List<ChatMessageBean> unReadList = getDao().queryBuilder().where()
                    .eq("GroupId", 0)
                    .and()
                    .eq("SendCode", sendCode)
                    .and()
                    .eq("isRead", false)
                    .and()
                    .eq("myUserCode", MainApplication.userInfo.getCode())
                    .query();
            unReadCount = unReadList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return unReadCount;

    }



    public int getGroupUnReadCount(int groupId) {
        int unReadCount = 0;
        try {
            List<ChatMessageBean> unReadList = getDao().queryBuilder().where()
                    .eq("GroupId", groupId)
                    .and()
                    .eq("isRead", false)
                    .and()
                    .eq("myUserCode", MainApplication.userInfo.getCode())
                    .query();
            unReadCount = unReadList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return unReadCount;

    }



    public List<ChatMessageBean> getMessagesByUser(String userCode) {
        List<ChatMessageBean> results = null;
        try {

            results = getDao().queryBuilder().where().eq("myUserCode", userCode).query();


        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().error("BaseDao", "queryForAll:查询数据失败" + e);
            results = new ArrayList<>();
        }
        return results;
    }


    public void deleteByGroupId(int groupId) {
        try {
             DeleteBuilder<ChatMessageBean, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("GroupId", groupId);
           deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().error("BaseDao", "deleteForGroupId:查询数据失败" + e);
        }
    }


    /**
     * 时间后面的消息
     */
    public List<ChatMessageBean> getMessagesAfterTime(String myUserCode, String sendCode, long time) {
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder()
                    .where()
                    .eq("myUserCode", myUserCode)
                    .and()
                    .eq("SendCode", sendCode)
                    .and()
                    .gt("sendTimeLong", time)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * MsgId后面的消息
     */
    public List<ChatMessageBean> getMessagesAfterMsgId(String myUserCode, String sendCode, int msgId) {
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder().orderBy("MsgId", true)
                    .where()
                    .eq("myUserCode", myUserCode)
                    .and()
                    .eq("SendCode", sendCode)
                    .and()
                    .gt("MsgId", msgId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取与某人的所有单聊消息，默认按时间升序排序
     */
    public List<ChatMessageBean> getSingleChatMessages(String myUserCode, String sendCode) {
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder()
                    .orderBy("sendTimeLong", true)
                    .where().eq("myUserCode", myUserCode)
                    .and()
                    .eq("SendCode", sendCode)
                    .and()
                    .eq("GroupId", 0)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 分页查询单聊记录
     */
    public List<ChatMessageBean> getPagedSingleChat(int pageNum, int pageSize, String myUserCode, String sendCode) {
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder()
                    .offset((long) pageNum)
                    .limit((long) pageSize)
                    .orderBy("sendTimeLong", true)
                    .where()
                    .eq("myUserCode", myUserCode)
                    .and()
                    .eq("SendCode", sendCode)
                    .and()
                    .eq("GroupId", "0")
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 分页查询群组聊天记录
     */
    public List<ChatMessageBean> getPagedGroupChat(int pageNum, int pageSize, String myUserCode, String groupId) {
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder().offset((long) pageNum)
                    .limit((long) pageSize)
                    .orderBy("sendTimeLong", true)
                    .where()
                    .eq("myUserCode", myUserCode)
                    .and()
                    .eq("GroupId", groupId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    public void saveMessage(ChatMessageBean entity) {
        try {
            getDao().createOrUpdate(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存从服务器获取的消息
     */
    public void saveMessages(List<ChatMessageBean> messages) {
        if (messages == null || messages.size() == 0) return;
        for (ChatMessageBean message : messages) {
            try {
                String time = message.getSendTime();
                long sendTimeLong = DateUtil.secondFormat.parse(time).getTime();
                message.setSendTimeLong(sendTimeLong);
                message.setFaceImageCode(message.SendFaceImageCode);
                if (message.GroupId == 0) {
                    ChatMessageBean contact = findContactByCode(message.getSendCode());
                    if (contact != null) {
                        message.setName(contact.getName());
                    }
                }
                getDao().createOrUpdate(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 更新isAmrRead字段（语音是否听过）
     */
    public void markAmrRead(List<ChatMessageBean> messages) {
        if (messages == null || messages.size() <= 0) return;
        for (int i = 0; i < messages.size(); i++) {
            try {
                ChatMessageBean chatMessageBean = messages.get(i);
                String time = chatMessageBean.getSendTime();
                //格式化时间 存进数据库
                long sendTimeLong = DateUtil.secondFormat.parse(time).getTime();
                chatMessageBean.setSendTimeLong(sendTimeLong);
                //语音是否听过
                chatMessageBean.isAmrRead = true;
                getDao().createOrUpdate(messages.get(i));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据发送者代码查找联系人信息
     */
    private ChatMessageBean findContactByCode(String sendCode) {
        ChatMessageBean message = null;
        try {
            message = getDao().queryBuilder()
                    .where()
                    .eq("SendCode", sendCode)
                    .and()
                    .isNotNull("Name")
                    .and()
                    .eq("GroupId", 0)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return message;
    }



    public long countByUser(String user) {
        try {
            QueryBuilder<ChatMessageBean, Integer> builder = getDao().queryBuilder();
            if (UserInfo.isLogin()) {
                user = MainApplication.userInfo.getCode();
                return builder.where()
                        .eq("myUserCode", user)
                        .countOf();
            } else {
                Log.i("ChatMessageDao", "未登陆");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public long countSingleChat(String sendCode) {
        try {
            QueryBuilder<ChatMessageBean, Integer> builder = getDao().queryBuilder();
            if (UserInfo.isLogin()) {
                String user = MainApplication.userInfo.getCode();
                return builder.where()
                        .eq("myUserCode", user)
                        .and()
                        .eq("SendCode", sendCode)
                        .and()
                        .eq("GroupId", "0")
                        .countOf();
            } else
                Log.i("ChatMessageDao", "未登陆");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public long countGroupMessages(String groupId) {
        try {
            QueryBuilder<ChatMessageBean, Integer> builder = getDao().queryBuilder();
            if (UserInfo.isLogin()) {
                String user = MainApplication.userInfo.getCode();
                return builder.where()
                        .eq("myUserCode", user)
                        .and()
                        .eq("GroupId", groupId)
                        .countOf();
            } else
                Log.i("ChatMessageDao", "未登陆");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;

    }


    public ChatMessageBean getLatestMessage() {
        if (UserInfo.isLogin()) {
            String user = MainApplication.userInfo.getCode();
            try {
                return getDao().queryBuilder().orderBy("MsgId", false)
                    .where().eq("myUserCode", user)
                    .queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 分页获取最近的单聊会话
     */

    //按SendCode分组，按时间倒序
    public List<ChatMessageBean> getRecentSingleChats(int pageNo, int pageSize, String user) {
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder()
                    .offset((long) pageNo)
                    .limit((long) pageSize)
                    .groupBy("SendCode")
                    .orderBy("sendTimeLong", false)
                    .where()
                    .eq("myUserCode", user)
                    .and()
                    .eq("GroupId", 0)
                    .and()
                    .gt("sendTimeLong", 0)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取最近的群组会话（按群组ID分组）
     */
    public List<ChatMessageBean> getRecentGroupChats(String user) {
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder()
                    .groupBy("GroupId")
                    .orderBy("sendTimeLong", false)
                    .where()
                    .eq("myUserCode", user)
                    .and()
                    .gt("GroupId", 0)
                    .and()
                    .gt("sendTimeLong", 0)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }




    /**
     * 更新发送者信息（如用户资料变更）
     */
    public void updateSenderInfo(UserInfo user) {
        try {
            UpdateBuilder<ChatMessageBean, Integer> builder = getDao().updateBuilder();

            if (!TextUtils.isEmpty(user.getFaceImageCode())) {
                builder.updateColumnValue("FaceImageCode", user.getFaceImageCode());
            }
            if (!TextUtils.isEmpty(user.getName())) {
                builder.updateColumnValue("Name", user.getName());
            }
            builder.updateColumnValue("isSex", user.isSex());

            builder.where().eq("SendCode", user.getCode())
                    .and()
                    .eq("GroupId", 0);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 标记单聊消息为已读
     *
     * @param user     当前用户ID
     */
    public void markSingleChatRead(String user, String sendCode) {
        try {
            UpdateBuilder<ChatMessageBean, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.updateColumnValue("isRead", true)
                    .where()
                    .eq("myUserCode", user)
                    .and()
                    .eq("SendCode", sendCode)
                    .and()
                    .eq("GroupId", 0);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void updateMessage(ChatMessageBean message) {
        try {
            getDao().update(message);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记群组消息为已读
     */
    public void markGroupRead(String user, String groupId) {
        try {

            UpdateBuilder<ChatMessageBean, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.updateColumnValue("isRead", true)
                    .where()
                    .eq("myUserCode", user)
                    .and()
                    .eq("GroupId", groupId)
                    .and()
                    .gt("GroupId", 0);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取单聊未读消息数
     *
     * @param user     当前用户ID
     */
    public long getUnReadSingleCount(String user, String sendCode) {
        long count = 0;
        try {
            count = getDao().queryBuilder()
                    .where()
                    .eq("isRead", false)
                    .and()
                    .eq("myUserCode", user)
                    .and()
                    .eq("SendCode", sendCode)
                    .and()
                    .eq("GroupId", 0)
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 获取群组未读消息数
     *
     */
    public long getUnReadGroupCount(String user, int groupId) {
        long count = 0;
        if (groupId == 0) {
            Toast.makeText(context, context.getString((R.string.common_select_error)), Toast.LENGTH_SHORT).show();
            return count;
        }
        try {
            count = getDao().queryBuilder()
                    .where()
                    .eq("isRead", false)
                    .and()
                    .eq("myUserCode", user)
                    .and()
                    .eq("GroupId", groupId)
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }


    /**
     * 获取所有会话的未读消息总数
     *
     * @param user 当前用户ID
     */
    public long getTotalUnReadCount(String user) {
        long count = 0;
        try {
            count = getDao().queryBuilder()
                    .where()
                    .eq("isRead", false)
                    .and()
                    .eq("myUserCode", user)
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    //删除指定的单聊会话记录
    public List<ChatMessageBean> deleteSingleChat(ChatMessageBean message) {
        if (message == null || TextUtils.isEmpty(message.getMyUserCode())
                || TextUtils.isEmpty(message.getSendCode()))
            return null;
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder()
                    .where()
                    .eq("SendCode", message.getSendCode())
                    .and()
                    .eq("GroupId", 0)
                    .and()
                    .eq("myUserCode", message.getMyUserCode())
                    .query();
            DeleteBuilder<ChatMessageBean, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("SendCode", message.getSendCode())
                    .and()
                    .eq("GroupId", 0)
                    .and()
                    .eq("myUserCode", message.getMyUserCode());
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }



    //删除指定的群组会话记录
    public List<ChatMessageBean> deleteGroupChat(ChatMessageBean message) {
        if (message == null || TextUtils.isEmpty(message.getMyUserCode()))
            return null;
        List<ChatMessageBean> list = null;
        try {
            list = getDao().queryBuilder()
                    .where()
                    .eq("GroupId", message.GroupId)
                    .and()
                    .eq("myUserCode", message.getMyUserCode())
                    .query();
            DeleteBuilder<ChatMessageBean, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("GroupId", message.GroupId)
                    .and()
                    .eq("myUserCode", message.getMyUserCode());
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * 删除早于指定时间的所有消息
     */
    public void deleteMessagesBefore(long timestamp) {
        try {
            DeleteBuilder<ChatMessageBean, Integer> builder = getDao().deleteBuilder();
            builder.where().lt("sendTimeLong", timestamp);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void saveOrUpdateByFileUrl(ChatMessageBean message) {
        if (message == null) return ;

        String content = message.getContent();
        String myUserCode = message.getMyUserCode();
        String sendCode = message.getSendCode();
        String fileUrl = message.FileUrl;

        try {
            // 构建查询语句
            ChatMessageBean chatMessageBean = getDao().queryBuilder()
                    .where()
                    .eq("myUserCode", myUserCode)
                    .and()
                    .eq("FileUrl", fileUrl)
                    .and()
                    .eq("SendCode", sendCode)
                    .queryForFirst();
            if (chatMessageBean  != null) {
                chatMessageBean.setContent(content);
                chatMessageBean.setLocalPath(message.getLocalPath());
                // 存在则更新
                getDao().update(chatMessageBean);
            } else {
                // 不存在则创建
                getDao().create(message);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ;
    }

    /**
     * 更新群组名称（当群组名称变更时同步更新消息记录）
     */
    public void updateGroupName(String groupName, String groupId) {
        try {
            UpdateBuilder<ChatMessageBean, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.updateColumnValue("GroupName", groupName)
                    .where()
                    .eq("GroupId", groupId)
                    .and()
                    .gt("GroupId", 0);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
