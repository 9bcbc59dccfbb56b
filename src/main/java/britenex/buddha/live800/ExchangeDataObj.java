/*
 * Turns each chat callback into one descriptive string and routes it through onEvent. Five
 * handlers append their argument to a fixed label. The Live800Activity given at construction is
 * kept in a package-visible field.
 */
package britenex.buddha.live800;

import android.webkit.JavascriptInterface;

public class ExchangeDataObj {
    Live800Activity activity;
    public ExchangeDataObj(Live800Activity activity){
        this.activity = activity;
    }
    public void onChatStatusChanged(String status){
        onEvent("对话状态改变：" + status);
    }
    /**
     * The message payload is dropped, so only the fixed label reaches onEvent.
     */
    public void onNewServiceMessage(String data){
        onEvent("客服新消息");
    }
    public void onChatClosed(String chaclosedFrom ){
        onEvent("关闭对话：" + chaclosedFrom);
    }
    public void onVisitorSoundToggle(String status){
        onEvent("访客开关提示音：" + status);
    }
    public void onVisitorEvaluation(String data){
        onEvent("访客进行的评估：" + data);
    }
    public void onPostEvaluationAction(String status){
        onEvent("评估后的返回操作：" + status);
    }
    // Receives a description of each chat event; does nothing with it
    @JavascriptInterface
    void onEvent(String status){

    }
}
