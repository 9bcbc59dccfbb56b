/*
 * Runs one keyword search over two tabs at once. onCreate builds a user fragment and a group
 * fragment with an empty keyword and puts them in a pager under the titles of contact_add_title.
 * It then wires the back, clear and keyboard-search actions. Both fragments are kept in fields, so
 * search and the clear button reach the same instances the pager shows. Pressing search on the
 * keyboard trims the text and hands it to search, which passes it to both fragments.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.SearchGroupFragment;
import britenex.buddha.chat.fragment.SearchUserFragment;
import britenex.buddha.manage.ViewPagerManage;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Search from the add-contacts screen: the keyword typed in the title bar is searched among users
 * and among groups, one tab each (in the order of contact_add_title).
 */
public class ContactSearchActivity extends BaseActivity {

    /**
     * Read only when the keyboard's search action fires; typing alone starts no search.
     */
    private EditText mSearchEdit;
    private SearchUserFragment userFragment;
    private SearchGroupFragment groupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        ImageView back = (ImageView) findViewById(R.id.search_title_back);
        ImageView clear = (ImageView) findViewById(R.id.search_clear);
        // Started with an empty keyword, so it shows results only after search gives it one.
        userFragment = SearchUserFragment.newInstance("");
        groupFragment = SearchGroupFragment.newInstance("");
        String[] titles = getResources().getStringArray(R.array.contact_add_title);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this,
                new Fragment[]{userFragment, groupFragment}, titles);
        new ViewPagerManage().showPager(this, (ViewPager) findViewById(R.id.contact_home_viewpager),
                (ScrollIndicatorView) findViewById(R.id.indicator), adapter, 0, 2);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the box and both result lists together, so neither tab keeps results of
                // the old keyword.
                mSearchEdit.setText("");
                userFragment.clearList();
                groupFragment.clearList();
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action lets
                // the editor handle it as it normally would.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mSearchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * An empty keyword searches nothing.
     */
    void search(String key) {
        // The editor listener trims first, so input of only spaces arrives here as "" and is
        // dropped, and both lists keep their previous results.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        userFragment.search(key, true);
        groupFragment.search(key, false);
    }
}
