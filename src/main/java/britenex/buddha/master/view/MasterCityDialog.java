/*
 * Province-and-city picker built on two linked WheelView columns. The constructor loads every
 * province name and, for each province, its city list from CityDao into provinces and
 * citiesByProvince. onCreate then sizes the window, fills the wheels from those collections and
 * wires the buttons. Confirm reads both wheel positions, resolves the city's id through the same
 * CityDao and passes all three values to the listener. closeDialog cancels the dialog and closes
 * the CityDao.
 */
package britenex.buddha.master.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.db.CityDao;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MasterCityDialog extends Dialog {

    private static final String TAG = "MasterCityDialog";
    private TextView yesButton, noButton;
    /**
     * Cast to Activity in setupWindow to read the display size, so it must be an Activity.
     */
    private final Context context;
    WheelView mainWheel, subWheel;
    MasterCityDialog.OnClickListener listener;
    CityDao cityDao;
    List<String> provinces;
    /**
     * Maps each province name to its city names; built once in the constructor and also handed to
     * the main wheel as its join data.
     */
    HashMap<String, List<String>> citiesByProvince;

    public void setListener(MasterCityDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public MasterCityDialog(Context context) {
        super(context, R.style.MasterDialog);
        this.context = context;
        // Runs before onCreate, so both collections are filled by the time setupWheels reads them
        // on the first show.
        loadCityData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_master_city);
        setCanceledOnTouchOutside(false);
        findViews();
        setupContent();
        bindClickListeners();
    }

    /**
     * 绑定事件监听器
     */
    private void bindClickListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int mainPosition = mainWheel.getCurrentPosition();
                    String provinceName = provinces.get(mainPosition);
                    int subPosition = subWheel.getCurrentPosition();
                    // The city is taken from the selected province's list at the sub wheel's
                    // position; e.g. main position 2 and sub position 0 give the first city of the
                    // third province.
                    String city = citiesByProvince.get(provinces.get(mainWheel.getCurrentPosition())).get(subPosition);
                    int cityId = cityDao.getIdByName(city);
                    listener.onConfirm(provinceName, city, cityId);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Both selection callbacks are empty; the city list follows the province through the join
        // set up in setupWheels, not through these callbacks.
        mainWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int idx, Object data) {
            }
        });
        subWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int idx, Object data) {
            }
        });
    }

    /**
     * 加载城市数据
     */
    private void loadCityData() {
        try {
            provinces = new ArrayList<>();
            citiesByProvince = new HashMap<>();
            cityDao = CityDao.getInstance(context);

            provinces.addAll(cityDao.getProvinceNames());
            // Each province's id is resolved from its name and then used to fetch that province's
            // cities.
            for (String p : provinces) {
                int provinceId = cityDao.getIdByName(p);
                citiesByProvince.put(p, cityDao.getCityNames(provinceId));
            }
        } catch (Exception e) {
            // A database failure is reported, and the constructor carries on with whatever was
            // collected before it.
            ExCatch.reportException(e);
        }
    }

    /**
     * 设置内容和样式
     */
    private void setupContent() {
        setupWindow();
        setupWheels();
    }

    /**
     * 查找控件
     */
    private void findViews() {
        yesButton = findViewById(R.id.dialog_master_city_yes);
        noButton = findViewById(R.id.dialog_master_city_no);
        mainWheel = findViewById(R.id.main_wheelView);
        subWheel = findViewById(R.id.sub_wheelView);
    }

    /**
     * 设置窗口样式
     */
    private void setupWindow() {
        // Repeats the setting from onCreate, so a touch outside never closes the picker.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen width, truncated to an int; e.g. a 1080 px wide screen gives
        // 972 px.
        int width = (int) (dm.widthPixels * 0.9);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 设置选择器
     */
    private void setupWheels() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        // These sizes go straight into the wheel style, so the selected row is drawn larger than
        // the others: 20 against 15.
        int textSizeMainNormal = 15;
        int textSizeMainSelected = 20;
        int textColorMainNormal = getContext().getResources().getColor(R.color.color_ffc4c2be);
        int textColorMainSelected = getContext().getResources().getColor(R.color.color_fffcfbf7);
        int selectedColor = getContext().getResources().getColor(R.color.color_ffccad52);
        int holeColor = getContext().getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = textSizeMainSelected;
        style.textSize = textSizeMainNormal;
        style.textColor = textColorMainNormal;
        style.selectedTextColor = textColorMainSelected;
        style.holoBorderColor = selectedColor;
        style.backgroundColor = holeColor;

        // main
        mainWheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mainWheel.setSkin(WheelView.Skin.Holo);
        mainWheel.setWheelData(provinces);
        mainWheel.setWheelSize(5);
        mainWheel.setStyle(style);

        // sub
        subWheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        subWheel.setSkin(WheelView.Skin.Holo);
        subWheel.setWheelSize(5);
        // The sub wheel starts with the cities of whichever province the main wheel currently
        // selects.
        subWheel.setWheelData(citiesByProvince.get(provinces.get(mainWheel.getSelection())));
        subWheel.setStyle(style);

        // join links the sub wheel to the main wheel, and joinDatas gives it the
        // province-to-cities map so the city list can follow the chosen province.
        mainWheel.join(subWheel);
        mainWheel.joinDatas(citiesByProvince);
    }

    /**
     * 关闭对话框并释放资源
     */
    public void closeDialog() {
        // Cancels first and then closes CityDao; after this, confirm can no longer resolve city
        // ids through it.
        cancel();
        if (cityDao != null) cityDao.close();
    }

    /**
     * 对话框点击事件监听接口
     */
    public interface OnClickListener {
        /**
         * 确定按钮点击回调
         */
        void onConfirm(String provinceName, String city, int cityId);

        /**
         * 取消按钮点击回调
         */
        void onCancel();
    }
}
