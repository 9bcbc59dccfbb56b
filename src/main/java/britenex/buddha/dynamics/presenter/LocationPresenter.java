package britenex.buddha.dynamics.presenter;

import android.content.Context;

import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.EventBusMessage;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The device position for the dynamics screens, through the AMap location client. A fix that
 * failed (error code other than 0) is handed on as null. With postLocation each good fix is also
 * posted as event 113, which the nearby feed listens for.
 */
public class LocationPresenter extends BasePresenter {
    private AMapLocationClient client;
    private AMapLocationListener listener;
    private final boolean postLocation;

    public LocationPresenter(Context context, boolean postLocation) {
        super(context);
        this.postLocation = postLocation;
        // Built on the application context, so the client, which lives until destroyLocation, does
        // not keep the creating screen alive.
        client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location and a failed fix both reach the listener as null, so a listener
                // must check for null rather than read getErrorCode.
                AMapLocation fix = location != null && location.getErrorCode() == 0 ? location : null;
                // Only good fixes are posted, and the post comes before the listener is called.
                if (fix != null && LocationPresenter.this.postLocation) {
                    EventBus.getDefault().post(new EventBusMessage(113, fix));
                }
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroyLocation() {
        if (client != null) {
            client.onDestroy();
            // Nulled so that startLocation and stopLocation after destroy do nothing instead of
            // touching a destroyed client.
            client = null;
        }
        // Dropped as well, so a late callback reaches no one.
        listener = null;
    }
}
