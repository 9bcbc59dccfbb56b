/*
 * Walks the help centre from its home to a type's question list and then to a question's page.
 * Each screen is built from the intent the previous one started. Both screens use the same
 * question method, and its first parameter separates the calls: 0 on the home, the type Id on the
 * list.
 */
package britenex.buddha.activity;

import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.StandIn;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help centre: hot questions and question types from the backend, a type's question list and
 * a question's page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpHomeActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsQuestionsAndTypesAndOpensATypesList() throws Exception {
        // One question with Id 12 and one type with Id 3 named "Lamps"; these Ids are what later
        // intents and calls must carry.
        standIn.start("{\"Question.ListQuestionLib\": {\"Result\": [{\"Id\": 12, \"Title\": \"How do I light a lamp?\"}]},"
                + "\"Question.ListQuestionLibType\": {\"Result\": [{\"Id\": 3, \"Name\": \"Lamps\"}]}}");
        final HelpHomeActivity home = Robolectric.setupActivity(HelpHomeActivity.class);
        StandIn.waitFor(() -> StandIn.screenText(home).contains("How do I light a lamp?") && StandIn.screenText(home).contains("Lamps"));
        // On the home, questions are requested with 0 as the type parameter.
        assertEquals(0, standIn.paramsOf("Question.ListQuestionLib").getInt(0));

        SuperRecyclerView types = (SuperRecyclerView) home.findViewById(R.id.help_home_type_recyclerview);
        // Child 1 of the type list is tapped; its intent must carry the type's Id 3.
        StandIn.click(types.getChildAt(1));
        Intent typeList = shadowOf(home).getNextStartedActivity();
        assertEquals(3, typeList.getIntExtra("question_type_id", 0));

        // The recorded intent is replayed so the list screen receives exactly what the home sent.
        final QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, typeList).setup().get();
        StandIn.waitFor(() -> StandIn.screenText(list).contains("How do I light a lamp?"));
        // The list screen shows the type's name as well as its questions.
        assertTrue(StandIn.screenText(list).contains("Lamps"));
        // The same method is asked again, now with the chosen type 3.
        assertEquals(3, standIn.paramsOf("Question.ListQuestionLib").getInt(0));
        SuperRecyclerView questions = (SuperRecyclerView) list.findViewById(R.id.question_list_recyclerview);
        StandIn.click(questions.getChildAt(1));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The question's page opens in CommonWebActivity at a URL ending with the question's Id,
        // 12.
        assertTrue(page.getStringExtra("web_load_url").endsWith("id=12"));
    }

    @Test
    public void anEmptyTypeShowsTheEmptyTip() throws Exception {
        // An empty object answers no method, so the list comes back with nothing to show.
        standIn.start("{}");
        final QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class,
                new Intent().putExtra("question_type_id", 3)).setup().get();
        StandIn.waitFor(() -> list.findViewById(R.id.empty_layout).getVisibility() == android.view.View.VISIBLE);
    }
}
