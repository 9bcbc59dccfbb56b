/*
 * Runs the polling loop on ChatHttpService's background thread. While the service's running flag
 * is set, it starts a GetMessage fetch if a user is logged in and the stored keepAliverTime is
 * older than the HttpSec interval, which is 90 seconds when the setting is 0 or -1. It then
 * sleeps. Any exception is reported and ends the loop.
 */
package britenex.buddha.chat;

import android.os.SystemClock;
import android.util.Log;

import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

import java.util.Date;
import java.util.concurrent.Executors;

class ChatHttpService$1 implements Runnable
{
    final ChatHttpService service;

    ChatHttpService$1(ChatHttpService chatHttpService)
    {
        super();
        service = chatHttpService;
    }

    @Override
    public void run()
    {
        do
        {
            try
            {
                if (!service.running)
                {
                    break;
                }
                long l = SpUtil.getLong(service, "keepAliverTime");
                int i = 0;
                if(l != -1 || l != 0) {
                    final long time = (new Date()).getTime();
                    int k = SpUtil.getInt(service, "HttpSec");
                    i = k;
                    if(k == -1 || k == 0) {
                        k = 0;
                        i = 90;
                    }
                    // Compares in milliseconds: with HttpSec 30, a fetch starts once more than
                    // 30000 ms have passed since keepAliverTime.
                    if(time - l > (long)(i * 1000) && UserInfo.isLogin()) {
                        Log.i("ChatServer", "http开启线程轮询");
                        service.new GetMessage().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    // i goes back to the raw setting. The sleep below is HttpSec 90 gives
                    // 90*1000/9 = 10000 ms, 0 gives the 10000 ms default, and -1 gives -111, which
                    // the next check replaces with 10000.
                    i = k;
                }
                l = 10000;
                if(i != 0) {
                    l = i * 1000 / 9;
                }
                if(l <= 0) {
                    l = 10000;
                }
                SystemClock.sleep(l);
                continue;
            }
            catch (Exception exception)
            {
                ExCatch.reportException(exception);
            }
            break;
        } while (true);
    }
}
