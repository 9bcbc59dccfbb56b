/*
 * Supplies the Gson type for ArrayList<ChatMessageBean>, so GetMessage can parse the server result
 * into a typed list.
 */
package britenex.buddha.chat;

import britenex.buddha.entity.ChatMessageBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChatHttpService$GetMessage$1 extends 
TypeToken<ArrayList<ChatMessageBean>> {

    final ChatHttpService.GetMessage task;

    ChatHttpService$GetMessage$1(
        ChatHttpService.GetMessage getMessage) {
        super();
        task = getMessage;
    }
}
