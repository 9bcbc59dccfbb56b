/*
 * Shows one book sheet from the intent as a collapsing header above a three-column grid of its
 * books, loaded page by page. onCreate binds views, registers with EventBus, then runs initView,
 * initData and initEvent in that order, since initEvent attaches listeners to the adapter that
 * initData creates. BookSheetDetailPresenter holds the book list given to BookGridAdapter and
 * answers through refashUIBook, noNetWorkBook or showEmptyBook, which redraw the grid and end the
 * loading states. The header image's Palette tints the overlay, and EventBus messages update read
 * counts and flags in place. onDestroy unbinds, unregisters and cancels the presenter.
 */
package britenex.buddha.book.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookSheetDetailPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.helpers.BlurTransformation;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookSheetDetailActivity extends BaseActivity implements IBookListV, SuperRecyclerView.LoadingListener {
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
    @Bind(R.id.recyckerview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.sheet_detail_bg)
    ImageView mSheetBarBg;
    @Bind(R.id.sheet_bg)
    ImageView mSheetBg;
    @Bind(R.id.sheet_read_number)
    TextView mSheetReadNumber;
    @Bind(R.id.sheet_title)
    TextView mSheetTitle;
    @Bind(R.id.sheet_description)
    TextView mSheetDescription;
    @Bind(R.id.sheet_title_layout)
    LinearLayout mSheetTitleLayout;
    @Bind(R.id.book_sheet_header_layout)
    LinearLayout mBookSheetHeaderLayout;
    @Bind(R.id.overlay)
    View mOverlayView;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;

    /**
     * Created only in initData, and only when the intent carries a sheet; set back to null in
     * onDestroy, which is why the refresh and load-more callbacks check it for null.
     */
    BookSheetDetailPresenter mBookSheetDetailPresenter;
    private BookGridAdapter mBookGridAdapter;
    /**
     * The sheet read from the intent extra "book_sheet_bean". Its id selects which books the
     * presenter loads, and its read count is raised in place by an EventBus message.
     */
    BookSheetBean mBookSheetBean;

    /**
     * Picks an overlay tint from the generated palette, trying muted, light muted, dark muted,
     * vibrant, dark vibrant, light vibrant and then the dominant swatch. The first one present
     * colors the overlay at 30% opacity; when none exists the overlay gets a fixed color resource
     * and its alpha is left unchanged.
     */
    Palette.PaletteAsyncListener listener = new Palette.PaletteAsyncListener() {
        /**
         * Called when the Palette has been generated.
         */
        @Override
        public void onGenerated(Palette palette) {
            try {
                if (palette != null) {
                    Palette.Swatch vibrant = palette.getVibrantSwatch();

                    Palette.Swatch vibrantDark = palette.getDarkVibrantSwatch();

                    Palette.Swatch vibrantLight = palette.getLightVibrantSwatch();

                    Palette.Swatch muted = palette.getMutedSwatch();

                    Palette.Swatch mutedDark = palette.getDarkMutedSwatch();

                    Palette.Swatch mutedLight = palette.getLightMutedSwatch();

                    Palette.Swatch special = palette.getDominantSwatch();
                    // Palette generation runs off the UI thread and can finish after onDestroy has
                    // unbound the views, so a null overlay means the screen is already gone.
                    if (null != mOverlayView) {
                        if (muted != null) {
                            mOverlayView.setBackgroundColor(muted.getRgb());
                            // Logs the chosen color and its body and title text colors at error
                            // level, tagged with the swatch name.
                            LogUtil.getInstance().error(TAG + "muted", String.valueOf(muted.getRgb())
                                    + "Body" + muted.getBodyTextColor() + "Title" + muted.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (mutedLight != null) {
                            mOverlayView.setBackgroundColor(mutedLight.getRgb());
                            LogUtil.getInstance().error(TAG + "mutedLight", String.valueOf(mutedLight.getRgb())
                                    + "Body" + mutedLight.getBodyTextColor() + "Title" + mutedLight.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (mutedDark != null) {
                            mOverlayView.setBackgroundColor(mutedDark.getRgb());
                            LogUtil.getInstance().error(TAG + "mutedDark", String.valueOf(mutedDark.getRgb())
                                    + "Body" + mutedDark.getBodyTextColor() + "Title" + mutedDark.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (vibrant != null) {
                            mOverlayView.setBackgroundColor(vibrant.getRgb());
                            LogUtil.getInstance().error(TAG + "vibrant", String.valueOf(vibrant.getRgb()) + "Body"
                                    + vibrant.getBodyTextColor() + "Title" + vibrant.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (vibrantDark != null) {
                            mOverlayView.setBackgroundColor(vibrantDark.getRgb());
                            LogUtil.getInstance().error(TAG + "vibrantDark", String.valueOf(vibrantDark.getRgb())
                                    + "Body" + vibrantDark.getBodyTextColor() + "Title" + vibrantDark.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (vibrantLight != null) {
                            mOverlayView.setBackgroundColor(vibrantLight.getRgb());
                            LogUtil.getInstance().error(TAG + "vibrantLight", String.valueOf(vibrantLight.getRgb())
                                    + "Body" + vibrantLight.getBodyTextColor() + "Title" + vibrantLight.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (special != null) {
                            mOverlayView.setBackgroundColor(special.getRgb());
                            LogUtil.getInstance().error(TAG + "special", String.valueOf(special.getRgb()) + "Body"
                                    + special.getBodyTextColor() + "Title" + special.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else {
                            mOverlayView.setBackgroundColor(ContextCompat.getColor(BookSheetDetailActivity.this, R.color.color_60919191));
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sheet_detail, false);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; incoming messages are handled in onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Sets up the fixed parts of the title bar: the title text and the share icon on the first
     * image, with the second image and the text button hidden.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.book_sheet_detail));
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initSheetData() {
        try {
            // The read total is passed through Utils.formatCountWan before display. An empty memo
            // or title is shown as an empty string.
            mSheetReadNumber.setText(Utils.formatCountWan(this, mBookSheetBean.getTotalRead()));
            mSheetDescription.setText(TextUtils.isEmpty(mBookSheetBean.getMemo()) ? "" : mBookSheetBean.getMemo());
            mSheetTitle.setText(TextUtils.isEmpty(mBookSheetBean.getTitle()) ? "" : mBookSheetBean.getTitle());
            // The same background URL is loaded twice: blurred into the bar background here, and
            // unblurred below so its colors can be sampled. theme_home_bg is the placeholder for
            // both.
            ImageLoadingManage.loadBlurredImage(getApplicationContext(), mBookSheetBean.getBgUrl()
                    , mSheetBarBg, new BlurTransformation(this, 50, 3), R.drawable.theme_home_bg);
            ImageLoadingManage.loadImageIntoTarget(getApplicationContext(), mBookSheetBean.getBgUrl(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    try {
                        // Glide can deliver the bitmap after the activity has been destroyed and
                        // unbound, so it is only used while mSheetBg still exists.
                        if (null != mSheetBg && resource != null) {
                            mSheetBg.setImageBitmap(resource);
                            // Starts asynchronous color extraction; the listener field above
                            // applies the result to the overlay.
                            Palette.from(resource).generate(listener);
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // Without a bitmap there is no palette, so the overlay is hidden rather than
                    // left untinted.
                    if (null != mOverlayView)
                        mOverlayView.setVisibility(View.GONE);
                }
            }, R.drawable.theme_home_bg);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initData() {
        mBookSheetBean = (BookSheetBean) getIntent().getSerializableExtra("book_sheet_bean");
        // With no sheet in the intent, nothing below runs: no presenter, no adapter and no first
        // load.
        if (mBookSheetBean != null) {
            initSheetData();
            mBookSheetDetailPresenter = new BookSheetDetailPresenter(this, this, mBookSheetBean.getId());
            // The adapter receives the presenter's own list. refashUIBook never hands it new data
            // and only calls notifyDataSetChanged, so the grid shows whatever the presenter keeps
            // in that list.
            mBookGridAdapter = new BookGridAdapter(this, mBookSheetDetailPresenter.getList(), false, true);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            // A vertical grid of three columns with only load-more enabled; onLoadMore below is
            // its callback.
            recyclerViewManage.setupLoadMoreOnly(mRecyclerView, mBookGridAdapter
                    , recyclerViewManage.createGridLayoutManager(RecyclerView.VERTICAL, 3));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLoadingListener(this);
            // Requests the first page, then shows the loading indicator. Whichever of the three
            // view callbacks answers dismisses it.
            mBookSheetDetailPresenter.refresh();
            showLoading();
        }
    }

    private void initEvent() {
        // Relies on mBookGridAdapter from initData. When the intent had no sheet, the first call
        // throws, the catch reports it, and none of these listeners are set.
        try {
            mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object itemBean, int postion) {
                    // Opens the book detail with both the tapped book and this sheet in the
                    // bundle.
                    BookBean book = (BookBean) itemBean;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", book);
                    bundle.putSerializable("book_sheet_bean", mBookSheetBean);
                    ActivityUtil.startActivity(BookSheetDetailActivity.this, BookDetailActivity.class, bundle);
                }
            });
            // The empty view's own refresh action reloads the first page; it is used after
            // noNetWorkBook or showEmptyBook has made that view visible.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mBookSheetDetailPresenter != null) {
                        mBookSheetDetailPresenter.refresh();
                    }
                }
            });
            mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // The offset is 0 when the bar is fully expanded and reaches minus the total
                    // scroll range when it is fully collapsed. With a range of 400, offset 0 gives
                    // white icons over the image, -400 gives black icons, and -150 leaves the
                    // icons as they were.
                    if (i == 0) {
                        setToolbarWhiteIcons(255);
                    } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                        setToolbarBlackIcons(255);
                    } else {
                        if (255 - Math.abs(i) >= 0) {
                        } else {
                        }
                    }
                }
            });
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)
                            mRecyclerView.getLayoutManager();
                    // Once at least 15 books are loaded and the last visible position falls within
                    // the final two items, nested scrolling is turned off so the list stops
                    // driving the app bar. For example, with 20 books, position 18 is greater than
                    // 17 and turns it off, while position 17 turns it back on.
                    if (mBookSheetDetailPresenter.getList() != null && mBookSheetDetailPresenter.getList().size() >= 15
                            && layoutManager.findLastVisibleItemPosition() > mBookSheetDetailPresenter.getList().size() - 3) {
                        mRecyclerView.setNestedScrollingEnabled(false);
                    } else {
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 头部toolbar颜色处理
     */
    public void setToolbarBlackIcons(int alpha) {   //白底黑字
        mTitleBack.setImageResource(R.drawable.app_back);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleImg1.setImageResource(R.drawable.menu_more_black_big);
    }

    /**
     * Applied when the bar is fully expanded over the header image: white back arrow, white title
     * and light menu image.
     */
    public void setToolbarWhiteIcons(int alpha) {//白字
        mTitleBack.setImageResource(R.drawable.back_white_icon);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleImg1.setImageResource(R.drawable.menu_more_white_big);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            // Messages are told apart by their numeric type, and any other type is ignored.
            // Content of the wrong class throws, and the catch reports it.
            switch (busMessage.getType()) {
                case 189:
                    // Sets isInTemple to 1 on the listed book that has the message book's
                    // scripture book id; type 264 below sets it back to 0.
                    updateBookResouce(((BookBean) busMessage.getContent()).getScriptureBookId(), 1);
                    break;
                case 262:
                    // Adds one to the read count of the first listed book with this scripture book
                    // id, then redraws the grid.
                    int scripturebookId = (int) busMessage.getContent();
                    for (int i = 0; i < mBookSheetDetailPresenter.getList().size(); i++) {
                        BookBean bookBean = mBookSheetDetailPresenter.getList().get(i);
                        if (bookBean.getScriptureBookId() == scripturebookId) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 264:
                    updateBookResouce(((BookBean) busMessage.getContent()).getScriptureBookId(), 0);
                    break;
                case 267:
                    int id = (Integer) busMessage.getContent();
                    // Only a message carrying this sheet's id raises its read count, which is
                    // shown again in the same format as in initSheetData.
                    if (null != mBookSheetBean && id == mBookSheetBean.getId()) {
                        mBookSheetBean.setTotalRead(mBookSheetBean.getTotalRead() + 1);
                        mSheetReadNumber.setText(Utils.formatCountWan(this, mBookSheetBean.getTotalRead()));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 收藏或取消收藏时的状态改变
     */
    private void updateBookResouce(int id, int isInTemple) {
        try {
            for (int i = 0; i < mBookSheetDetailPresenter.getList().size(); i++) {
                if (id == mBookSheetDetailPresenter.getList().get(i).getScriptureBookId()) {
                    mBookSheetDetailPresenter.getList().get(i).setIsInTemple(isInTemple);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        if (mBookSheetDetailPresenter != null) {
            mBookSheetDetailPresenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (mBookSheetDetailPresenter != null)
            mBookSheetDetailPresenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the presenter is cancelled and cleared. Setting it to null
        // makes the refresh and load-more callbacks above do nothing afterwards.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mBookSheetDetailPresenter != null) {
                mBookSheetDetailPresenter.cancel();
                mBookSheetDetailPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.title_img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                try {
                    ShareManage shareManage = new ShareManage();
                    // Opens the share dialog for this sheet, using its id and title, with a
                    // listener that overrides nothing.
                    shareManage.showShareDialogNoDismiss(BookSheetDetailActivity.this
                            , mBookSheetBean.getId(), mBookSheetBean.getTitle(), new ShareManageAbstr() {
                            });
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
                break;
        }
    }

    @Override
    public void refashUIBook(List<BookBean> datas, boolean noMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setNoMore(noMore);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
