/*
 * Hosts an emoji picker beside a reply EditText and switches between that picker and the soft
 * keyboard. Once inflation finishes, it takes the emoji groups held by FaceConversionUtil's single
 * instance and finds its child views. It then builds one grid page per group, a matching row of
 * dots and a ViewPager over them, in that order, because each step reads what the step before it
 * made. Clicks on the edit or the expression button show or hide the panel and report through
 * OnClick, and taps in a grid append an emoji span to the edit or delete text before the caret.
 * The field currentPage ties the pager to the adapters list by holding the pager position minus
 * one.
 */
package britenex.buddha.userInterface;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.entity.ChatEmoji;
import britenex.buddha.talk.adapter.FaceAdapter;
import britenex.buddha.talk.adapter.ViewPagerAdapter;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout2 extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    protected View expressionPanel;

    ViewPager viewPager;

    private ArrayList<View> pageViews;

    protected LinearLayout imageContainer;

    /**
     * One dot per entry of pageViews, blank pages included, so both lists share their indexes.
     */
    ArrayList<ImageView> dots;

    /**
     * Emoji groups taken from FaceConversionUtil in onFinishInflate; group i feeds adapters entry
     * i and pager page i + 1.
     */
    private List<List<ChatEmoji>> emojiPages;

    private List<FaceAdapter> adapters;

    protected View expressionButton;

    /**
     * Index into adapters for the page on screen, kept as pager position minus one; it starts at 0
     * because the pager opens on page 1.
     */
    int currentPage = 0;

    protected EditText replyEdit;

    private OnClick clickListener;
    private OnCorpusSelectedListener corpusSelectedListener;

    public FaceRelativeLayout2(Context context, AttributeSet as) {
        super(context, as);
        this.context = context;
    }

    public FaceRelativeLayout2(Context context, AttributeSet as, int defStyleAttr) {
        super(context, as, defStyleAttr);
        this.context = context;
    }

    public FaceRelativeLayout2(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        corpusSelectedListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The groups have to be in place before init builds pages from them.
        emojiPages = FaceConversionUtil.getInstance().emojiPages;
        init();
    }

    private void init() {

        findViews();
        initFacePages();
        initDots();
        initViewPager();
    }

    @Override
    public void onClick(View view) {
        // The expression button is matched by reference and sent to the expression case; any other
        // view is matched by its id.
        switch (view == expressionButton ? R.id.talk_detail_expression : view.getId()) {
            case R.id.talk_detail_reply_edit: {
                // Tapping the edit closes an open panel and clears the button's selected look
                // before the listener is told.
                replyEdit.requestFocus();
                if (expressionPanel.getVisibility() == View.VISIBLE) {

                    expressionPanel.setVisibility(View.GONE);
                    expressionButton.setSelected(false);

                }
                if (clickListener != null)
                    clickListener.onReplyEditClick();
                Log.i("test", "talk_detail_reply_edit");
                break;
            }
            case R.id.talk_edit: {
                // This case only closes the panel; it neither moves focus nor notifies the
                // listener.
                if (expressionPanel.getVisibility() == View.VISIBLE) {

                    expressionPanel.setVisibility(View.GONE);
                    expressionButton.setSelected(false);

                }
                break;
            }
            case R.id.talk_detail_expression: {
                // The panel opens if it is hidden and closes otherwise, and focus stays on the
                // edit either way.
                replyEdit.requestFocus();
                if (expressionPanel.getVisibility() == View.VISIBLE) {

                    expressionPanel.setVisibility(View.GONE);
                    expressionButton.setSelected(false);
                    // On closing, the caret is put at the end of the text.
                    replyEdit.setSelection(replyEdit.getText().length());
                } else {
                    expressionButton.setSelected(true);
                    expressionPanel.setVisibility(View.VISIBLE);
                    // Opening the panel hides the soft keyboard, so the panel takes the keyboard's
                    // place on screen.
                    KeyBoardUtils.hideKeyboard(replyEdit, getContext());
                }
                if (clickListener != null)
                    clickListener.onExpressionVisibilityChanged(expressionPanel.getVisibility());
                break;
            }
        }
    }

    public void setOnClick(OnClick listener) {
        clickListener = listener;
    }

    /**
     * Callbacks for taps on the reply edit and for each toggle of the expression panel.
     */
    public interface OnClick {
        public void onReplyEditClick();

        public void onExpressionVisibilityChanged(int visibility);
    }

    /**
     * Must run first in init, because the dots need imageContainer and the pager setup needs
     * viewPager; the edit and the expression button both get this view as their click listener.
     */
    protected void findViews() {
        viewPager = this.findViewById(R.id.vp_contains);

        replyEdit = this.findViewById(R.id.talk_detail_reply_edit);
        imageContainer = this.findViewById(R.id.iv_image);
        replyEdit.setOnClickListener(this);
        expressionButton = this.findViewById(R.id.talk_detail_expression);

        expressionButton.setOnClickListener(this);

        expressionPanel = this.findViewById(R.id.ll_faceChoose);


    }

    // One grid page per emoji group, framed by a blank page on each side
    private void initFacePages() {
        // With three emoji groups the list ends up with five pages: blank, three grids, blank.
        pageViews = new ArrayList<View>();
        View nullView1 = new View(context);
        nullView1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        pageViews.add(nullView1);
        adapters = new ArrayList<FaceAdapter>();
        for (int i = 0; i < emojiPages.size(); i++) {
            GridView view = new GridView(context);
            // Each adapter is also kept in adapters so that onItemClick can look items up by page
            // index.
            FaceAdapter adapter = new FaceAdapter(context, emojiPages.get(i));
            view.setAdapter(adapter);
            adapters.add(adapter);
            view.setOnItemClickListener(this);
            // Seven columns per grid, with a white selector, so a tapped cell shows no highlight
            // colour against the white background.
            view.setNumColumns(7);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        View nullView2 = new View(context);
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    private void initDots() {
        dots = new ArrayList<ImageView>();
        // Dots for the blank first and last pages are created but hidden, which keeps each dot
        // index equal to its page index.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView dot = new ImageView(context);
            dot.setBackgroundResource(R.mipmap.d1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            // Each dot is 8 by 8 pixels with 10 pixels on each side; these values are raw pixels,
            // not dp.
            layoutParams.width = 8;
            layoutParams.height = 8;
            imageContainer.addView(dot, layoutParams);
            if (i == 0 || i == pageViews.size() - 1) {
                dot.setVisibility(View.GONE);
            }
            // Dot 1 starts with the selected image d2, since the pager opens on page 1, the first
            // emoji grid.
            if (i == 1) {
                dot.setBackgroundResource(R.mipmap.d2);
            }
            dots.add(dot);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));

        // Opening on page 1 skips the leading blank page, and currentPage 0 points at the first
        // adapter.
        viewPager.setCurrentItem(1);
        currentPage = 0;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For position 2, currentPage becomes 1, so taps read adapters.get(1); on a blank
                // page it is -1 or adapters.size() until the pager is moved back.
                currentPage = position - 1;
                updateDots(position);
                // the blank edge pages bounce back to the nearest emoji page
                if (position == dots.size() - 1 || position == 0) {
                    if (position == 0) {
                        viewPager.setCurrentItem(position + 1);
                        // Landing on the leading blank page moves the pager to page 1 and marks
                        // its dot.
                        ImageView iv = dots.get(1);
                        iv.setBackgroundResource(R.mipmap.d2);
                    } else {
                        // With two groups there are four pages, so at position 3 the pager goes
                        // back to page 2 and dot 2 is marked.
                        viewPager.setCurrentItem(position - 1);
                        ImageView iv = dots.get(position - 1);
                        iv.setBackgroundResource(R.mipmap.d2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the dot at position the image d2 and every other dot from index 1 on the image d1; dot
     * 0 belongs to a hidden blank page and is skipped.
     */
    public void updateDots(int position) {
        for (int i = 1; i < dots.size(); i++) {
            if (position == i) {
                dots.get(i).setBackgroundResource(R.mipmap.d2);

            } else {
                dots.get(i).setBackgroundResource(R.mipmap.d1);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter at currentPage, not from parent, so currentPage must
        // match the grid on screen.
        ChatEmoji emoji = (ChatEmoji) adapters.get(currentPage).getItem(position);
        // 点击最后一个表情（删除按钮）为删除最后一个文本表情符
        if (emoji.getId() == R.drawable.face_del_icon) {
            // The selection start is taken as the caret, and with the caret at 0 nothing is
            // deleted.
            int selection = replyEdit
                    .getSelectionStart();
            String text = replyEdit.getText().toString();
            if (selection > 0) {
                // This substring is the single character just before the caret.
                String previousChar = text.substring(selection - 1, selection);
                if ("]".equals(previousChar)) {
                    // The search for "[" goes backwards from the caret.
                    // For "[a][b]" with the caret at the end, start is 3 and "[b]" is deleted.
                    int start = text.lastIndexOf("[", selection - 1);
                    if (start >= 0) {
                        int end = selection;
                        replyEdit.getText().delete(start, end);
                        return;
                    }
                }
                // If the previous character is not a closing bracket, or no "[" comes before it,
                // one character is removed; for "ab" with the caret at 2 this leaves "a".
                replyEdit.getText().delete(selection - 1, selection);
            }
        }
        // Only emojis with a character are added: the listener is told first, then the span from
        // FaceConversionUtil goes to the end of the text, not to the caret.
        if (!TextUtils.isEmpty(emoji.getCharacter())) {
            if (corpusSelectedListener != null) {
                corpusSelectedListener.onCorpusSelected(emoji);
            }
            SpannableString spannableString = FaceConversionUtil.getInstance().getEmojiSpan(getContext(), emoji.getId(), emoji.getCharacter());
            replyEdit.append(spannableString);

        }
    }

    /** Shows the emoji codes typed into the edit as their pictures. */
    public void initData(EditText editText) {
        FaceConversionUtil.getInstance().replaceExpressions(context, "", editText.getText());
    }

    public void hideFacePanel() {
        // Does nothing while the panel is already hidden; otherwise it also resets the button's
        // selected state and hides the keyboard.
        if (expressionPanel.getVisibility() == VISIBLE) {
            expressionPanel.setVisibility(View.GONE);
            expressionButton.setSelected(false);
            KeyBoardUtils.hideKeyboard(replyEdit, getContext());

        }
    }

    /**
     * onCorpusSelected is called for each appended emoji, before its span is added to the edit.
     */
    public interface OnCorpusSelectedListener {
        void onCorpusSelected(ChatEmoji emoji);

        void onCorpusCleared();
    }
}
