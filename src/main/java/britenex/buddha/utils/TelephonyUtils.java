package britenex.buddha.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches call state from construction on. A ringing or off-hook call invokes onStop on whatever
 * listener is set at that moment.
 */
public class TelephonyUtils {

    private Activity activity;
    StopListener stopListener;

    /**
     * Registration happens before any StopListener can be set; events arriving earlier are dropped
     * by the null checks.
     */
    public TelephonyUtils(Activity activity){
        this.activity = activity;
        listenPhoneState(activity);
    }

    /**
     * 监听电话状态
     */
    public void listenPhoneState(Activity ctx) {

        //获取电话通讯服务
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        //创建一个侦听器
        PhoneStateListener listener = new PhoneStateListener() {
            @Override
            //当呼叫状态发生改变时回调
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                //state 当前状态
                switch (state) {
                    // Returning to idle sends no callback, so callers must resume on their own.
                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //接听或者并没去电
                        if(stopListener!=null){
                            stopListener.onStop();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        //来电状态 CALL_STATE_RINGING
                        if(stopListener!=null){
                            stopListener.onStop();
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        //注册侦听器 具体查看API LISTEN_CALL_STATE侦听呼叫状态
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * Invoked when a call starts ringing or goes off hook.
     */
    public interface StopListener {
        /**
         * stop
         */
        void onStop();
    }

}
