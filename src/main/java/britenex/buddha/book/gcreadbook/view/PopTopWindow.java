/*
 * Top title-bar popup for the reading screen with back, store-toggle and share buttons. The
 * constructor inflates the layout, looks up the views, sets the store icon from the book's
 * in-temple flag, then wires the clicks. Each click is passed to an IPopTopMenuListV callback
 * together with the BookBean given at construction. saveBookState and unSaveBookState are public
 * so the host can change the store icon later.
 */
package britenex.buddha.book.gcreadbook.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import butterknife.ButterKnife;

public class PopTopWindow extends PopupWindow implements View.OnClickListener{

    private ImageView mTitleBack,mTitleImg1,mTitleImg3;
    private TextView mTitleName;
    private View mTitleView;

    RecyclerView mediaRecycle;
    private Context mContext;
    private BookBean mBookBean;
    private IPopTopMenuListV mPoPTopLisenter;
    private View mContentView;

    /**
     * mBookBean must be non-null, because initView reads its in-temple flag during construction.
     */
    public PopTopWindow(Context context,BookBean mBookBean, IPopTopMenuListV mPoPTopLisenter) {
        super(context);

        this.mContext=context;
        this.mPoPTopLisenter=mPoPTopLisenter;
        this.mBookBean=mBookBean;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mContentView=LayoutInflater.from(context).inflate(R.layout.popview_top_new,null);
        setContentView(mContentView);
        ButterKnife.bind(mContentView);

        initView();
        initEvent();

        // Opaque white background. Setting focusable to false leaves input focus with the window
        // underneath.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(false);

    }

    private void initEvent() {
        mTitleBack.setOnClickListener(this);
        mTitleImg1.setOnClickListener(this);
        mTitleImg3.setOnClickListener(this);
    }

    private void initView() {
        mTitleBack = (ImageView) mContentView.findViewById(R.id.book_title_back);
        mTitleName = (TextView) mContentView.findViewById(R.id.book_title_name);
        mTitleImg1 = (ImageView) mContentView.findViewById(R.id.book_title_img1);
        mTitleImg3 = (ImageView) mContentView.findViewById(R.id.book_title_img3);
        mTitleView = mContentView.findViewById(R.id.title_view);

        // A flag of 1 shows the saved state; any other value, including 0, shows the unsaved icon.
        if (mBookBean.getIsInTemple() == 1) {
            saveBookState();
        } else {
            unSaveBookState();
        }
    }

    public void saveBookState() {
        mTitleImg1.setImageResource(R.drawable.book_jiaru_success);
        // The saved image is set but the button is then hidden, so once saved, the store action
        // cannot be reached from this bar.
        mTitleImg1.setVisibility(View.GONE);
    }

    public void unSaveBookState() {
        // Only swaps the image and does not change visibility, so a button hidden by saveBookState
        // stays hidden after this call.
        mTitleImg1.setImageResource(R.drawable.book_jiaru_white);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.book_title_back:
                if(mPoPTopLisenter!=null){
                    mPoPTopLisenter.onBack();
                }
                break;
            case R.id.book_title_img1:
                if(mPoPTopLisenter!=null){
                    // The popup changes neither mBookBean nor the icon itself; the icon changes
                    // only through saveBookState and unSaveBookState.
                    mPoPTopLisenter.removeOrAddStore(mBookBean);
                }
                break;
            case R.id.book_title_img3:
                if(mPoPTopLisenter!=null){
                    mPoPTopLisenter.shareBook(mBookBean);
                }
                break;
            default: break;
        }
    }

    /**
     * Callbacks for the three title buttons. The store and share callbacks receive the same
     * BookBean instance the popup holds.
     */
    public interface IPopTopMenuListV{
        public void onBack();
        public void removeOrAddStore(BookBean bookBean);
        public void shareBook(BookBean bookBean);
    }



}
