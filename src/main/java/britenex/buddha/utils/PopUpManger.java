/*
 * Builds small popup windows that hold a row or a column of white text items on a dark grey
 * background. The instance methods show a row above the anchor and pass the chosen item's code to
 * the listener set through setCommentListener. The static showMorePopup drops a column below the
 * anchor and passes the chosen position to the listener it is given. Every choice closes the
 * window before any listener hears of it.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * Small menus that pop up at a view: copy, share and delete on a long-pressed text, and a
 * screen's "more" menu.
 */
public class PopUpManger {

    /** Item codes that showDeleteAndSharePopup hands to its listener. */
    public static final int ITEM_SHARE = 4;
    public static final int ITEM_DELETE = 5;

    public interface CommentPopWindowListener {
        void onCommentPopItemSelected(int item);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set through setCommentListener. It may stay null; a choice then only closes the popup.
     */
    private CommentPopWindowListener commentListener;

    public void setCommentListener(CommentPopWindowListener listener) {
        this.commentListener = listener;
    }

    /** One "Copy" item above the view; picking it reports position 0. */
    public void showCopyPopup(Context context, View view) {
        show(context, view, new String[]{context.getString(android.R.string.copy)}, new int[]{0});
    }

    /** "Share" and "Delete" above the view, reported as ITEM_SHARE and ITEM_DELETE. */
    public void showDeleteAndSharePopup(Context context, View view) {
        show(context, view, new String[]{context.getString(R.string.share), context.getString(R.string.delete)},
                new int[]{ITEM_SHARE, ITEM_DELETE});
    }

    private void show(Context context, View anchor, String[] items, final int[] codes) {
        // This one-slot array lets the click listener below reach the window that popup returns.
        // The listener reads window[0] only on a click, and by then the window has been assigned
        // and shown.
        final PopupWindow[] window = new PopupWindow[1];
        window[0] = popup(context, anchor, items, true, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                window[0].dismiss();
                if (commentListener != null) {
                    // codes maps a position to its item code: in the share and delete menu,
                    // position 1 gives ITEM_DELETE (5); in the copy menu, position 0 gives 0.
                    commentListener.onCommentPopItemSelected(codes[position]);
                }
            }
        });
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's top is set one anchor height above the anchor's top, not by the popup's own
        // height, and kept at 0 or below. For example, an anchor at y 300 with height 80 puts the
        // popup at y 220, and an anchor at y 50 puts it at y 0.
        window[0].showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], Math.max(0, location[1] - anchor.getHeight()));
    }

    /** The items in a column below the view; picking one reports its position. */
    public static void showMorePopup(Context context, View anchor, String[] items, final OnItemClickListener listener) {
        final PopupWindow[] window = new PopupWindow[1];
        window[0] = popup(context, anchor, items, false, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                window[0].dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        window[0].showAsDropDown(anchor);
    }

    private static PopupWindow popup(Context context, View anchor, String[] items, boolean horizontal,
                                     final OnItemClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.DKGRAY);
        int padding = Utils.dpToPx(context, 10);
        for (int i = 0; i < items.length; i++) {
            // Each item gets its own final copy of the index, so a click reports that item's
            // position.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            layout.addView(item);
        }
        // The last argument makes the window focusable. A transparent background together with
        // outside touches being allowed lets a touch outside the popup close it.
        PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        return window;
    }
}
