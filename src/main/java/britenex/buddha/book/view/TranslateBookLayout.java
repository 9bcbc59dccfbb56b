package britenex.buddha.book.view;

import android.content.Context;
import android.widget.LinearLayout;

import britenex.buddha.R;

/**
 * One page of LoopPhotos: three book spines (item_book1..3), each with its title in up to three
 * vertical lines (item_txtN_1..3).
 */
public class TranslateBookLayout extends LinearLayout {

    /**
     * The layout is inflated into this view itself.
     */
    public TranslateBookLayout(Context context) {
        super(context);
        inflate(context, R.layout.view_translate_book, this);
    }
}
