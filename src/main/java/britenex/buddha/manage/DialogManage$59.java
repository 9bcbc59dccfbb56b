/*
 * Wheel listener that trims the final character from the picked item and keeps the rest in
 * manage.text2; for example "30y" stores "30". Items must be non-empty.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$59 implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage manage;

    DialogManage$59(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onItemSelected(int position, String item) {
        // drop the last character of the selected item
        this.manage.text2 = item.substring(0, item.length() - 1);
    }
}
