/*
 * Shows a dialog with three wheels for picking a birth date: years from a century ago up to the
 * current year, twelve months, and the days of the chosen month. It reports the pick as a
 * year-month-day string joined by dashes, and as an age in whole years. The constructor loads the
 * layout, binds the views, records today's date, fills and preselects the wheels, then attaches
 * listeners, because each step uses what the one before it set. Every wheel selection rebuilds
 * year, month, day and birth from the three wheel positions, and a change of year or month also
 * rebuilds the day list. Both buttons dismiss the dialog and then report through the optional
 * OnClickListener.
 */
package britenex.buddha.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayDialog extends GCDialog {


    TextView mGcdialogBtn1;
    OnClickListener mOnClickListener;
    TextView mGcdialogBtn2;
    WheelView mGcdialogWv3;
    WheelView mGcdialogWv2;
    WheelView mGcdialogWv1;
    private Activity mActivity;
    /**
     * Optional starting date split on "-" into year, 1-based month and day; when empty, the wheels
     * start on the last day of December of the current year.
     */
    private String mY_m_d;
    private List<String> mYearList;
    private List<String> mMonthList;
    private int initYear;
    private int initMonth;
    private int initDay;
    private WheelView.WheelViewStyle mStyle;
    /**
     * Today's date as of construction; MONTH is 0-based as Calendar returns it, and getAge
     * compares birth against these values.
     */
    int YEAR;
    private int MONTH;
    private int DAY_OF_MONTH;
    String year="";
    String month="";
    String day="";
    /**
     * Stays empty until one of the wheel listeners fires; getAge expects the padded year-month-day
     * form that the listeners write here.
     */
    String birth="";

    public String getBirth() {
        return birth;
    }

    /**
     * Returns whole years between birth and today, never negative. MONTH is 0-based from Calendar
     * while the birth month is 1-based, so MONTH plus one is compared with the birth month. A
     * birthday not yet reached this year subtracts one year before clamping to zero.
     */
    public int getAge() {
        int age=0;
        String[] birthS=birth.split("-");
        // Example: a birth year three years back whose month is later than the current month gives
        // 3 here, then the "not yet reached" branch lowers it to 2.
        age=YEAR-Integer.parseInt(birthS[0]);
        //判断月份
        if(MONTH+1-Integer.parseInt(birthS[1])>0){
            //已过
            if(age<=0){
                age=0;
            }
        }else if(MONTH+1-Integer.parseInt(birthS[1])<0){
            //未过
            if(--age<=0){
                age=0;
            }
        }else{
            //判断日期
            if(DAY_OF_MONTH-Integer.parseInt(birthS[2])>=0){
                //已过
                if(age<=0){
                    age=0;
                }
            }else{
                //未过
                if(--age<=0){
                    age=0;
                }
            }
        }

        return age;
    }

    public BirthdayDialog(Activity activity, String y_m_d) {
       this(activity,y_m_d,0);
    }

    public BirthdayDialog(@NonNull Activity activity,  String y_m_d,@StyleRes int themeResId) {
        super(activity,themeResId);
        mY_m_d = y_m_d;
        mActivity = activity;
        loadLayout(R.layout.gcdialog_birthady);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        // The year wheel starts 100 years before the current year
        mGcdialogWv1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Year position p maps to YEAR + p - 100, so position 70 is thirty years back; the
                // month wheel position is already 0-based, as createMonthDay expects.
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR + position - 100, mGcdialogWv2.getCurrentPosition()));
                year=(YEAR + position - 100)+"";
                // Pads to two digits, e.g. month position 3 gives "04", so birth keeps a fixed
                // yyyy-MM-dd shape.
                if(mGcdialogWv2.getCurrentPosition() + 1<10){
                    month="0"+(mGcdialogWv2.getCurrentPosition() + 1);
                }else {
                    month=(mGcdialogWv2.getCurrentPosition() + 1)+"";
                }
                if(mGcdialogWv3.getCurrentPosition() + 1<10){
                    day="0"+(mGcdialogWv3.getCurrentPosition() + 1);
                }else {
                    day=(mGcdialogWv3.getCurrentPosition() + 1)+"";
                }
                birth=year+"-"+month+"-"+day;

            }
        });
        mGcdialogWv2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Same rebuild as the year listener, with the new month position; the day list
                // must follow the month length, e.g. 31 labels down to 30.
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR + mGcdialogWv1.getCurrentPosition() - 100,position));
                year=(YEAR + mGcdialogWv1.getCurrentPosition() - 100)+"";
                if(position + 1<10){
                    month="0"+(position + 1);
                }else {
                    month=(position + 1)+"";
                }
                if(mGcdialogWv3.getCurrentPosition() + 1<10){
                    day="0"+(mGcdialogWv3.getCurrentPosition() + 1);
                }else {
                    day=(mGcdialogWv3.getCurrentPosition() + 1)+"";
                }
                birth=year+"-"+month+"-"+day;

            }
        });
        mGcdialogWv3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Picking a day does not change the month length, so the day list is left as it
                // is.
                year=(YEAR + mGcdialogWv1.getCurrentPosition() - 100)+"";
                if(position + 1<10){
                    day="0"+(position + 1);
                }else {
                    day=(position + 1)+"";
                }
                if(mGcdialogWv2.getCurrentPosition() + 1<10){
                    month="0"+(mGcdialogWv2.getCurrentPosition() + 1);
                }else {
                    month=(mGcdialogWv2.getCurrentPosition() + 1)+"";
                }
                birth=year+"-"+month+"-"+day;
            }
        });
        mGcdialogBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog is dismissed first in every case; the callback is skipped when no
                // listener was set.
                if(mOnClickListener!=null){
                    mOnClickListener.onNoClick();
                }
            }
        });
        mGcdialogBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnClickListener!=null){
                    mOnClickListener.onYesClick();
                }
            }
        });
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        // Read once here; getAge and the year-position arithmetic in the listeners use this
        // snapshot, not the date at the moment of the pick.
        YEAR = calendar.get(Calendar.YEAR);
        MONTH = calendar.get(Calendar.MONTH);
        DAY_OF_MONTH = calendar.get(Calendar.DATE);

        // Lists must exist before setData, which hands them to the wheels and sizes the initial
        // selections from them.
        mYearList = createYear();
        mMonthList = createMonth();
        initStyle();
        setData();
    }

    private void initView() {
        mGcdialogWv3 = (WheelView) getView(R.id.gcdialog_wv3);
        mGcdialogWv2 = (WheelView) getView(R.id.gcdialog_wv2);
        mGcdialogWv1 = (WheelView) getView(R.id.gcdialog_wv1);
        mGcdialogBtn1 = (TextView) getView(R.id.gcdialog_btn1);
        mGcdialogBtn2 = (TextView) getView(R.id.gcdialog_btn2);
    }

    private void initStyle() {
        mStyle = new WheelView.WheelViewStyle();
        int selectColor = mActivity.getResources().getColor(R.color.color_ffc4c2be);
        int textColor = mActivity.getResources().getColor(R.color.color_42);
        int selectTextColor = mActivity.getResources().getColor(R.color.color_theme_text);
        mStyle.selectedTextSize = 20;
        mStyle.textSize = 15;
        // Unselected items use color_ffc4c2be, the Holo border uses color_42, and the selected
        // item uses the theme text color.
        mStyle.textColor = selectColor;
        mStyle.holoBorderColor = textColor;
        mStyle.selectedTextColor = selectTextColor;
    }


    private void setData() {
        mGcdialogWv1.setWheelAdapter(new ArrayWheelAdapter(mActivity));
        mGcdialogWv1.setSkin(WheelView.Skin.Holo);
        mGcdialogWv1.setWheelData(mYearList);
        mGcdialogWv1.setWheelSize(5);
        mGcdialogWv1.setStyle(mStyle);
        mGcdialogWv1.setSelection(initYear);

        mGcdialogWv2.setWheelAdapter(new ArrayWheelAdapter(mActivity));
        mGcdialogWv2.setSkin(WheelView.Skin.Holo);
        mGcdialogWv2.setWheelSize(5);
        mGcdialogWv2.setWheelData(mMonthList);
        mGcdialogWv2.setStyle(mStyle);
        mGcdialogWv1.setSelection(initYear);

        mGcdialogWv3.setWheelAdapter(new ArrayWheelAdapter(mActivity));
        mGcdialogWv3.setSkin(WheelView.Skin.Holo);
        mGcdialogWv3.setWheelSize(5);
        // Built before the initial selection is set, so the day count comes from mY_m_d, or from
        // the current year and December when no date is given.
        mGcdialogWv3.setWheelData(TextUtils.isEmpty(mY_m_d) ? createMonthDay(YEAR, mMonthList.size() - 1)
                : createMonthDay(Integer.parseInt(mY_m_d.split("-")[0]), Integer.parseInt(mY_m_d.split("-")[1]) - 1));
        mGcdialogWv3.setStyle(mStyle);

        // The preset indices below depend on the day wheel's count, so they are computed only
        // after its data has been set.
        if(mY_m_d==null||TextUtils.isEmpty(mY_m_d)){
            initYear = mYearList.size() - 1;
            initMonth = mMonthList.size() - 1;
            initDay = mGcdialogWv3.getWheelCount() - 1;
        }else{
            String[] birthday=mY_m_d.split("-");
            // Reduces to birth year minus (YEAR - 100); e.g. a year thirty back gives 101 - 31 =
            // 70, its position in mYearList.
            initYear = mYearList.size() - (YEAR - Integer.parseInt(birthday[0])+1);
            // Reduces to month minus 1, e.g. "05" gives index 4.
            initMonth = mMonthList.size() - (12 - Integer.parseInt(birthday[1])+1);
            // Reduces to day minus 1 regardless of the wheel count, e.g. day 15 gives index 14.
            initDay = mGcdialogWv3.getWheelCount() - (mGcdialogWv3.getWheelCount() - Integer.parseInt(birthday[2])+1);
        }
        mGcdialogWv1.setSelection(initYear);
        mGcdialogWv2.setSelection(initMonth);
        mGcdialogWv3.setSelection(initDay);
    }


    /**
     * Twelve labels "01" to "12", each followed by the localized month suffix; index i stands for
     * Calendar month i.
     */
    private List<String> createMonth() {
        List<String> Months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                Months.add("0" + (i + 1) + getContext().getString(R.string.month));
            } else {
                Months.add((i + 1) + getContext().getString(R.string.month));
            }
        }

        return Months;
    }

    /**
     * 101 labels from the year a century ago to the current year, oldest first, so index 100 is
     * the current year.
     */
    private List<String> createYear() {
        List<String> Years = new ArrayList<>();

        int Year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = Year - 100; i <= Year; i++) {
            Years.add(i + getContext().getString(R.string.year));
        }

        return Years;
    }

    /**
     * selectedMonth is 0-based as in Calendar; returns one label per day of that month, e.g. month
     * 1 in a leap year gives 29 labels.
     */
    final List<String> createMonthDay(int selectedYear, int selectedMonth) {
        Calendar c = Calendar.getInstance();
        // Sets the day to 1 so the date stays inside the chosen month; the maximum then gives that
        // month's own length.
        c.set(selectedYear, selectedMonth, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> dayLabels = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            dayLabels.add(i + getContext().getString(R.string.day));
        }
        return dayLabels;
    }


    /**
     * Replaces any listener set earlier; passing null is allowed, since both buttons check for
     * null before calling it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onNoClick();

        void onYesClick();
    }
}
