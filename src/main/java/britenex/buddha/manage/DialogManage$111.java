/*
 * Wheel listener that saves each picked label into text1 with its final character stripped, so
 * "abc" is saved as "ab".
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$111 implements WheelView.OnWheelItemSelectedListener<String> {
    final  DialogManage this$0;

    DialogManage$111(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String str) {
        this.this$0.text1 = str.substring(0, str.length() - 1);
    }
}
