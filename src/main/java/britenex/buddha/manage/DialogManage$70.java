/*
 * Confirms a province and city choice. On click it closes the dialog, reads the strings under the
 * province and city wheels, and turns the city name into an id with CityDao.getIdByName. It then
 * passes all three to the DialogManage's cityClickListener if one is set, so the dialog closes
 * even when no listener is registered.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.master.db.CityDao;

import java.util.HashMap;
import java.util.List;

class DialogManage$70 implements View.OnClickListener {
    final DialogManage this$0;
    final List val$provinces;
    final com.wx.wheelview.widget.WheelView val$provinceWheel;
    final HashMap val$cityMap;
    final com.wx.wheelview.widget.WheelView val$cityWheel;
    final CityDao val$cityDao;

    DialogManage$70(DialogManage dialogManage, List list, com.wx.wheelview.widget.WheelView wheelView, HashMap hashMap, com.wx.wheelview.widget.WheelView wheelView2, CityDao cityDao) {
        this.this$0 = dialogManage;
        this.val$provinces = list;
        this.val$provinceWheel = wheelView;
        this.val$cityMap = hashMap;
        this.val$cityWheel = wheelView2;
        this.val$cityDao = cityDao;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismiss();
        String p = (String) this.val$provinces.get(this.val$provinceWheel.getCurrentPosition());
        // The city list is looked up in cityMap by the province string, so every province needs a
        // list and the city wheel position must fall inside it; otherwise this line throws.
        String c = (String) ((List) this.val$cityMap.get(this.val$provinces.get(this.val$provinceWheel.getCurrentPosition()))).get(this.val$cityWheel.getCurrentPosition());
        int cid = this.val$cityDao.getIdByName(c);
        if (this.this$0.cityClickListener != null) {
            this.this$0.cityClickListener.onCityClick(p, c, cid);
        }
    }
}
