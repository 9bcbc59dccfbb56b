/*
 * Wheel listener storing the picked item, minus its final character, in manage.text2; for example
 * "08b" becomes "08". Items must be non-empty.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$55 implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage manage;

    DialogManage$55(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onItemSelected(int position, String item) {
        // drop the last character of the selected item
        this.manage.text2 = item.substring(0, item.length() - 1);
    }
}
