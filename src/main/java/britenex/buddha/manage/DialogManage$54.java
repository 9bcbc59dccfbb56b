/*
 * Wheel listener storing the picked item, minus its final character, in manage.text1; for example
 * "15a" becomes "15". Items must be non-empty.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$54 implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage manage;

    DialogManage$54(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onItemSelected(int position, String item) {
        // drop the last character of the selected item
        this.manage.text1 = item.substring(0, item.length() - 1);
    }
}
