/*
 * Binds BookBean items into grid tiles: the title drawn on the cover over up to three lines in a
 * bundled font, an optional read count, badges for the first three positions, a delete button in
 * edit mode and a cover chosen by book type. setDatas copies the list and pads it with placeholder
 * beans whose id is -1, so the count is a multiple of three; convert hides those tiles' content.
 * convert uses getSubstringText to cut the title into equal chunks. The three flags and the click
 * listener are read on every bind, so a change shows once rows are bound again.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookGridAdapter extends SuperBaseAdapter<BookBean> {
    private static final String TAG = "BookRecyclerAdapter";
    /**
     * Keeps the constructor's list; setDatas fills the inherited mData instead and leaves this
     * field as it was.
     */
    public List<BookBean> mDatas;
    /**
     * When true, convert shows a badge image on positions 0, 1 and 2 and hides it on every other
     * position.
     */
    private boolean isShowRankTag = false;
    /**
     * May be null; the click handlers check it and then do nothing.
     */
    BookOnClickListener mBookOnClickListener;
    private final Context mContext;
    private boolean isShowReadLayout = false;
    /**
     * Toggled through setShowEdit; convert shows the item_book_delete_new button only while this
     * is true.
     */
    private boolean isShowEdit =false;
    /**
     * Loaded once from assets in the constructor and applied to all three title lines on every
     * bind.
     */
    private final Typeface mTypeface;

    public interface BookOnClickListener {

        /**
         * Called from both delete buttons with the adapter position and the bound bean.
         */
        void onItemDeleteListener(int position, BookBean bookBean);

        void onItemShareListener(int position, BookBean bookBean);
    }

    public BookGridAdapter(Context context, List<BookBean> datas, boolean isShowRankTag, boolean isShowReadLayout) {
        super(context, datas);
        mContext = context;
        mDatas = datas;
        this.isShowRankTag = isShowRankTag;
        this.isShowReadLayout = isShowReadLayout;
        mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Song_GB2312.ttf");
    }

    /**
     * A null list is ignored and the current data stays. Any exception during the copy goes to
     * ExCatch.reportException and may leave mData partly filled.
     */
    public void setDatas(List<BookBean> datas) {
        if (datas != null) {
            try {
                this.mData = new ArrayList();
                this.mData.addAll(datas);
                // With 7 books, mod is 1, so the loop adds 3 - 1 = 2 placeholders and the list
                // holds 9 items; with 6 books nothing is added.
                int mod = datas.size() % 3;
                //添加隐藏占位item
                if (mod != 0) {
                    for (int i = 0; i < 3 - mod; i++) {
                        BookBean item = new BookBean();
                        item.setTitle("    ");
                        // The id -1 is the marker convert checks to render the tile blank.
                        item.set_Id(-1);
                        this.mData.add(item);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Sets the text, makes the view visible and sets its size in the TextView's default sp unit.
     * Visibility is needed because the empty-title branch hides these views on recycled rows.
     */
    private void setTitleData(BaseViewHolder item, int resId, String value, int textSize) {
        item.setText(resId,value);
        item.setVisible(resId, true);
        ((TextView)item.getView(resId)).setTextSize(textSize);
    }


    @Override
    protected void convert(BaseViewHolder item, BookBean bean, int index) {

        try {
            // Real books get their content laid out; placeholders take the else branch at the end.
            if (bean.get_Id() != -1) {
                item.getView(R.id.book_content_layout).setVisibility(View.VISIBLE);
                // A failure while laying out the title is reported here, so the rest of the tile
                // is still bound.
                try {
                    // The branches pick a chunk size that yields exactly two lines for titles up
                    // to 16 characters, and the text size shrinks as titles get longer.
                    if (TextUtils.isEmpty(bean.getTitle())) {
                        item.setVisible(R.id.item_txt1, false);
                        item.setVisible(R.id.item_txt2, false);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 3) {
                        setTitleData(item,R.id.item_txt1, bean.getTitle(), 18);
                        setTitleData(item,R.id.item_txt2, "",11);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 4) {
                        List titleList = getSubstringText(bean.getTitle(), 2);
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),17);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),17);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 6) {
                        List titleList = getSubstringText(bean.getTitle(), 3);
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),16);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),16);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 8) {
                        List titleList = getSubstringText(bean.getTitle(), 4);
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),15);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),15);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 10) {
                        List titleList = getSubstringText(bean.getTitle(), 5);
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),14);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),14);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 12) {
                        List titleList = getSubstringText(bean.getTitle(), 6);
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),12);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),12);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 14) {
                        List titleList = getSubstringText(bean.getTitle(), 7);
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),11);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),11);
                        item.setVisible(R.id.item_txt3, false);
                    } else if (bean.getTitle().length() <= 16) {
                        List titleList = getSubstringText(bean.getTitle(), 8);
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),10);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),10);
                        item.setVisible(R.id.item_txt3, false);
                    } else {
                        // Over 16 characters, chunks of 8 give three or more parts, and only the
                        // first three are shown. A 17-character title becomes 8, 8 and 1
                        // characters.
                        List titleList = getSubstringText(bean.Title, 8);
                        int size = titleList.size();
                        setTitleData(item,R.id.item_txt1, (String) titleList.get(0),10);
                        setTitleData(item,R.id.item_txt2, (String) titleList.get(1),10);
                        setTitleData(item,R.id.item_txt3, (String) titleList.get(2),10);

                    }
                    // Applied after every branch, including the empty-title one where all three
                    // lines are hidden.
                    item.setTypeface(mTypeface, R.id.item_txt1, R.id.item_txt2, R.id.item_txt3);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
                item.setText(R.id.item_book_title, bean.Title);
                // Read count and its layout appear only when the constructor asked for them.
                if (isShowReadLayout) {
                    item.setText(R.id.item_book_read_num, Utils.formatCountWan(mContext, bean.getTotalRead()));
                    item.setVisible(R.id.book_read_layout, true);
                } else {
                    item.setVisible(R.id.book_read_layout, false);
                }
                if (isShowEdit) {
                    // Both branches keep item_book_delete and item_book_share hidden; only the
                    // newer delete button depends on edit mode.
                    item.setVisible(R.id.item_book_delete, false);
                    item.setVisible(R.id.item_book_delete_new, true);
                    item.setVisible(R.id.item_book_share, false);
                } else {
                    item.setVisible(R.id.item_book_delete, false);
                    item.setVisible(R.id.item_book_delete_new, false);
                    item.setVisible(R.id.item_book_share, false);
                }
                if (isShowRankTag) {
                    // index is the position in the list, so the badges follow list order.
                    switch (index) {
                        case 0:
                            item.setImageResource(R.id.item_book_rank, R.drawable.merit_one);
                            item.setVisible(R.id.item_book_rank, true);
                            break;
                        case 1:
                            item.setImageResource(R.id.item_book_rank, R.drawable.merit_two);
                            item.setVisible(R.id.item_book_rank, true);
                            break;
                        case 2:
                            item.setImageResource(R.id.item_book_rank, R.drawable.merit_three);
                            item.setVisible(R.id.item_book_rank, true);
                            break;
                        default:
                            item.setVisible(R.id.item_book_rank, false);
                    }
                } else {
                    item.setVisible(R.id.item_book_rank, false);
                }
                if (bean.get_Id() != -1) {
                    // Any other book type gets the layout's plain cover and an empty type name.
                    switch (bean.ScriptureBookType) {
                        case 1:
                            ((ImageView) item.getView(R.id.item_book)).setBackgroundResource(R.mipmap.book_type11);
                            item.setText(R.id.item_book_type_name, mContext.getString(R.string.shu_shujin));
                            break;
                        case 2:
                            ((ImageView) item.getView(R.id.item_book)).setBackgroundResource(R.mipmap.book_type15);
                            item.setText(R.id.item_book_type_name, mContext.getString(R.string.shu_yixue));
                            break;
                        case 3:
                            ((ImageView) item.getView(R.id.item_book)).setBackgroundResource(R.mipmap.book_type6);
                            item.setText(R.id.item_book_type_name, mContext.getString(R.string.shu_lishi));
                            break;
                        default:
                            ((ImageView) item.getView(R.id.item_book)).setBackgroundResource(R.color.text_background1);
                            item.setText(R.id.item_book_type_name, "");
                            break;
                    }
                }
            } else {
                // INVISIBLE rather than GONE, so a placeholder still takes up its cell and the
                // last row keeps its spacing.
                item.getView(R.id.book_content_layout).setVisibility(View.INVISIBLE);
            }
            // Listeners are attached on every bind, placeholders included, and capture this bind's
            // index and bean.
            item.setOnClickListener(R.id.item_book_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBookOnClickListener != null) {
                        mBookOnClickListener.onItemDeleteListener(index, bean);
                    }
                }
            });
            item.setOnClickListener(R.id.item_book_delete_new, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBookOnClickListener != null) {
                        mBookOnClickListener.onItemDeleteListener(index, bean);
                    }
                }
            });
            item.setOnClickListener(R.id.item_book_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBookOnClickListener != null) {
                        mBookOnClickListener.onItemShareListener(index, bean);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, BookBean item) {
        // A single layout serves every view type, placeholders included.
        return R.layout.item_book_grid;
    }

    /**
     * Cuts text into consecutive pieces of the given length, with the last piece taking the
     * remainder. Example: "ABCDEFG" with length 3 has mod 1, so chunkCount is 7 / 3 + 1 = 3,
     * giving "ABC", "DEF" and "G". Empty text gives an empty list. An exception, such as null
     * text, is reported and the list built so far is returned.
     */
    private List getSubstringText(String text, int length) {
        List titleList = new ArrayList();
        try {
            int mod = text.length() % length;
            int chunkCount = 0;
            int chunkStart = 0;
            if (mod == 0) {
                chunkCount = text.length() / length;
            } else {
                chunkCount = text.length() / length + 1;
            }

            for (int i = 0; i < chunkCount; i++) {
                // The last chunk runs to the end of the string, so a short tail does not overrun
                // the string's length.
                if (i == chunkCount - 1) {
                    titleList.add(text.substring(chunkStart, text.length()));
                } else {
                    titleList.add(text.substring(chunkStart, chunkStart + length));
                }
                chunkStart = chunkStart + length;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return titleList;
    }


    public boolean isShowEdit() {
        return isShowEdit;
    }

    /**
     * Only stores the flag; rows show the change when convert binds them again.
     */
    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;

    }

    public BookGridAdapter.BookOnClickListener getBookOnClickListener() {
        return mBookOnClickListener;
    }

    public void setBookOnClickListener(BookGridAdapter.BookOnClickListener bookOnClickListener) {
        mBookOnClickListener = bookOnClickListener;
    }

}
