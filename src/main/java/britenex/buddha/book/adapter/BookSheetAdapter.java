/*
 * Binds book sheets into list rows, each showing a title over a background image. The image is
 * loaded through ImageLoadingManage with two drawable fallbacks. Exceptions while binding are
 * reported through ExCatch, so a faulty bean does not stop the list. A private helper splits text
 * into 7-character chunks.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookSheetAdapter extends SuperBaseAdapter<BookSheetBean> {
    private static final String TAG = "BookSheetAdapter";
    /**
     * Holds the list passed to the constructor, which is also handed to the superclass.
     */
    public List<BookSheetBean> mDatas;
    private boolean isShowRankTag = false;
    private final Context mContext;

    public BookSheetAdapter(Context context, List<BookSheetBean> datas) {
        super(context, datas);
        mContext = context;
        mDatas = datas;
    }

    /**
     * Same as the two-argument constructor, but also stores the rank-tag flag.
     */
    public BookSheetAdapter(Context context, List<BookSheetBean> datas, boolean isShowRankTag) {
        super(context, datas);
        mContext = context;
        mDatas = datas;
        this.isShowRankTag = isShowRankTag;
    }


    @Override
    protected void convert(BaseViewHolder item, BookSheetBean bean, int index) {

        try {
            item.setText(R.id.item_book_sheet_title, bean.getTitle());
            ImageView iv = (ImageView) item.getView(R.id.item_book_sheet_bg);
            // The image is loaded into the row's background ImageView using the two drawables from
            // resources, so the row still shows an image when the URL is missing or fails.
            ImageLoadingManage.loadGlideImageSized(mContext, bean.getBgUrl(), iv, R.drawable.sheet_default_bar_bg, R.drawable.theme_home_bg);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, BookSheetBean item) {
        return R.layout.item_book_sheet_list;
    }


    /**
     * Splits text into 7-character pieces, with the last piece holding the remainder. Example: a
     * 16-character string has mod 2, so chunkCount is 16 / 7 + 1 = 3, giving pieces of 7, 7 and 2
     * characters. Exceptions are reported and the pieces gathered so far are returned.
     */
    private List getSubstringText(String text) {
        List titleList = new ArrayList();
        try {
            int mod = text.length() % 7;
            int chunkCount = 0;
            int chunkStart = 0;
            if (mod == 0) {
                chunkCount = text.length() / 7;
            } else {
                chunkCount = text.length() / 7 + 1;
            }

            for (int i = 0; i < chunkCount; i++) {
                if (i == chunkCount - 1) {
                    titleList.add(text.substring(chunkStart, text.length()));
                } else {
                    titleList.add(text.substring(chunkStart, chunkStart + 7));
                }
                chunkStart = chunkStart + 7;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return titleList;
    }

}
