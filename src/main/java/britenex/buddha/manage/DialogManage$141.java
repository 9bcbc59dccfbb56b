package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

/**
 * Wheel listener that stores the full selected label in text5, keeping its last character unlike
 * the trimming listeners.
 */
class DialogManage$141 implements WheelView.OnWheelItemSelectedListener<String> {
    final  DialogManage this$0;

    DialogManage$141(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String str) {
        this.this$0.text5 = str;
    }
}
