/*
 * Shows one book's detail screen: the book passed in the launching intent is drawn as a cover with
 * its title split over up to three text lines, plus author, description, read count, type and a
 * store button whose label follows the book's in-store flag. A store presenter adds and deletes
 * the book and reports back through addToStoreState and deleteState, while a related-books
 * presenter fills a three-column grid below, paged by load-more. EventBus messages keep the
 * in-store flags and read counts of this book and of the related books in step. A scroll listener
 * hands scrolling between the outer scroll view and the grid. After binding, initView, initData
 * and initEvent must run in that order, since the event setup uses the adapter built in initData.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookRelativeListV;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookRelativeTypePresenter;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the two book view interfaces so the presenters can call back into this screen, and
 * the recycler loading listener so the grid's load-more reaches the related-books presenter.
 */
public class BookDetailActivity extends BaseActivity implements
        IBookRelativeListV, IBookStoreListV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.item_book)
    ImageView mBookImageView;
    @Bind(R.id.book_detail_title)
    TextView mBookDetailTitle;
    @Bind(R.id.book_detail_author)
    TextView mBookDetailAuthor;
    @Bind(R.id.book_detail_description)
    TextView mBookDetailDescription;
    @Bind(R.id.book_detial_layout)
    LinearLayout mBookDetialLayout;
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
    View mTitleView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.book_detail_operation_layout)
    LinearLayout mBookDetailOperationLayout;
    @Bind(R.id.book_detail_add_store_btn)
    TextView mBookDetailAddStoreBtn;
    @Bind(R.id.book_detail_read_btn)
    TextView mBookDetailReadBtn;
    @Bind(R.id.book_read_num)
    TextView mBookReadNumTv;
    @Bind(R.id.book_type_name)
    TextView mBookTypeNameTv;
    @Bind(R.id.book_txt1)
    TextView mBookNameTv1;
    @Bind(R.id.book_txt2)
    TextView mBookNameTv2;
    @Bind(R.id.book_txt3)
    TextView mBookNameTv3;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mNestedScrollView;
    @Bind(R.id.book_read_layout)
    LinearLayout mBookReadLayout;
    @Bind(R.id.book_title_layout)
    RelativeLayout mBookTitleLayout;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.bool_pager_recycleview)
    SuperRecyclerView mRecyclerView;

    /**
     * Covers the grid area with an empty or no-network tip; refashUIRelativeBook hides it again
     * once related books arrive.
     */
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    /**
     * The book on screen, read from the "book_bean" intent extra and replaced whole when
     * BookDetailRequest returns; its isInTemple value (1 in store, 0 not) decides whether the
     * store button adds or removes.
     */
    private BookBean mBookBean;

    /**
     * Optional sheet the book was opened from; only its id is used, passed to openBook, with 0
     * sent when no sheet extra was given.
     */
    private BookSheetBean mBookSheetBean;

    /**
     * Font loaded once from assets in initView and applied to the three title lines drawn on the
     * cover.
     */
    private Typeface mTypeface;

    /**
     * Adds and deletes against the store and answers through addToStoreState and deleteState; set
     * to null in onDestroy, which is why the click handler checks it.
     */
    private BookStorePresenter mBookStorePresenter;

    /**
     * Holds the related-book list that the grid adapter displays and pages it through refresh and
     * loadMore.
     */
    private BookRelativeTypePresenter mBookRelativePresenter;
    private BookGridAdapter mBookGridAdapter;
    private RecyclerViewManage mRecyclerViewManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @Bind views could not be found.
        setContentView(R.layout.activity_book_detail, true);
        ButterKnife.bind(this);
        // Registered before any data loads so store and read-count messages posted while this
        // screen is open reach onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // initEvent comes last because it attaches a listener to mBookGridAdapter, which initData
        // creates.
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.book_detail));
        mTitleImg1.setImageResource(R.drawable.share_white);
        // Only the share icon stays visible in the title bar; the second icon, the text button and
        // the divider are hidden.
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Song_GB2312.ttf");

        mBookNameTv1.setTypeface(mTypeface);
        mBookNameTv2.setTypeface(mTypeface);
        mBookNameTv3.setTypeface(mTypeface);
    }

    /***
     * 初始化书籍数据 视图
     */
    private void initBookDataView() {
        // Null when the intent carried no book; the labels then keep their layout defaults.
        if (mBookBean != null) {
            mBookDetailTitle.setText(mBookBean.getTitle());
            mBookDetailAuthor.setText(mBookBean.getAuthor());
            mBookDetailDescription.setText(mBookBean.getDescription());

            // The read total is formatted for display by Utils.formatCountWan rather than shown raw.
            mBookReadNumTv.setText(Utils.formatCountWan(this, mBookBean.getTotalRead()));
            showBookTypeUi();
            showBookName();

            // 1 means the book is already in the user's store, so the button shows the greyed
            // "already" label; any other value shows the add label.
            if (mBookBean.getIsInTemple() == 1) {
                saveBookState();
            } else {
                unSaveBookState();
            }
        }
    }

    /**
     * 加载关联书籍
     */
    private void initRelationBooks() {

    }

    private void initData() {
        // Both extras are Serializable beans placed in the launching intent; a missing sheet extra
        // leaves mBookSheetBean null.
        mBookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        mBookSheetBean = (BookSheetBean) getIntent().getSerializableExtra("book_sheet_bean");
        initBookDataView();
        initRelationBooks();

        mBookStorePresenter = new BookStorePresenter(this, this);

        //相关书籍加载
        mBookRelativePresenter = new BookRelativeTypePresenter(this, this, mBookBean.getTitle(), 0);
        // The related-books query is keyed by this book's title, with 0 as the presenter's last
        // argument. The adapter is handed the presenter's list, and the view callbacks below only
        // call notifyDataSetChanged without passing a list.
        mBookGridAdapter = new BookGridAdapter(this, mBookRelativePresenter.getList(), false, true);
        mRecyclerViewManage = new RecyclerViewManage(this);

        mRecyclerView.setHasFixedSize(true);
        // The grid starts with its own nested scrolling off so the outer SuperNestScrollView
        // scrolls the whole page; the scroll listener in initEvent switches it on and off.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Load-more only, no pull-to-refresh, on a vertical grid of 3 columns; onRefresh is left
        // empty to match.
        mRecyclerViewManage.setupLoadMoreOnly(mRecyclerView, mBookGridAdapter, mRecyclerViewManage.createGridLayoutManager(RecyclerViewManage.VERTICAL, 3));
        mRecyclerView.setLoadingListener(this);

        mNestedScrollView.setFillViewport(true);
        // Loads the first page of related books; the outcome arrives in refashUIRelativeBook,
        // noNetWorkRelativeBook or showEmptyRelativeBook.
        mBookRelativePresenter.refresh();

    }

    private void initEvent() {

        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int pos) {
                BookBean bookBean = (BookBean) itemData;
                BookManage bookManage = new BookManage(BookDetailActivity.this);
                // Tapping a related book opens it for reading through BookManage rather than
                // opening another detail screen.
                bookManage.openBook(bookBean);
            }
        });
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is the scroll view's measured height minus 10 pixels. Example:
                // with a height of 1000, an upward scroll ending at scrollY 500 is below 990, so
                // the outer view may not pull down and the grid takes nested scrolls; ending at
                // 995 gives pull-down back to the outer view and turns the grid's nested scrolling
                // off.
                try {
                    // scrollY is the new vertical scroll position. When it is smaller than oldScrollY,
                    // the view is scrolling back toward the top.
                    if (scrollY < oldScrollY) {
                        //下滑
                        if (scrollY < nestedScrollView.getMeasuredHeight() - 10) {
                            mNestedScrollView.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(true);
                        } else {
                            mNestedScrollView.setCanPullDown(true);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        }
                    } else {
                        // Scrolling down, or a change with no upward movement, hands nested
                        // scrolling to the grid and blocks pull-down.
                        mNestedScrollView.setCanPullDown(false);
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }
        });
    }

    /**
     * Only the button's label and colour change; the flag on mBookBean is set by the callers.
     */
    private void saveBookState() {
        mBookDetailAddStoreBtn.setText(getString(R.string.already_on));
        mBookDetailAddStoreBtn.setTextColor(ContextCompat.getColor(this, R.color.color_theme_text_grey));
    }

    /**
     * Counterpart of saveBookState for a book not in the store, restoring the add label and darker
     * colour.
     */
    private void unSaveBookState() {
        mBookDetailAddStoreBtn.setText(getString(R.string.read_book_save));
        mBookDetailAddStoreBtn.setTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a));
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Types are matched by number: 189 and 264 carry a BookBean and are the types
            // BookJoinRequest and DeleteBookRequest post after adding to and removing from the
            // store, while 262 carries an Integer book id.
            switch (message.getType()) {
                case 189:
                    BookBean bookBean = (BookBean) message.getContent();
                    // Books are compared by scripture book id, not by object, so a different
                    // BookBean instance with the same id still matches this screen's book.
                    if (bookBean.getScriptureBookId() == mBookBean.getScriptureBookId()) {
                        mBookBean.setIsInTemple(1);
                        saveBookState();
                    } else {
                        // Any other book is looked up among the related books so its in-store flag
                        // stays current.
                        updateBookResouce(bookBean.getScriptureBookId(), 1);
                    }
                    break;
                case 262:
                    int bookId = (Integer) message.getContent();
                    // Adds one read to the first related book with that id and redraws the grid;
                    // with no match nothing changes.
                    for (int i = 0; i < mBookRelativePresenter.getList().size(); i++) {
                        BookBean relatedBook = mBookRelativePresenter.getList().get(i);
                        if (relatedBook.getScriptureBookId() == bookId) {
                            relatedBook.setTotalRead(relatedBook.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 264:
                    BookBean removedBook = (BookBean) message.getContent();
                    // Same id rule as type 189, in reverse: this book's flag drops to 0 and the
                    // button returns to the add label.
                    if (removedBook.getScriptureBookId() == mBookBean.getScriptureBookId()) {
                        mBookBean.setIsInTemple(0);
                        unSaveBookState();
                    } else {
                        updateBookResouce(removedBook.getScriptureBookId(), 0);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Linear search of the related list for the first book with the id; only that entry gets the
     * flag (1 or 0) and the search stops. Unknown ids change nothing.
     */
    private void updateBookResouce(int bookId, int inTemple) {
        try {
            for (int i = 0; i < mBookRelativePresenter.getList().size(); i++) {
                if (bookId == mBookRelativePresenter.getList().get(i).getScriptureBookId()) {
                    mBookRelativePresenter.getList().get(i).setIsInTemple(inTemple);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /***
     * 书的类型
     */
    private void showBookTypeUi() {
        // Types 1, 2 and 3 each pick a cover background and a type label; any other value leaves
        // both as the layout defines them.
        switch (mBookBean.ScriptureBookType) {
            case 1:
                mBookImageView.setBackgroundResource(R.mipmap.book_type11);
                mBookTypeNameTv.setText(getString(R.string.shu_shujin));
                break;
            case 2:
                mBookImageView.setBackgroundResource(R.mipmap.book_type15);
                mBookTypeNameTv.setText(getString(R.string.shu_yixue));
                break;
            case 3:
                mBookImageView.setBackgroundResource(R.mipmap.book_type6);
                mBookTypeNameTv.setText(getString(R.string.shu_lishi));
                break;
            default:
                break;
        }
    }

    /***
     * 书名
     *
     * @param tv
     * @param content
     */
    private void setTitleData(TextView tv, String content, int textSize) {
        // Null or empty content becomes an empty string; the view is made visible even then, and
        // the size is given in scaled pixels.
        tv.setText(TextUtils.isEmpty(content) ? "" : content);
        tv.setVisibility(View.VISIBLE);
        tv.setTextSize(textSize);
    }

    /**
     * Returns an empty string for a null list, an index at or past the end, or an empty element,
     * so callers never get null or an index error.
     */
    private String getTitleSafety(List<String> list, int index) {
        if (list != null) {
            if (list.size() > index) {
                return TextUtils.isEmpty(list.get(index)) ? "" : list.get(index);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    private void showBookName() {
        try {
            // A missing or empty title hides all three lines.
            if (mBookBean != null && !TextUtils.isEmpty(mBookBean.getTitle())) {
                // Longer titles get smaller text: up to 3 characters fit on the first line at 18,
                // and each longer range splits the title into two pieces at a smaller size.
                // Example: 7 characters fall into the up-to-8 branch and split into 4 and 3 at
                // size 15.
                if (mBookBean.getTitle().length() <= 3) {
                    setTitleData(mBookNameTv1, mBookBean.getTitle(), 18);
                    // The second line stays visible with empty text; only the third is removed
                    // from the layout.
                    setTitleData(mBookNameTv2, "", 11);
                    mBookNameTv3.setVisibility(View.GONE);
                } else if (mBookBean.getTitle().length() <= 4) {
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 2);
                    setTitleData(mBookNameTv1, strings.get(0), 17);
                    setTitleData(mBookNameTv2, strings.get(1), 17);
                    mBookNameTv3.setVisibility(View.GONE);
                } else if (mBookBean.getTitle().length() <= 6) {
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 3);
                    setTitleData(mBookNameTv1, strings.get(0), 16);
                    setTitleData(mBookNameTv2, strings.get(1), 16);
                    mBookNameTv3.setVisibility(View.GONE);
                } else if (mBookBean.getTitle().length() <= 8) {
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 4);
                    setTitleData(mBookNameTv1, strings.get(0), 15);
                    setTitleData(mBookNameTv2, strings.get(1), 15);
                    mBookNameTv3.setVisibility(View.GONE);
                } else if (mBookBean.getTitle().length() <= 10) {
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 5);
                    setTitleData(mBookNameTv1, strings.get(0), 14);
                    setTitleData(mBookNameTv2, strings.get(1), 14);
                    mBookNameTv3.setVisibility(View.GONE);
                } else if (mBookBean.getTitle().length() <= 12) {
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 6);
                    setTitleData(mBookNameTv1, strings.get(0), 12);
                    setTitleData(mBookNameTv2, strings.get(1), 12);
                    mBookNameTv3.setVisibility(View.GONE);
                } else if (mBookBean.getTitle().length() <= 14) {
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 7);
                    setTitleData(mBookNameTv1, strings.get(0), 11);
                    setTitleData(mBookNameTv2, strings.get(1), 11);
                    mBookNameTv3.setVisibility(View.GONE);
                } else if (mBookBean.getTitle().length() <= 16) {
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 8);
                    setTitleData(mBookNameTv1, strings.get(0), 10);
                    setTitleData(mBookNameTv2, strings.get(1), 10);
                    mBookNameTv3.setVisibility(View.GONE);
                } else {
                    // Over 16 characters the title is cut into pieces of 8, so 20 characters give
                    // 8, 8 and 4, all three lines at size 10. Text past the 24th character lands
                    // in a fourth piece that is not shown.
                    List<String> strings = getSubstringText(mBookBean.getTitle(), 8);
                    strings.size();
                    setTitleData(mBookNameTv1, strings.get(0), 10);
                    setTitleData(mBookNameTv2, strings.get(1), 10);
                    setTitleData(mBookNameTv3, strings.get(2), 10);
                }
            } else {
                mBookNameTv1.setVisibility(View.GONE);
                mBookNameTv2.setVisibility(View.GONE);
                mBookNameTv3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Cuts text into consecutive pieces of the given length, with the last piece taking the
     * remainder.
     */
    private List<String> getSubstringText(String text, int length) {
        List<String> list = new ArrayList<>();
        try {

            int start = 0;
            // The piece count is the text length divided by the piece size, rounded up: 10
            // characters in pieces of 4 give 3 pieces, [0,4), [4,8) and [8,10). Empty text gives 0
            // pieces and an empty list.
            int size = (text.length() % length == 0) ? text.length() / length : text.length() / length + 1;
            for (int i = 0; i < size; i++) {
                // The last piece ends at the text's end rather than at start + length, which would
                // run past it when the length does not divide evenly.
                if (i == size - 1) {
                    list.add(text.substring(start, text.length()));
                } else {
                    list.add(text.substring(start, start + length));
                }
                start += length;
            }
        } catch (Exception e) {
            // After an exception the pieces built so far are still returned.
            ExCatch.reportException(e);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding the views and leaving the bus keeps later messages and callbacks away from
            // this destroyed screen's views.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);

            if (mBookStorePresenter != null) {
                // Cancels the store presenter's pending work before dropping the reference; the
                // click handler checks for null.
                mBookStorePresenter.cancel();
                mBookStorePresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK so share flows started from the
        // title icon receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.book_detail_add_store_btn, R.id.book_detail_read_btn, R.id.title_back, R.id.book_detail_operation_layout, R.id.title_img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Works as a toggle: a book with isInTemple 0 is added and any other value removes it,
            // with results returning through addToStoreState or deleteState.
            case R.id.book_detail_add_store_btn:
                //加入素急急
                if (UserInfo.isLogin()) {
                    if (mBookBean.getIsInTemple() == 0) {
                        if (mBookStorePresenter != null) {
                            mBookStorePresenter.addBookToStore(mBookBean);
                        }
                    } else {
                        if (mBookStorePresenter != null) {
                            mBookStorePresenter.deleteBookFromStore(mBookBean);
                        }
                    }
                } else {
                    // A user who is not logged in gets a toast and the login screen, and no store
                    // request is sent.
                    showToast(getString(R.string.no_login));
                    ActivityUtil.openActivity(this, LoginActivity.class);
                }
                break;
            case R.id.book_detail_read_btn:
                //阅读
                BookManage bookManage = new BookManage(this);
                // 0 is passed as the sheet id when the screen was opened without a sheet.
                bookManage
                        .openBook(
                                mBookBean, mBookSheetBean != null ? mBookSheetBean.getId() : 0);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                ShareManage shareManage = new ShareManage();
                // Shares a link built from the book, passing its id and title; the anonymous
                // ShareManageAbstr overrides nothing.
                shareManage.showShareDialogDynamicNew(
                        this,
                        DynamicsConstant.shareBook(this, mBookBean), mBookBean.getScriptureBookId(),
                        mBookBean.getTitle(), new ShareManageAbstr() {

                        });
                break;
        }
    }

    /***
     * 取消
     */
    class DeleteBookRequest extends AsyncTask<Integer, Void, Boolean> {

        /**
         * DeleteBookRequest removes a book by id, given as the first execute parameter, from the
         * download list in the background; on success it resets the button and flag and posts type
         * 264 with the book.
         */
        private int mBookId;

        private DeleteBookRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                //loading
                showLoading();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean re = null;
            try {
                mBookId = params[0];
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                Object[] appCallPost = AppCallPost.RemoveFromDownList(mBookId);
                re = dataHandle.appCallPost(appCallPost, new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return re;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                dismissLoading();

                // If the request threw, result is null and unboxing it throws here, so the catch
                // reports it and the button stays unchanged; loading was already dismissed.
                if (result) {
                    unSaveBookState();
                    showToast(getString(R.string.book_delete_from_store));
                    mBookBean.setIsInTemple(0);
                    // This message also reaches this activity's own handler, which sees the same
                    // id and sets the flag and button again.
                    EventBus.getDefault().post(new EventBusMessage(264, mBookBean));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /***
     * 加入素急急
     */
    class BookJoinRequest extends AsyncTask<Void, Void, Integer> {

        /**
         * BookJoinRequest adds mBookBean to the store by its scripture book id in the background;
         * a non-zero returned id counts as success.
         */
        private BookJoinRequest() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Integer id = null;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                Object[] appCallPost = AppCallPost.PostAddStore(mBookBean.getScriptureBookId());
                id = dataHandle
                        .appCallPost(appCallPost, new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return id;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            try {
                if (integer != 0) {
                    saveBookState();
                    showToast(getString(R.string.book_add_store_success));
                    // Records through SpUtil, under the key "isJoinBook", that a book has been
                    // joined.
                    SpUtil.putBoolean(
                            BookDetailActivity.this, "isJoinBook", true);
                    // This task does not set mBookBean's flag itself; the 189 message comes back
                    // to onEventMainThread, which matches the id and sets isInTemple to 1.
                    EventBus.getDefault().post(
                            new EventBusMessage(189,
                                    mBookBean));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /***
     * 获取书籍信息请求
     */
    class BookDetailRequest extends AsyncTask<Void, Void, BookBean> {

        /**
         * BookDetailRequest re-fetches the book by id in the background; when a book comes back it
         * replaces mBookBean and redraws the book views, and a null result leaves the screen as it
         * is.
         */
        private BookDetailRequest() {
        }

        @Override
        protected BookBean doInBackground(Void... params) {
            BookBean bookBean = null;
            try {
                DataHandle<BookBean> dataHandle = new DataHandle<>(new BookBean());
                Object[] appCallPost = AppCallPost.GetBook(mBookBean.getScriptureBookId());
                bookBean = dataHandle.appCallPost(appCallPost, new TypeToken<BookBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return bookBean;
        }

        @Override
        protected void onPostExecute(BookBean bookBean) {
            super.onPostExecute(bookBean);
            if (bookBean != null) {
                try {
                    mBookBean = bookBean;
                    initBookDataView();
                    initRelationBooks();
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }
    }

    /**
     * The store presenter's answer to a delete: on success the button and flag switch to
     * not-in-store, on failure errmsg is shown as a toast. Unlike DeleteBookRequest, no bus
     * message is posted here.
     */
    @Override
    public void deleteState(BookBean bookBean, boolean state, String errmsg) {
        try {
            if (state) {
                unSaveBookState();
                showToast(getString(R.string.book_delete_from_store));
                mBookBean.setIsInTemple(0);
            } else {
                showToast(errmsg);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    /**
     * The store presenter's answer to an add: success sets the button and flag to in-store
     * directly, and failure toasts errmsg.
     */
    @Override
    public void addToStoreState(BookBean bookBean, boolean state, String errmsg) {
        try {
            if (state) {
                saveBookState();
                mBookBean.setIsInTemple(1);
                showToast(getString(R.string.book_add_store_success));
            } else {
                showToast(errmsg);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Called when a page of related books has loaded; the list parameter is not read and the
     * adapter is only notified. When isEnd is true the grid is marked as having no more pages.
     */
    @Override
    public void refashUIRelativeBook(List<BookBean> list, boolean isEnd) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            // Both load states are completed because either a refresh or a load-more may have
            // started the request.
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            mRecyclerView.setNoMore(isEnd);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Shows the bad-network tip over the grid and ends any running load, leaving the no-more state
     * untouched.
     */
    @Override
    public void noNetWorkRelativeBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Shows the no-recommendation tip when the related list comes back empty, and ends any running
     * load.
     */
    @Override
    public void showEmptyRelativeBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty(R.string.no_book_recommend_tip);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Left empty because the grid is set up for load-more only.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Forwards the grid's load-more to the related-books presenter, which answers through the
     * three callbacks above.
     */
    @Override
    public void onLoadMore() {
        try {
            if (mBookRelativePresenter != null) {
                mBookRelativePresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
