/*
 * Shows the book section: a title bar, a two-tab pager holding BookHomeFragment and
 * BookUserHomeFragment, and a read-history strip that can reopen the last book read. onCreate
 * inflates and binds the views, registers with EventBus, builds the views and history strip, and
 * then sets up the pager; onDestroy unbinds and unregisters. Bus messages hide the history strip
 * or toggle the bottom bar. onViewClicked routes clicks on four bound views by id.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookHomeFragment;
import britenex.buddha.book.fragment.BookUserHomeFragment;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookHomeActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.indicator_line)
    View mIndicatorLineView;
    @Bind(R.id.book_home_bar)
    LinearLayout mHomeBarLayout;
    @Bind(R.id.read_history_close)
    ImageView mReadHistoryClose;
    @Bind(R.id.read_history_content)
    TextView mReadHistoryContent;
    @Bind(R.id.read_history_layout)
    RelativeLayout mReadHistoryLayout;
    /**
     * Holds the last-read book shown in the history strip and passed to openBook. It is set only
     * when the history query yields a titled book, and stays null otherwise.
     */
    private BookBean mBookBean;
    /**
     * Created in initView just before the history query needs it.
     */
    private BookDao mBookDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_home,true);
        // Binding has to come before initView, which uses the bound fields immediately.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(R.string.xuefo_book);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        mBookDao = new BookDao(this);
        // The strip starts hidden and is shown only once the query below finds a usable entry.
        mReadHistoryLayout.setVisibility(View.GONE);
        //显示阅读快照
        try {
            List<BookBean> books = mBookDao.queryLastRead();
            // The check requires a non-empty list whose first element is non-null and has a
            // non-empty title. Only that first element is used, and in every other case the strip
            // stays hidden.
            if (books != null && books.size() > 0 && books.get(0) != null && !TextUtils.isEmpty(books.get(0).getTitle())) {
                mBookBean = books.get(0);
                mReadHistoryLayout.setVisibility(View.VISIBLE);
                ReadManager readManager = new ReadManager(this);
                String persent = readManager.getReadBookPersent(this, mBookBean.getScriptureBookId(), "0%");
                String strTitle = books.get(0).getTitle();
                // Titles longer than seven characters are cut to their first seven plus "...". For
                // example, a ten-character title becomes seven characters and an ellipsis, ten
                // characters in all.
                if (strTitle.length()>7){
                    strTitle=strTitle.substring(0,7)+"...";
                }
                // The format string receives the shortened title first and the percentage second.
                mReadHistoryContent.setText(String.format(getString(R.string.book_read_history), strTitle, persent));
            }
        }catch (Exception ex){
            // A failure after the strip was made visible leaves it visible with whatever text it
            // already had.
            ExCatch.reportException(ex);
        }

    }

    private void initData() {
        initViewPager();
    }

    private void initEvent() {

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The order of fragments must match the order of tabNames: index 0 is BookHomeFragment
        // under the recommend string, and index 1 is BookUserHomeFragment under the my string.
        Fragment[] fragments ={BookHomeFragment.newInstance(),BookUserHomeFragment.newInstance()};
        String[] tabNames = new String[]{getResources().getString(R.string.recommend),getResources().getString(R.string.my)};
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(),this,fragments,tabNames);
        new ViewPagerManage().showPager(this,mViewPager, mIndicator, pagerFragmentAdapter,0,2);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Message types other than 263, 269 and 270 fall through and are ignored.
            switch (message.getType()) {
                case 263:
                    //把阅读快照删除
                    mReadHistoryLayout.setVisibility(View.GONE);
                    break;
                case 269:
                    // 269 hides the bottom bar and 270 shows it again, so repeating either message
                    // changes nothing.
                    mHomeBarLayout.setVisibility(View.GONE);
                    break;
                case 270:
                    mHomeBarLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception ex) {
            // Errors are reported here instead of being passed back to whoever posted the message.
            ExCatch.reportException(ex);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields while the bus is still registered. Any event handled in
        // between is caught by the handler's try block.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
    @OnClick({R.id.title_back, R.id.title_img1, R.id.read_history_close, R.id.read_history_content})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list has its own case; any other id does nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, BookSearchNewActivity.class));
                break;
            case R.id.read_history_close:
                //阅读快照关闭
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.read_history_content:
                // 打开阅读历史
                BookManage bookManage = new BookManage(this);
                // The strip is made visible only after mBookBean is assigned, so this view cannot
                // be clicked before the book is known. The strip is hidden once the book is
                // opened.
                bookManage.openBook(mBookBean);
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Slides the bottom bar upward by growing a negative top margin step by step until the offset
     * reaches the bar's height, then hides the bar.
     */
    private class AutoBarMoveTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            int i = 0;
            while (i < mHomeBarLayout.getHeight()) {
                // Each step is dpToPx(145) divided by 80 in integer math. If that returns 290 px,
                // the step is 3 px every 2 ms, so a 150 px bar needs 50 steps.
                i += (1 * Utils.dpToPx(BookHomeActivity.this, 145) / 80);
                // Each offset is passed to onProgressUpdate, which runs on the UI thread.
                publishProgress(Integer.valueOf(i));
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // After the last step the bar is hidden outright.
            mHomeBarLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            int max = -1 * Utils.dpToPx(BookHomeActivity.this, 95) / 10;
            // The cast requires the bar's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHomeBarLayout.getLayoutParams();
            // The margin becomes the negative of the latest offset, pulling the bar up by that
            // many pixels. The params must be set again for the change to take effect.
            layoutParams.topMargin = -values[0];
            mHomeBarLayout.setLayoutParams(layoutParams);
        }
    }
}
