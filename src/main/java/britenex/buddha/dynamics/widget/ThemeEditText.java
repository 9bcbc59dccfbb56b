package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import britenex.buddha.utils.TextViewUtil;

/**
 * A custom edit text to support color for text.
 */
public class ThemeEditText extends EditText {


  public ThemeEditText(Context context) {
    super(context);
  }

  public ThemeEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ThemeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public Editable getText() {
    return super.getText();
  }

  /**
   * Prefixes the text with the theme wrapped in '#' and styles that prefix; themeID must not be
   * null.
   */
  public void setText(CharSequence text,String themeID){
    int len = themeID.length();
    // the theme is shown as "#theme#" in front of the text; the two '#' are included in the styled range
    super.setText(TextViewUtil.applyColorAndSize("#" + themeID + "#" + text,0,len + 2,0,0));
  }

}
