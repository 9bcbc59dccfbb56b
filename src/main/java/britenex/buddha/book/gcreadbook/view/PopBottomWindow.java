/*
 * Builds the reader's bottom menu as a full-width popup with a top row of buttons and three
 * panels: jump progress, brightness and font size. At most one panel is open at a time. User
 * actions are saved through ReadManager and passed to an IPopBottomListV callback, which owns the
 * book view and reports the current percentage and whether a previous or next page exists. The
 * constructor inflates the layout, finds the views and restores stored values into the seek bars
 * before it attaches listeners. initPopWindowState resets the panels and resyncs the jump bar from
 * the callback.
 */
package britenex.buddha.book.gcreadbook.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import butterknife.ButterKnife;

@SuppressLint("InflateParams")
public class PopBottomWindow extends PopupWindow implements OnClickListener {

    Context mContext;
	ImageView mBookSpeak;

	TextView mBookOnepage;

	ImageView mBookDay;

	/**
	 * This row and the two below are the top-row entries that onClick answers by opening the
	 * progress, brightness and font panels.
	 */
	LinearLayout mReadProgress;

	LinearLayout mBrogjtSetting;

	LinearLayout mTextsize;

	/**
	 * Previous and next page links in the progress panel; updateProgressLayout shows or hides them
	 * from the callback's answers.
	 */
	TextView mProgressPrePage;

	TextView mProgressNextPage;

	SeekBar mPopJumpSeekBar;

    TextView mProgressPercent;

    /**
     * One of the three panels; onClick opens one and hides the others along with the top row.
     */
    LinearLayout mProgressLayout;

	SeekBar mBrightSeekBar;

    ImageView mBookBg1;

    ImageView mBookBg2;

    ImageView mBookBg3;

    ImageView mBookBg4;

    LinearLayout mBrightLayout;

	SeekBar mFontSeekBar;

    LinearLayout mFontLayout;

	RelativeLayout mTopLayout;

	/**
	 * Built directly in the constructor; CheckReadManager falls back to the shared instance if it
	 * is ever null.
	 */
	ReadManager mReadManager;

	/**
	 * Receives every user action; may be null, and most uses check for that.
	 */
	IPopBottomListV mPoPBottomLisenter;
	private View mContentView;
	private BookBean mBookBean;

	public PopBottomWindow(Context context,BookBean bookBean, IPopBottomListV poPBottomLisenter) {
		super(context);
		mContext = context;
		mPoPBottomLisenter = poPBottomLisenter;
		this.mBookBean = bookBean;
		mReadManager = new ReadManager(context);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mContentView = LayoutInflater.from(context).inflate(
				R.layout.popview_bottom_new, null);
		this.setContentView(mContentView);
		ButterKnife.bind(mContentView);
		// initView runs before initEvent so that restoring the stored font size and brightness
		// into the seek bars reaches no listener yet, which would pass the values to the callback
		// and write them back.
		initView();
		initEvent();

		// A background drawable is set so the window can be dismissed by touches outside it.
		// Color.TRANSPARENT is a fully transparent colour.
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setFocusable(false);

	}

	/**
	 * Wires the three seek bars and every clickable view; each font or brightness change reaches
	 * the callback first and is saved afterwards.
	 */
	private void initEvent() {
		mFontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The bar counts from 0 and sizes from 40, so bar position 20 becomes size 60;
				// initView subtracts 40 when restoring.
				progress = progress+40;
				if(mPoPBottomLisenter!=null){
					mPoPBottomLisenter.onSizeSetting(progress);
				}
				mReadManager.setFontSize(mContext,progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		mBrightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				if(mPoPBottomLisenter!=null){
					mPoPBottomLisenter.onBrightSetting(progress);
				}
				// Brightness is saved as the raw bar position with no offset, so initView can
				// restore it directly.
				mReadManager.setSecreenBright(mContext,progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		mPopJumpSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only a move by the user jumps; changeCurrentPage's setProgress is not one.
				if(fromUser && mPoPBottomLisenter!=null){
					// The callback moves the page first. The label then shows the percentage the
					// callback reports rather than the bar position, and the previous/next links
					// are refreshed for the new page.
					mPoPBottomLisenter.onProgressLisenter(progress);
					int progressInt = mPoPBottomLisenter.getCurrentPersent();
					mProgressPercent.setText(progressInt+"%");
					updateProgressLayout();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});


		// All clicks go to onClick, which tells them apart by view id.
		mBookSpeak.setOnClickListener(this);
		mBookOnepage.setOnClickListener(this);
        mBookDay.setOnClickListener(this);
        mReadProgress.setOnClickListener(this);
        mBrogjtSetting.setOnClickListener(this);
        mTextsize.setOnClickListener(this);
        mProgressPrePage.setOnClickListener(this);
        mProgressNextPage.setOnClickListener(this);

        mBookBg1.setOnClickListener(this);
        mBookBg2.setOnClickListener(this);
        mBookBg3.setOnClickListener(this);
        mBookBg4.setOnClickListener(this);
	}

	/**
	 * Looks up every view by id, starts on the top row with all panels closed, and restores saved
	 * values into the bars.
	 */
	private void initView() {
		

		mTopLayout = (RelativeLayout) mContentView.findViewById(R.id.top_layout);

		mBookSpeak = (ImageView) mContentView.findViewById(R.id.pop_book_speak);

		mBookOnepage = (TextView) mContentView.findViewById(R.id.pop_book_onepage);

		mBookDay = (ImageView) mContentView.findViewById(R.id.pop_book_day);

		mReadProgress = (LinearLayout) mContentView.findViewById(R.id.pop_book_read_progress);

		mBrogjtSetting = (LinearLayout) mContentView.findViewById(R.id.pop_book_bright_setting);

		mTextsize = (LinearLayout) mContentView.findViewById(R.id.pop_book_textsize);

        mProgressPercent = (TextView) mContentView.findViewById(R.id.pop_jump_percent);

		mProgressPrePage = (TextView) mContentView.findViewById(R.id.progress_pre_page);
		mProgressNextPage = (TextView) mContentView.findViewById(R.id.progress_next_page);


		mPopJumpSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_jump_seekBar);

		mProgressLayout = (LinearLayout) mContentView.findViewById(R.id.progress_layout);

		mBrightSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_bright_seekBar);


        mBookBg1 = (ImageView) mContentView.findViewById(R.id.book_background1);
        mBookBg2 = (ImageView) mContentView.findViewById(R.id.book_background2);
        mBookBg3 = (ImageView) mContentView.findViewById(R.id.book_background3);
        mBookBg4 = (ImageView) mContentView.findViewById(R.id.book_background4);

        mBrightLayout = (LinearLayout) mContentView.findViewById(R.id.light_layout);
        
        mFontSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_seekBar_size);
        
        mFontLayout = (LinearLayout) mContentView.findViewById(R.id.text_font_layout);

		mBrightLayout.setVisibility(View.GONE);
		mFontLayout.setVisibility(View.GONE);
		mProgressLayout.setVisibility(View.GONE);
		mTopLayout.setVisibility(View.VISIBLE);
		mBookOnepage.setVisibility(View.GONE);

		// Each new window resets the stored day flag to true and shows the matching icon, whatever
		// was saved before.
		switchReadDayStatus(true);
		mReadManager.setDayStatus(mContext,true);
		// With nothing saved, size 60 puts the bar at 60 - 40 = 20.
		mFontSeekBar.setProgress(mReadManager.getFontSize(mContext,60)-40);
		// Brightness falls back to the system value when none is saved, and that in turn falls
		// back to 0 if it cannot be read.
		mBrightSeekBar.setProgress(mReadManager.getSecreenBright(mContext,getSystemBrightness()));
    }


	//系统亮度
	private int getSystemBrightness(){
		int result = 0;
		try {
			// Throws SettingNotFoundException when the setting is absent; the exception is
			// reported and 0 is returned.
			result = Settings.System.getInt(mContext.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return result;
	}
	
	/**
	 * Returns to the top row with all panels closed and the return-to-first-page button shown;
	 * dissmissReturnFirstPage below does the same but hides that button.
	 */
	public void showReturnFirstPage(){
		mTopLayout.setVisibility(View.VISIBLE);
		mBookOnepage.setVisibility(View.VISIBLE);
		mBrightLayout.setVisibility(View.GONE);
		mFontLayout.setVisibility(View.GONE);
		mProgressLayout.setVisibility(View.GONE);
	}
	
	public void dissmissReturnFirstPage(){
		mTopLayout.setVisibility(View.VISIBLE);
		mBookOnepage.setVisibility(View.GONE);
		mBrightLayout.setVisibility(View.GONE);
		mFontLayout.setVisibility(View.GONE);
		mProgressLayout.setVisibility(View.GONE);
	}


	/**
	 * true selects the book_text_night icon and false selects book_text_day; callers pass the day
	 * flag, so the night icon shows while the stored flag is true.
	 */
	private void switchReadDayStatus(boolean isNightDay) {
		if(isNightDay){
			mBookDay.setImageResource(R.drawable.book_text_night);
		}else {
			mBookDay.setImageResource(R.drawable.book_text_day);
		}
	}


	/**
	 * getCurrentPersent is shown with "%" and fed straight to the jump bar's setProgress;
	 * showPrePage and showNextPage decide which page links appear.
	 */
	public interface IPopBottomListV {

		void onSpeakLisenter();
		void swtichDayNight(boolean isNightDay);
		void openFirstPage();
		void openPrepage();
		void openNextpage();
		int getCurrentPersent();
		boolean showPrePage();
		boolean showNextPage();
		void onSizeSetting(int size);
		void onBrightSetting(int bright);
        void onProgressLisenter(int progress);
        void setBackground(int tag);
	}




	/**
	 * Closes every panel, shows the top row and resyncs the jump bar, label and page links from
	 * the callback, which must be set.
	 */
	public void initPopWindowState(){
		mBrightLayout.setVisibility(View.GONE);
		mFontLayout.setVisibility(View.GONE);
		mProgressLayout.setVisibility(View.GONE);
		mTopLayout.setVisibility(View.VISIBLE);
		changeCurrentPage();
	}



    private void CheckReadManager(){
        if(mReadManager==null){
            mReadManager = ReadManager.getInstance(mContext);
        }
    }

    /**
     * setProgress fires the jump seek bar listener, which leaves the page alone as the move is not
     * the user's.
     */
    private void changeCurrentPage(){
        // Refreshes the page links first, then copies the callback's percentage into the label and
        // the bar. The callback is called here without a null check, so one must be set.
        updateProgressLayout();
        int progress = mPoPBottomLisenter.getCurrentPersent();
        mProgressPercent.setText(progress+"%");
        mPopJumpSeekBar.setProgress(progress);
    }

    /**
     * INVISIBLE keeps each link's space in the row, unlike GONE. When no next page exists, the
     * return-to-first-page button is shown; when one exists, that button is hidden.
     */
    final void updateProgressLayout(){
        if(mPoPBottomLisenter!=null){
            boolean isShowPrePage = mPoPBottomLisenter.showPrePage();
            if(isShowPrePage){
                mProgressPrePage.setVisibility(View.VISIBLE);
            }else {
                mProgressPrePage.setVisibility(View.INVISIBLE);
            }
            boolean isShowNextPage = mPoPBottomLisenter.showNextPage();
            if(isShowNextPage){
                mProgressNextPage.setVisibility(View.VISIBLE);
                mBookOnepage.setVisibility(View.GONE);
            }else {
                mProgressNextPage.setVisibility(View.INVISIBLE);
                mBookOnepage.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Top-row buttons act or open a panel; panel links and background thumbnails act and then
        // refresh what they change.
        switch(v.getId()){
            case R.id.pop_book_speak:
				if(mPoPBottomLisenter!=null){
					mPoPBottomLisenter.onSpeakLisenter();
				}
                break;
            case R.id.pop_book_onepage:
                // Hidden at once; changeCurrentPage shows it again through updateProgressLayout if
                // the first page has no next page.
                mBookOnepage.setVisibility(View.GONE);
				if(mPoPBottomLisenter!=null){
					mPoPBottomLisenter.openFirstPage();
					changeCurrentPage();
				}

                break;
            case R.id.pop_book_day:
                CheckReadManager();
                // Holds the stored day flag despite its name. If it was true, false is stored, the
                // icon becomes book_text_day and the callback receives false; in this case the
                // callback gets the new day flag.
                boolean nightStatus = mReadManager.isDayStatus(mContext);
                if(nightStatus){
                    mReadManager.setDayStatus(mContext,false);
                }else {
                    mReadManager.setDayStatus(mContext,true);
                }
				switchReadDayStatus(!nightStatus);
				if(mPoPBottomLisenter!=null){
					mPoPBottomLisenter.swtichDayNight(!nightStatus);
				}

                break;
            case R.id.pop_book_read_progress:
                // Opens the progress panel in place of the top row; the other panels close.
                mProgressLayout.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                mFontLayout.setVisibility(View.GONE);
				mTopLayout.setVisibility(View.GONE);
                break;
            case R.id.pop_book_bright_setting:
                mBrightLayout.setVisibility(View.VISIBLE);
                mFontLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                break;

            case R.id.pop_book_textsize:
                mFontLayout.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
				mTopLayout.setVisibility(View.GONE);
                // Also resyncs the jump bar and page links, though the progress panel stays
                // closed.
                changeCurrentPage();

                break;
            case R.id.progress_pre_page:
                if(mPoPBottomLisenter!=null){
					// After the callback turns the page, the label, bar and links are brought up
					// to date.
					mPoPBottomLisenter.openPrepage();
                    changeCurrentPage();
                }
                break;
            case R.id.progress_next_page:
                if(mPoPBottomLisenter!=null){
					mPoPBottomLisenter.openNextpage();
                    changeCurrentPage();
                }
                break;

            // The thumbnail and stored tag change only when a callback is set; the callback then
            // gets the same tag.
            case R.id.book_background1:
                if(mPoPBottomLisenter!=null){
					setBackgroundIcon(1);
                    mPoPBottomLisenter.setBackground(1);
                }
                break;
            case R.id.book_background2:
                if(mPoPBottomLisenter!=null){
					setBackgroundIcon(2);
                    mPoPBottomLisenter.setBackground(2);
                }
                break;
            case R.id.book_background3:
                if(mPoPBottomLisenter!=null){
					setBackgroundIcon(3);
                    mPoPBottomLisenter.setBackground(3);
                }
                break;
            case R.id.book_background4:
                if(mPoPBottomLisenter!=null){
					setBackgroundIcon(4);
                    mPoPBottomLisenter.setBackground(4);
                }
                break;
        }
    }

    /**
     * Choosing a background also forces day mode: the icon and the stored day flag become true
     * before the tag is saved. The callback hears only setBackground, not the day change.
     */
    private void setBackgroundIcon(int tag){
		switchReadDayStatus(true);
		CheckReadManager();
		mReadManager.setDayStatus(mContext,true);
		mReadManager.setBackgroundTag(mContext,tag);
        // The chosen thumbnail gets its doubled-digit drawable and the rest their plain ones; tag
        // 3, for example, shows book_background33 with 1, 2 and 4 plain. Other tags are saved but
        // leave the icons as they were.
        switch(tag){
            case 1:
                mBookBg1.setImageResource(R.drawable.book_background11);
                mBookBg2.setImageResource(R.drawable.book_background2);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
            case 2:
                mBookBg1.setImageResource(R.drawable.book_background1);
                mBookBg2.setImageResource(R.drawable.book_background22);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
			case 3:
				mBookBg1.setImageResource(R.drawable.book_background1);
				mBookBg2.setImageResource(R.drawable.book_background2);
				mBookBg3.setImageResource(R.drawable.book_background33);
				mBookBg4.setImageResource(R.drawable.book_background4);
				break;
			case 4:
				mBookBg1.setImageResource(R.drawable.book_background1);
				mBookBg2.setImageResource(R.drawable.book_background2);
				mBookBg3.setImageResource(R.drawable.book_background3);
				mBookBg4.setImageResource(R.drawable.book_background44);
				break;
        }
    }
}
