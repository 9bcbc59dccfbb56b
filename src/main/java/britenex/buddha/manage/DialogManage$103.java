/*
 * Wheel listener that stores each selected label in text1 after dropping its final character, so
 * "abc" is kept as "ab".
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$103 implements WheelView.OnWheelItemSelectedListener<String> {
    final  DialogManage this$0;

    DialogManage$103(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String str) {
        this.this$0.text1 = str.substring(0, str.length() - 1);
    }
}
