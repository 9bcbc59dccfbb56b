/*
 * The adapter is built over presenter.getThemes(), so whatever the presenter puts in that list
 * shows on notifyDataSetChanged; the activity only refreshes the adapter, the keyword tint and the
 * no-more flag through the ThemSearchView callbacks. A search runs with the trimmed text, either
 * from the keyboard's search or done action or from the title button. Typing alone only updates
 * the "#words#" new-theme row. A tapped result and the new-theme row both go through choose, which
 * posts the theme and closes the screen. onDestroy cancels the presenter's work.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.ThemeListAdapter;
import britenex.buddha.dynamics.presenter.ThemeSearchPresenter;
import britenex.buddha.dynamics.view.ThemSearchView;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Choosing the theme of a dynamic: the typed words find themes (ThemeSearchPresenter, the words
 * tinted in each), or become a new theme; the choice goes back to the publish screen as event 112.
 * A new theme carries id -1, which the publish screen does not send as a theme id.
 */
public class ThemeActivity extends BaseActivity implements ThemSearchView {
    private ThemeSearchPresenter presenter;
    private ThemeListAdapter adapter;
    private SuperRecyclerView recyclerView;
    private EditText searchEdit;
    private TextView newThemeView;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        recyclerView = (SuperRecyclerView) findViewById(R.id.theme_recycle_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        newThemeView = (TextView) findViewById(R.id.theme_new);
        tipView = (TextView) findViewById(R.id.no_data_tip);
        presenter = new ThemeSearchPresenter(this, recyclerView, this);
        adapter = new ThemeListAdapter(this, presenter.getThemes(), true);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        // Load-more only, with no pull-to-refresh: further pages come through the presenter, and
        // setNoMore ends them.
        manage.setupLoadMoreOnly(recyclerView, adapter, manage.createLinearLayoutManager(1));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<ThemeModel>() {
            @Override
            public void onItemClick(View view, ThemeModel item, int position) {
                choose(item);
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "  tea " shows "#tea#"; blank text hides the row, so it can only be
                // tapped while the text is non-empty.
                String key = s.toString().trim();
                newThemeView.setText("#" + key + "#");
                newThemeView.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only search and done are consumed; other actions return false, so the editor
                // handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.search(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.title_text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.search(searchEdit.getText().toString().trim());
            }
        });
        newThemeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeModel theme = new ThemeModel();
                // The id -1 marks a theme that does not exist yet. Its contents use the same trim
                // as the visible row, so what is sent matches what was shown.
                theme.setId(-1);
                theme.setContents(searchEdit.getText().toString().trim());
                choose(theme);
            }
        });
    }

    private void choose(ThemeModel theme) {
        // The single exit for any choice: the publish screen receives the theme, then this screen
        // closes.
        EventBus.getDefault().post(new EventBusMessage(112, theme));
        finish();
    }

    @Override
    public void showThemes(List<ThemeModel> themes, boolean isLoadEnd, String name) {
        tipView.setVisibility(View.GONE);
        adapter.setKeyword(name);
        adapter.notifyDataSetChanged();
        // The last page disables further load-more until a new search.
        recyclerView.setNoMore(isLoadEnd);
    }

    @Override
    public void showMessage2(String msg) {
        adapter.notifyDataSetChanged();
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        // The list is refreshed to its current state, so a failed search still shows the earlier
        // rows.
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.no_network));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending search from calling back into the destroyed screen.
        presenter.cancel();
    }
}
