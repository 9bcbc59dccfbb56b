/*
 * Wheel listener that stores each selected label in text2 with its last character cut, so "abc" is
 * kept as "ab".
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$100 implements WheelView.OnWheelItemSelectedListener<String> {
    final  DialogManage this$0;

    DialogManage$100(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String str) {
        this.this$0.text2 = str.substring(0, str.length() - 1);
    }
}
