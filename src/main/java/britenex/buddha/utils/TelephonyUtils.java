/*
 * Watches the phone's call state for the lifetime of one activity and calls a StopListener when a
 * call rings or goes off hook. The constructor registers at once; the listener can be set later,
 * and state changes before that are ignored. An application-wide lifecycle callback removes the
 * call listener, and then itself, when the host activity is destroyed.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class TelephonyUtils {

    private Activity activity;
    StopListener stopListener;

    /**
     * Each instance registers its own listener, so two instances for one activity give two onStop
     * calls per state change.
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
        final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        //创建一个侦听器
        final PhoneStateListener listener = new PhoneStateListener() {
            @Override
            //当呼叫状态发生改变时回调
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                //state 当前状态
                switch (state) {
                    // Going idle, when a call ends, triggers nothing; only ringing and off-hook
                    // call onStop.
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
        // The listener and manager are final so the destroy callback can reach them and unregister
        // this exact listener with LISTEN_NONE.
        final Activity host = ctx;
        host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback fires for every activity in the app, and only the host's
                // destruction ends listening. Without this check, any activity closing would stop
                // it early.
                if (a == host) {
                    tm.listen(listener, PhoneStateListener.LISTEN_NONE);
                    host.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });

    }

    /**
     * Replacing or clearing the listener takes effect from the next state change.
     */
    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    public interface StopListener {
        /**
         * stop
         */
        void onStop();
    }

}
