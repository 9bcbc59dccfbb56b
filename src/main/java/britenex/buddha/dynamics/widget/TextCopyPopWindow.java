/*
 * Small popup offering Copy and Delete actions. Each button forwards its tap to the optional
 * TextPoPClickLisenter and then dismisses the popup. The popup sizes itself to its content over a
 * translucent white background and takes focus. The Delete button is forced visible only when
 * showDelete is true; otherwise its visibility stays as the layout declares it.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class TextCopyPopWindow extends PopupWindow {
    private View contentView;
    private Context context;
    private TextView deleteView;
    private TextView copyView;

    public TextPoPClickLisenter getListener() {
        return listener;
    }

    public void setListener(TextPoPClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Optional; when it is null, a tap on either button only dismisses the popup.
     */
    TextPoPClickLisenter listener;


    public TextCopyPopWindow(Context context, int width, int height, boolean showDelete) {
        this.context = context;

        // Both dimensions wrap the inflated content.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.pop_text_cipy, null);
        deleteView = (TextView) contentView.findViewById(R.id.pop_text_operation_delete);
        // Only the true case is handled, so passing false leaves Delete at the layout's own
        // visibility.
        if (showDelete){
            deleteView.setVisibility(View.VISIBLE);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextCopyPopWindow.this.listener != null){
                    TextCopyPopWindow.this.listener.onDelete();
                }
                // The listener runs before dismissal, so it still sees the popup as showing.
                TextCopyPopWindow.this.dismiss();
            }
        });
        copyView = (TextView) contentView.findViewById(R.id.pop_text_operation_copy);
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextCopyPopWindow.this.listener != null){
                    TextCopyPopWindow.this.listener.onCopy();
                }
                TextCopyPopWindow.this.dismiss();
            }
        });
        setContentView(contentView);
        ButterKnife.bind(contentView);
        setupViews();

        // The alpha byte 0x56 is 86 of 255, about 34% opacity white behind the buttons.
        setBackgroundDrawable(new ColorDrawable(0x56FFFFFF));
        setOutsideTouchable(false);
        // Focus lets the popup receive key events such as Back, which dismisses it.
        setFocusable(true);


    }

    private void setupViews() {
    }

    /**
     * Both callbacks fire on the main thread from a click, just before the popup dismisses itself.
     */
    public interface TextPoPClickLisenter{
        void onDelete();
        void onCopy();
    }




}
