/*
 * Token whose generic supertype gives Gson the ArrayList<ChatMessageBean> type that GetMessage
 * uses to parse fetched messages.
 */
package britenex.buddha.chat;

import britenex.buddha.entity.ChatMessageBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class UdpSocketClient$GetMessage$1 extends TypeToken<ArrayList<ChatMessageBean>> {
    final UdpSocketClient.GetMessage task;

    UdpSocketClient$GetMessage$1(UdpSocketClient.GetMessage task) {
        this.task = task;
    }
}
