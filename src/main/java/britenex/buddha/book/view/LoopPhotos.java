/*
 * Shows a list of BookBean entries as swipeable pages of three books each, with a row of dots
 * marking the current page. setBookData stores the list, and notifyDataSetChanged rebuilds the
 * pages, dots and adapter through initData. Each page is a TranslateBookLayout with three slots. A
 * slot shows its book's title split into seven-character lines and passes the book's fields to the
 * registered OnClickLitener when tapped. The page-change listener moves the highlighted dot, using
 * mSelectedDot to remember which dot to reset.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import java.util.ArrayList;
import java.util.List;

public class LoopPhotos extends RelativeLayout {
    private static final String TAG = "LoopPhotos";

    private ViewPager mVp_main_img;
    LinearLayout mLl_main_dian;

    /**
     * Index of the dot currently drawn with the highlighted shape. It is reset to 0 on each
     * rebuild and updated in onPageSelected.
     */
    int mSelectedDot = 0;

    /**
     * One prebuilt page view per group of three books, in page order, served to the ViewPager by
     * Myadapter.
     */
    private List<LinearLayout> mLinear;


    public LoopPhotos(Context context) {
        this(context, null);
    }

    /**
     * Refers to the caller's own list, so the padding entries added in initData also appear in
     * that list.
     */
    List<BookBean> mDatas;

    public LoopPhotos(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_list_loopphotos, this);
        initView();
        initEvent();
        // mDatas is null during construction, so this call builds no pages. Pages appear once
        // setBookData and notifyDataSetChanged are called.
        initData();
    }

    private void initData() {
        if (mDatas != null) {
            mLinear = new ArrayList<>();
            // Number of slots visited per page, capped at 3. With fewer than three books, only the
            // first imgSize slots of the single page are used.
            int imgSize = mDatas.size() < 3 ? mDatas.size() : 3;
            int totalCount;
            // Pads the list with new BookBean entries up to a multiple of three, so index stays in
            // range. Example: 4 books gives totalCount 2 and adds 2 entries, for a size of 6. A
            // later rebuild finds the size already a multiple of three and adds nothing.
            if (mDatas.size() % 3 != 0) {
                totalCount = mDatas.size() / 3 + 1;
                int i = 3 - mDatas.size() % 3;
                for (int j = 0; j < i; j++) {
                    mDatas.add(new BookBean());
                }
            } else {
                totalCount = mDatas.size() / 3;
            }

            // 重新加载时先清除旧的小点
            mLl_main_dian.removeAllViews();
            // Page 0 is shown after the rebuild, so the remembered dot must point back to the
            // first one.
            mSelectedDot = 0;

            // Shared across pages: with imgSize 3, page i covers entries i*3 to i*3+2.
            int index = 0;
            for (int i = 0; i < totalCount; i++) {
                TranslateBookLayout translateBookView = new TranslateBookLayout(getContext());

                RelativeLayout relativeLayout1 = (RelativeLayout) translateBookView.findViewById(R.id.item_book1);
                RelativeLayout relativeLayout2 = (RelativeLayout) translateBookView.findViewById(R.id.item_book2);
                RelativeLayout relativeLayout3 = (RelativeLayout) translateBookView.findViewById(R.id.item_book3);
                // Slots start hidden. An entry whose Title is empty leaves its slot hidden and
                // without a click listener.
                relativeLayout1.setVisibility(INVISIBLE);
                relativeLayout2.setVisibility(INVISIBLE);
                relativeLayout3.setVisibility(INVISIBLE);
                for (int j = 0; j < imgSize; j++, index++) {
                    // Fixed copy of index for this slot. The click handlers read mDatas at this
                    // position when tapped, not when the page is built.
                    final int p = index;
                    if (!TextUtils.isEmpty(mDatas.get(index).Title)) {

                        // Slot j uses the text views numbered j+1. One, two or three pieces fill
                        // that many lines, and any piece past the third is not shown.
                        if (j == 0) {
                            relativeLayout1.setVisibility(VISIBLE);
                            List<String> txtList = getSubstringText(mDatas.get(index).Title);
                            int num = txtList.size();
                            if (num == 1) {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt1_1);
                                textView1.setText(txtList.get(0));

                            } else if (num == 2) {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt1_1);
                                TextView textView2 = (TextView) translateBookView.findViewById(R.id.item_txt1_2);
                                textView1.setText(txtList.get(0));
                                textView2.setText(txtList.get(1));

                            } else {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt1_1);
                                TextView textView2 = (TextView) translateBookView.findViewById(R.id.item_txt1_2);
                                TextView textView3 = (TextView) translateBookView.findViewById(R.id.item_txt1_3);
                                textView1.setText(txtList.get(0));
                                textView2.setText(txtList.get(1));
                                textView3.setText(txtList.get(2));

                            }
                        } else if (j == 1) {
                            relativeLayout2.setVisibility(VISIBLE);
                            List<String> txtList = getSubstringText(mDatas.get(index).Title);
                            int num = txtList.size();
                            if (num == 1) {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt2_1);
                                textView1.setText(txtList.get(0));

                            } else if (num == 2) {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt2_1);
                                TextView textView2 = (TextView) translateBookView.findViewById(R.id.item_txt2_2);
                                textView1.setText(txtList.get(0));
                                textView2.setText(txtList.get(1));

                            } else {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt2_1);
                                TextView textView2 = (TextView) translateBookView.findViewById(R.id.item_txt2_2);
                                TextView textView3 = (TextView) translateBookView.findViewById(R.id.item_txt2_3);
                                textView1.setText(txtList.get(0));
                                textView2.setText(txtList.get(1));
                                textView3.setText(txtList.get(2));

                            }

                        } else if (j == 2) {

                            relativeLayout3.setVisibility(VISIBLE);
                            List<String> txtList = getSubstringText(mDatas.get(index).Title);
                            int num = txtList.size();
                            if (num == 1) {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt3_1);
                                textView1.setText(txtList.get(0));

                            } else if (num == 2) {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt3_1);
                                TextView textView2 = (TextView) translateBookView.findViewById(R.id.item_txt3_2);
                                textView1.setText(txtList.get(0));
                                textView2.setText(txtList.get(1));

                            } else {
                                TextView textView1 = (TextView) translateBookView.findViewById(R.id.item_txt3_1);
                                TextView textView2 = (TextView) translateBookView.findViewById(R.id.item_txt3_2);
                                TextView textView3 = (TextView) translateBookView.findViewById(R.id.item_txt3_3);
                                textView1.setText(txtList.get(0));
                                textView2.setText(txtList.get(1));
                                textView3.setText(txtList.get(2));

                            }

                        }
                        // 条目内按钮的监听
                        if (j == 0) relativeLayout1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The book is read from mDatas on each tap. mOnClickLitener is
                                // called without a null check, so it must be set before a slot is
                                // tapped.
                                final int id = mDatas.get(p).ScriptureBookId;
                                final String bookName = mDatas.get(p).Title;
                                final String imgUrl = mDatas.get(p).Url;
                                int isDown = mDatas.get(p).IsDown;
                                mOnClickLitener.onClick(bookName, imgUrl, id, isDown);
                            }
                        });
                        if (j == 1) relativeLayout2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int id = mDatas.get(p).ScriptureBookId;
                                final String bookName = mDatas.get(p).Title;
                                final String imgUrl = mDatas.get(p).Url;
                                int isDown = mDatas.get(p).IsDown;
                                mOnClickLitener.onClick(bookName, imgUrl, id, isDown);
                            }
                        });
                        if (j == 2) relativeLayout3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int id = mDatas.get(p).ScriptureBookId;
                                final String bookName = mDatas.get(p).Title;
                                final String imgUrl = mDatas.get(p).Url;
                                int isDown = mDatas.get(p).IsDown;
                                mOnClickLitener.onClick(bookName, imgUrl, id, isDown);
                            }
                        });
                    }
                }
                // Pages are added in order, so page i in mLinear matches dot i in mLl_main_dian.
                mLinear.add(translateBookView);

                //添加小点
                View dot = new View(getContext());
                // Dots are 20 by 20 pixels, with a 20-pixel gap after every dot except the last.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
                if (i != totalCount - 1) {
                    layoutParams.rightMargin = 20;
                }
                dot.setLayoutParams(layoutParams);
                // The first dot starts highlighted to match setCurrentItem(0) below.
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.main_dianh_shape);
                } else {
                    dot.setBackgroundResource(R.drawable.main_dian_shape);
                }
                mLl_main_dian.addView(dot);
            }


            //给viewpager设置适配器
            mVp_main_img.setAdapter(new Myadapter());
            //默认显示第一张
            mVp_main_img.setCurrentItem(0);
        }
    }

    /**
     * Splits text into consecutive 7-character pieces, with the last piece taking the remainder.
     * Example: 16 characters gives lineCount 3 and the pieces [0,7), [7,14) and [14,16). Exactly
     * 14 characters gives two full pieces. An empty string yields an empty list; the caller avoids
     * this by checking Title first.
     */
    private List<String> getSubstringText(String text) {
        int textLen = 7;
        List<String> listText = new ArrayList<>();
        int start = 0;
        listText.clear();
        int lineCount;
        if (text.length() % textLen == 0) {
            lineCount = text.length() / textLen;
        } else {
            lineCount = text.length() / textLen + 1;

        }
        String s;
        for (int i = 0; i < lineCount; i++) {
            if (i == lineCount - 1) {
                s = text.substring(start, text.length());
                listText.add(s);
            } else {
                s = text.substring(start, start + textLen);
                listText.add(s);
                start = start + textLen;
            }
        }
        return listText;
    }

    private void initEvent() {
        mVp_main_img.setOnPageChangeListener(mOnPageChangeListener);
    }

    private class Myadapter extends PagerAdapter {
        /**
         * Holds the page list as it was when the adapter was created. initData makes a new list
         * and a new adapter on each rebuild.
         */
        private final List<LinearLayout> mPages = mLinear;

        @Override
        public int getCount() {
            return (mLinear != null) ? mLinear.size() : 0;
        }

        // 判断 当前的view和 instantiateItem方法返回的object是不是一个View.PagerAdapter的
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the page view itself as the key, which isViewFromObject compares by
            // identity.
            LinearLayout view = mLinear.get(position);
            //给我们用户的View 添加 Viewpager中
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page both by position and by the returned key. Both refer to the same
            // view while mLinear is unchanged.
            container.removeView(mPages.get(position));
            container.removeView((View) object);

        }
    }

    OnClickLitener mOnClickLitener;

    public void setOnClickLitener(OnClickLitener mOnClickLitener) {
        this.mOnClickLitener = mOnClickLitener;
    }

    /**
     * Receives the tapped book's Title, Url, ScriptureBookId and IsDown, in that order.
     */
    public interface OnClickLitener {
        void onClick(String bookName, String img, int id, int isDown);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener
            = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int position, float positionOffset, int
                positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // 进行索引对应的变色操作
            // 只有当前索引对应的颜色为 深色
            mLl_main_dian.getChildAt(position).setBackgroundResource(R.drawable.main_dianh_shape);
            // The new dot is highlighted first, then the previous dot recorded in mSelectedDot is
            // cleared, and only then is the new position remembered.
            mLl_main_dian.getChildAt(mSelectedDot).setBackgroundResource(R.drawable.main_dian_shape);

            mSelectedDot = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    /**
     * Rebuilds pages, dots and the adapter from mDatas. Call this after setBookData or after
     * changing the list.
     */
    public void notifyDataSetChanged() {
        initData();
    }

    /**
     * Takes a raw List whose elements are used as BookBean entries. Nothing is rebuilt until
     * notifyDataSetChanged is called.
     */
    public void setBookData(List datas) {
        mDatas = datas;
    }

    /**
     * Must run after the layout is inflated, since both views are looked up inside it.
     */
    private void initView() {
        mVp_main_img = (ViewPager) findViewById(R.id.vp_main_img);
        mLl_main_dian = (LinearLayout) findViewById(R.id.ll_main_dian);
    }
}
