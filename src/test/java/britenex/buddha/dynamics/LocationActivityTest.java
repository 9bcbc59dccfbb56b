/*
 * Builds the publish screen and taps its place row. The test then builds LocationActivity from the
 * exact intent that was started and waits for the reported place name to show. Tapping that name's
 * row carries the choice back to the publish screen, which stays alive through the whole test. The
 * system property that feeds the position is set inside the test and cleared after it.
 */
package britenex.buddha.dynamics;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.activity.LocationActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The place of a dynamic: the publish screen's place row opens LocationActivity, which offers the
 * device's position (the AMap stand-in reports -Damap.location); the choice shows on the publish
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void clearPosition() {
        // The property is process-wide, so it is cleared to keep later tests from seeing this
        // position.
        System.clearProperty("amap.location");
    }

    @Test
    public void theDevicesPlaceGoesIntoTheDynamic() throws Exception {
        standIn.start("{}");
        // Set before LocationActivity is built, so the position is there when the screen asks for
        // it.
        System.setProperty("amap.location", "30.24,120.1,Lingyin Temple");
        // The fine location permission is granted up front, so the location screen finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DynamicPulishActivity publish = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
        StandIn.click(publish.findViewById(R.id.dynamic_write_place_layout));
        Intent next = shadowOf(publish).getNextStartedActivity();
        // Building the activity from the started intent carries over whatever extras the publish
        // screen put on it.
        LocationActivity places = Robolectric.buildActivity(LocationActivity.class, next).setup().get();

        StandIn.waitFor(() -> StandIn.findPart(places.getWindow().getDecorView(), "Lingyin Temple") != null);
        ((android.view.View) StandIn.findPart(places.getWindow().getDecorView(), "Lingyin Temple").getParent()).performClick();

        assertEquals("Lingyin Temple", ((TextView) publish.findViewById(R.id.dynamic_write_place)).getText().toString());
    }
}
