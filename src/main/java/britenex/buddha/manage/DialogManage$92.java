/*
 * Stores the selected wheel item, minus its last character, in text5; for example "07X" becomes
 * "07". An empty item would throw.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$92 implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage this$0;

    DialogManage$92(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    public void onItemSelected(int position, String tv) {
        this.this$0.text5 = tv.substring(0, tv.length() - 1);
    }
}
