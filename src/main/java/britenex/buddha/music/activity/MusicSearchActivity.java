/*
 * Drives the search screen. Before a search it shows a keyword panel with history and hot
 * keywords; MusicKeywordPresenter fills it through the IMusicKeywordV callbacks. search() is the
 * single path for typed text, history rows and hot-keyword taps. It saves the keyword, swaps the
 * keyword panel for the result panel and hands the keyword to both result fragments. Both
 * fragments share one container and the tabs switch between them with show and hide. Two EventBus
 * messages come back from the lists: a chosen sheet opens its detail screen, and a history delete
 * removes that entry.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.adapter.MusicSearchHistoryAdapter;
import britenex.buddha.music.fragment.SearchMusicFragment;
import britenex.buddha.music.fragment.SearchSheetFragment;
import britenex.buddha.music.interf.IMusicKeywordV;
import britenex.buddha.music.presenter.MusicKeywordPresenter;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search for sounds and sheets. Before a search it shows the hot keywords and the search
 * history; a search (typed, or a tapped keyword) is stored in the history and runs in both result
 * tabs, sounds (SearchMusicFragment) and sheets (SearchSheetFragment).
 */
public class MusicSearchActivity extends BaseActivity implements IMusicKeywordV, View.OnClickListener {

    private EditText searchEdit;
    /**
     * keywordLayout and resultLayout take turns: search shows the results, and the clear button
     * brings the keywords back.
     */
    private View keywordLayout, resultLayout, historyTipView, noHistoryView;
    private LinearLayout hotLayout;
    private TextView musicTab, sheetTab;
    private MusicKeywordPresenter keywordPresenter;
    private MusicSearchHistoryAdapter historyAdapter;
    /**
     * Both are created on a fresh start and looked up by tag after recreation; onCreate always
     * leaves both set.
     */
    private SearchMusicFragment musicFragment;
    private SearchSheetFragment sheetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        keywordLayout = findViewById(R.id.music_search_keyword_layout);
        resultLayout = findViewById(R.id.search_result_layout);
        historyTipView = findViewById(R.id.book_history_search_tip);
        noHistoryView = findViewById(R.id.book_hot_search_no_history);
        hotLayout = (LinearLayout) findViewById(R.id.book_hot_search);
        musicTab = (TextView) findViewById(R.id.music_search_tab_music);
        sheetTab = (TextView) findViewById(R.id.music_search_tab_sheet);
        // Back, clear and the two tabs all go to onClick.
        for (View view : new View[]{findViewById(R.id.search_title_back), findViewById(R.id.search_clear), musicTab, sheetTab}) {
            view.setOnClickListener(this);
        }
        EventBus.getDefault().register(this);

        keywordPresenter = new MusicKeywordPresenter(this, this, "");
        // The adapter is given getSearchHistory() once and afterwards is only notified, never
        // handed a new list.
        historyAdapter = new MusicSearchHistoryAdapter(this, keywordPresenter.getSearchHistory());
        RecyclerView historyView = (RecyclerView) findViewById(R.id.book_history_search);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        historyView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Tapping a history row runs its keyword again, which also saves it again.
                search(((SearchMusicHistoryBean) item).getKeyWords());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other editor actions leaves them to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                String keyword = searchEdit.getText().toString().trim();
                // Text that is empty after trimming only shows the hint toast, and no search runs.
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.search_hint));
                } else {
                    search(keyword);
                }
                return true;
            }
        });

        // both result tabs are added at once so that a search reaches both; a recreated screen
        // takes the restored ones instead of adding new ones over them
        if (savedInstanceState == null) {
            musicFragment = SearchMusicFragment.newInstance("");
            sheetFragment = SearchSheetFragment.newInstance("");
            // commitNow adds both fragments synchronously, so isHidden and setActivity below see
            // them at once.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.music_search_results, musicFragment, "search_music")
                    .add(R.id.music_search_results, sheetFragment, "search_sheet")
                    .hide(sheetFragment)
                    .commitNow();
        } else {
            // The tags match the ones used when adding, which is how restored fragments are found.
            musicFragment = (SearchMusicFragment) getSupportFragmentManager().findFragmentByTag("search_music");
            sheetFragment = (SearchSheetFragment) getSupportFragmentManager().findFragmentByTag("search_sheet");
        }
        // Runs on both paths, so a restored sheet fragment gets the activity too.
        sheetFragment.setActivity(this);
        // The highlighted tab is taken from which fragment is visible, so it stays correct after a
        // restore.
        musicTab.setSelected(!musicFragment.isHidden());
        sheetTab.setSelected(musicFragment.isHidden());
        // Results start hidden, even after a restore, until the next search.
        resultLayout.setVisibility(View.GONE);
        // loads the search history and the hot keywords
        keywordPresenter.loadHistoryAndHotKeywords(0);
    }

    public EditText getSearchEditText() {
        return searchEdit;
    }

    void search(String keyword) {
        try {
            // Writes the keyword into the box and puts the cursor after its last character.
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
            // Every search is saved, whatever its source, before the result tabs run.
            keywordPresenter.saveKeyword(keyword);
            keywordLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            // The music tab is called with true and the sheet tab with false.
            musicFragment.search(keyword, true);
            sheetFragment.search(keyword, false);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_title_back:
                finish();
                break;
            case R.id.search_clear:
                // Only the box and the panels are reset; the fragments are not touched.
                searchEdit.setText("");
                resultLayout.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.music_search_tab_music:
            case R.id.music_search_tab_sheet:
                // Both tab ids share this branch; the clicked one is shown and highlighted, the
                // other is hidden.
                boolean music = view.getId() == R.id.music_search_tab_music;
                musicTab.setSelected(music);
                sheetTab.setSelected(!music);
                getSupportFragmentManager().beginTransaction()
                        .show(music ? musicFragment : sheetFragment)
                        .hide(music ? sheetFragment : musicFragment)
                        .commitNow();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 212:
                    // a sheet chosen in the sheet tab
                    Bundle bundle = new Bundle();
                    // The content must be a SoundSheetModel; anything else throws a
                    // ClassCastException, which the catch reports.
                    bundle.putSerializable("music_sheet_model", (SoundSheetModel) event.getContent());
                    ActivityUtil.startActivity(this, SheetDetailActivity.class, bundle);
                    break;
                case 220:
                    // delete the history entry at this position
                    keywordPresenter.removeHistoryAt((Integer) event.getContent());
                    historyAdapter.notifyDataSetChanged();
                    if (keywordPresenter.getSearchHistory().isEmpty()) {
                        showHistoryEmpty();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showHistory(List<SearchMusicHistoryBean> list, boolean b) {
        // The list argument is not used; the adapter redraws the history it was given in onCreate.
        historyAdapter.notifyDataSetChanged();
        historyTipView.setVisibility(View.VISIBLE);
        noHistoryView.setVisibility(View.GONE);
    }

    @Override
    public void showHotKeywords(List<SearchMusicHistoryBean> list, boolean b) {
        // Clearing first stops repeated loads from stacking duplicate keyword views.
        hotLayout.removeAllViews();
        for (final SearchMusicHistoryBean bean : list) {
            // Inflating with attachToRoot false gives the view hotLayout's layout params without
            // adding it; addView below adds it.
            TextView keywordView = (TextView) getLayoutInflater().inflate(R.layout.item_music_hot_keyword, hotLayout, false);
            keywordView.setText(bean.getKeyWords());
            keywordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(bean.getKeyWords());
                }
            });
            hotLayout.addView(keywordView);
        }
    }

    @Override
    public void showHistoryEmpty() {
        historyAdapter.notifyDataSetChanged();
        historyTipView.setVisibility(View.GONE);
        noHistoryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKeywordLoading() {
        // When loading ends without data, the screen shows the same state as an empty history.
        showHistoryEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the presenter's work together with the screen.
        keywordPresenter.cancel();
    }
}
