/*
 * Starts UserDynamicActivity with the user_code, user_name and user_face_image extras.
 * ListUserDynamic is answered with one dynamic. The test waits for that dynamic's text, checks the
 * header name, and checks the exact call parameters.
 */
package britenex.buddha.dynamics;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.UserDynamicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Another user's dynamics page, started as another user's centre starts it (user_code, user_name,
 * user_face_image), with that user's dynamics from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDynamicActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsTheUsersDynamics() throws Exception {
        // The answered row carries no Name, so any name on screen must come from the intent.
        standIn.start("{\"Dynamics.ListUserDynamic\": {\"Result\": [{\"Id\": 3, \"Contents\": \"Walking meditation\","
                + " \"CreateTime\": \"2024-05-01 08:00:00\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDynamicActivity.class)
                .putExtra("user_code", "u2").putExtra("user_name", "Miao").putExtra("user_face_image", "f2");
        UserDynamicActivity activity = Robolectric.buildActivity(UserDynamicActivity.class, intent).setup().get();

        StandIn.waitFor(() -> StandIn.findPart(activity.getWindow().getDecorView(), "Walking meditation") != null);
        // The header shows user_name from the intent.
        assertEquals("Miao", ((TextView) activity.findViewById(R.id.user_dynamic_name)).getText().toString());
        // The parameters are the user code from the intent, page 1 and 10 per page.
        assertTrue(standIn.calls().contains("{\"method\":\"Dynamics.ListUserDynamic\",\"params\":[\"u2\",1,10]}"));
    }
}
