/*
 * Serves one SitInMeditation.List row dated today, opens the zen centre and selects today in the
 * date gallery, then checks the count, total minutes, chosen date and today label shown for that
 * day.
 */
package britenex.buddha.lifo;

import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import britenex.buddha.R;
import britenex.buddha.StandIn;

import static org.junit.Assert.assertEquals;

/** The zen centre: the sessions of the last days from the backend, shown for the day chosen. */
@RunWith(RobolectricTestRunner.class)
public class ZenCenterActivityTest {
    /**
     * Built in the yyyy-MM-dd form so the served row falls on the current day and the
     * selected-date text can be compared with it.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    /**
     * Times 2 and TotalMinutes 45 are read back by the assertions as 2 sessions and 45 minutes.
     */
    @Rule
    public StandIn backend = new StandIn("{\"SitInMeditation.List\": {\"Result\": {\"Rows\": ["
            + "{\"CreateTime\": \"" + TODAY + " 06:30:00\", \"Times\": 2, \"TotalMinutes\": 45, \"TotalDuration\": 2700}]}}}");

    @Test
    public void todaysSessionsShowForToday() throws Exception {
        ZenCenterActivity activity = backend.open(ZenCenterActivity.class);
        backend.awaitCall("SitInMeditation.List");
        final Gallery days = (Gallery) activity.findViewById(R.id.zen_gallery_date);
        final TextView count = (TextView) activity.findViewById(R.id.zen_count);
        // The selection is sent again on each poll, so a choice made before the rows were handled
        // is repeated once they are.
        StandIn.waitFor(() -> {
            // Choosing today (index 6 of the ten days) as the gallery reports it.
            days.getOnItemSelectedListener().onItemSelected(days, null, 6, 6);
            return "2 sessions".equals(count.getText().toString());
        });

        assertEquals("45 minutes in total", ((TextView) activity.findViewById(R.id.zen_total_times)).getText().toString());
        assertEquals("Meditated 45 minutes", ((TextView) activity.findViewById(R.id.zen_date_text)).getText().toString());
        assertEquals(TODAY, ((TextView) activity.findViewById(R.id.zen_select_time)).getText().toString());
        assertEquals(activity.getString(R.string.dynamic_user_home_today), ((TextView) activity.findViewById(R.id.text_today)).getText().toString());
    }
}
