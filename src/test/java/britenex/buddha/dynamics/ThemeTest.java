/*
 * Covers the theme chooser, ThemeActivity, opened from the publish screen. A search there calls
 * SearchTopics and tapping a result fills the publish text. New words typed without a search
 * become a theme as well. A third test opens ThemeHomeActivity by theme id and waits for the topic
 * and its dynamics to load. In each case the chosen theme lands in talk_edit wrapped in '#'.
 */
package britenex.buddha.dynamics;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.activity.ThemeActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Themes: choosing one for a dynamic from the publish screen (a search, or new words), and a
 * theme's page with its dynamics, all from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Taps the publish screen's theme row and builds ThemeActivity from the intent it started.
     */
    private ThemeActivity openChooser(DynamicPulishActivity publish) throws Exception {
        StandIn.click(publish.findViewById(R.id.dynamic_publish_select_theme));
        Intent next = shadowOf(publish).getNextStartedActivity();
        return Robolectric.buildActivity(ThemeActivity.class, next).setup().get();
    }

    @Test
    public void aFoundThemeGoesIntoTheDynamic() throws Exception {
        // One topic is answered, with id 3 and contents "Dawn".
        standIn.start("{\"Dynamics.SearchTopics\": {\"Result\": [{\"Id\": 3, \"Contents\": \"Dawn\", \"Name\": \"Miao\"}]}}");
        DynamicPulishActivity publish = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
        ThemeActivity chooser = openChooser(publish);

        ((EditText) chooser.findViewById(R.id.search_edit)).setText("Da");
        // In the chooser, title_text1 runs the search for the typed text.
        StandIn.click(chooser.findViewById(R.id.title_text1));
        // Results show their contents wrapped in '#', for example "#Dawn#".
        StandIn.waitFor(() -> StandIn.findPart(chooser.findViewById(R.id.theme_recycle_view), "#Dawn#") != null);
        RecyclerView list = chooser.findViewById(R.id.theme_recycle_view);
        // row 0 is the list's refresh header
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(chooser.isFinishing());
        // talk_edit was empty before the choice, so its text is exactly the wrapped theme.
        assertEquals("#Dawn#", ((EditText) publish.findViewById(R.id.talk_edit)).getText().toString());
        // The parameters are the typed text, page 1 and a page size of 20.
        assertTrue(standIn.calls().contains("{\"method\":\"Dynamics.SearchTopics\",\"params\":[\"Da\",1,20]}"));
    }

    @Test
    public void newWordsBecomeANewTheme() throws Exception {
        standIn.start("{}");
        DynamicPulishActivity publish = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
        ThemeActivity chooser = openChooser(publish);

        ((EditText) chooser.findViewById(R.id.search_edit)).setText("Evening bell");
        // theme_new turns the typed words into the theme, with no search first.
        chooser.findViewById(R.id.theme_new).performClick();

        assertEquals("#Evening bell#", ((EditText) publish.findViewById(R.id.talk_edit)).getText().toString());
    }

    @Test
    public void aThemesPageShowsTheThemeAndItsDynamics() throws Exception {
        standIn.start("{\"Dynamics.GetTopic\": {\"Result\": {\"Id\": 3, \"Contents\": \"Dawn\", \"Name\": \"Miao\", \"TotalParticipants\": 12}},"
                + " \"Dynamics.ListTopicLastDynamics\": {\"Result\": [{\"Id\": 9, \"Name\": \"Lin\", \"Contents\": \"First light\","
                + " \"TopicContents\": \"Dawn\", \"TopicId\": 3, \"CreateTime\": \"2024-05-01 06:00:00\"}]}}");
        // theme_id is passed as an int, 3, matching the answered topic's Id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeHomeActivity.class).putExtra("theme_id", 3);
        ThemeHomeActivity activity = Robolectric.buildActivity(ThemeHomeActivity.class, intent).setup().get();

        // The title and the list both load asynchronously, and each waitFor polls on its own.
        StandIn.waitFor(() -> StandIn.findPart(activity.getWindow().getDecorView(), "First light") != null);
        StandIn.waitFor(() -> "#Dawn#".equals(((TextView) activity.findViewById(R.id.title_name)).getText().toString()));
    }
}
