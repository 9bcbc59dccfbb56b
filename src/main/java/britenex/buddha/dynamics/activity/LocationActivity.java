/*
 * Builds a one-column list whose first row, added before anything else, means no place. Once
 * fine-location permission is granted, a LocationPresenter is started, and its first non-null fix
 * is appended as a second row. A tap marks the row, posts the result and closes the screen. The
 * presenter exists only after permission is granted, which is why onDestroy checks it for null
 * before releasing it.
 */
package britenex.buddha.dynamics.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.LoactionAdapter;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a dynamic is published from: row 0 leaves the place out, the next row is the device's
 * position (LocationPresenter) under its address. The choice goes back to the publish screen as
 * event 111 with the PoiItem, or null for no place.
 */
public class LocationActivity extends BaseActivity {
    /**
     * Shared by the adapter and the location callback; index 0 is always the no-place row.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    private LoactionAdapter adapter;
    private LocationPresenter locationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // This row must go in first, because the click handler treats position 0 as no place and
        // sends null for it.
        poiItems.add(new PoiItem(null, getString(R.string.dynamic_no_location_show)));
        // The adapter gets this same list, so the row added later by the location callback shows
        // after notifyDataSetChanged.
        adapter = new LoactionAdapter(this, 0, poiItems);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.location_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                // Tapping row 0 posts null; tapping row 1 posts the PoiItem built from the device
                // fix.
                EventBus.getDefault().post(new EventBusMessage(111, position == 0 ? null : item));
                finish();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Location starts only when permission is granted; a refusal leaves the list with the
        // no-place row alone and shows a toast.
        GCPermission.getInstance().request(this, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    startLocation();
                } else {
                    showToast(getString(R.string.permission_no_location_mess));
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void startLocation() {
        locationPresenter = new LocationPresenter(this, false);
        locationPresenter.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null fix only shows a toast. The presenter is not stopped here, so a later
                // callback can still add the row.
                if (location == null) {
                    showToast(getString(R.string.dynamic_nearby_location_fail));
                    return;
                }
                // Updates stop at the first non-null fix; every callback that gets past this point
                // appends a row, so the stop is what keeps the device position to one row.
                locationPresenter.stopLocation();
                // The row carries the fix's coordinates and uses its address as the title shown in
                // the list.
                poiItems.add(new PoiItem(new LatLonPoint(location.getLatitude(), location.getLongitude()), location.getAddress()));
                adapter.notifyDataSetChanged();
            }
        });
        locationPresenter.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null when permission was refused or its result never arrived.
        if (locationPresenter != null) {
            locationPresenter.destroyLocation();
        }
    }
}
