/*
 * Thin wrappers that post chat calls to the chat server address passed as http. Each call names
 * one Chat method and passes its other arguments, in order, as the request's params.
 */
package britenex.buddha.appCenter;

/**
 * 描述 聊天相关接口（发往聊天服务器地址 SpUtil "HTTP"），Result 为服务器的发送时间
 */
public class Chat {

    /**
     * 私聊发送文件消息
     *
     * @param msgTypeId 2 图片，3 语音
     * @param fileUrl   上传后得到的文件code
     * @param seconds   语音秒数
     */
    public static CustomParameterAppCall SendFile(String http, String toUserCode, int msgTypeId, String fileUrl, int seconds) {
        return CustomParameterAppCall.PostCenter(http, "Chat.SendFile", toUserCode, msgTypeId, fileUrl, seconds);
    }

    /**
     * 群聊发送文件消息
     */
    public static CustomParameterAppCall SendFile(String http, int groupId, int msgTypeId, String fileUrl, int seconds) {
        // This overload is chosen by the int groupId rather than a String user code, and it calls
        // SendGroupFile instead of SendFile.
        return CustomParameterAppCall.PostCenter(http, "Chat.SendGroupFile", groupId, msgTypeId, fileUrl, seconds);
    }

    /**
     * 群聊发送文字消息
     */
    public static CustomParameterAppCall sendMessage(String http, int groupId, String content) {
        return CustomParameterAppCall.PostCenter(http, "Chat.SendGroupMessage", groupId, content);
    }
}
