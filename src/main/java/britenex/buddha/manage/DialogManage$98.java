/*
 * Reacts to a wheel selection by updating text3, text4 and text5 together and relabelling a
 * TextView. text5 is the item minus its last character. The label uses monthStr once the position
 * reaches val$month, and textName otherwise. text4 is then read back from the label, and text3
 * comes from the matching entry of yearMonthList_day.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.widget.TextView;

import britenex.buddha.R;

import com.wx.wheelview.widget.WheelView;

import java.util.List;

class DialogManage$98 implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage this$0;
    final TextView val$wheelName4;
    final String val$textName;
    final Activity val$activity;
    final int val$month;
    final String val$monthStr;
    final List val$yearMonthList_day;

    DialogManage$98(DialogManage dialogManage, TextView textView, String str, Activity activity, int i, String str2, List list) {
        this.this$0 = dialogManage;
        this.val$wheelName4 = textView;
        this.val$textName = str;
        this.val$activity = activity;
        this.val$month = i;
        this.val$monthStr = str2;
        this.val$yearMonthList_day = list;
    }

    public void onItemSelected(int position, String tv) {
        this.this$0.text5 = tv.substring(0, tv.length() - 1);
        // This label is replaced on every path below, so the branch decides the final text.
        this.val$wheelName4.setText(this.val$textName + this.val$activity.getString(R.string.month));
        // A val$month of -1 always keeps textName. Otherwise, with val$month 5, positions 0 to 4
        // keep textName and positions 5 and above switch to monthStr.
        if (this.val$month == -1 || this.val$month > position) {
            this.val$wheelName4.setText(this.val$textName + this.val$activity.getString(R.string.month));
        } else {
            this.val$wheelName4.setText(this.val$monthStr + this.val$activity.getString(R.string.month));
        }
        // Only the final character of the label is removed, so this yields the bare prefix only
        // when R.string.month is one character long.
        this.this$0.text4 = this.val$wheelName4.getText().toString().substring(0, this.val$wheelName4.getText().toString().length() - 1);
        // Keeps the part before the first "-"; for example "abc-def" gives "abc". position must be
        // valid in yearMonthList_day.
        this.this$0.text3 = ((String) this.val$yearMonthList_day.get(position)).split("-")[0];
    }
}
