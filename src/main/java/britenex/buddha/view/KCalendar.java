/*
 * Draws a swipeable month calendar as a ViewFlipper holding two identical pages, each made of a
 * weekday title row above a 6×7 grid of inflated cells. init builds both pages once.
 * setCalendarDate then refills the page that currentCalendar points at from first_calendar,
 * storing each cell's "yyyy-MM-dd" string in dates and filling its description from a static
 * BudCalendar cache. nextMonth and lastMonth, which horizontal flings also trigger, point
 * currentCalendar at the other page, redraw it, flip to it with slide animations and report the
 * new 1-based month. A tapped cell is found by its index within its row and grid, then reported to
 * the click listener; if it is not in an adjacent month, it is highlighted as the selection.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import britenex.buddha.R;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class KCalendar extends ViewFlipper implements GestureDetector.OnGestureListener {

    /**
     * Receives every cell tap. The selection highlight in the cell click handler is also applied
     * only while this is non-null.
     */
    OnCalendarClickListener onCalendarClickListener;


    private GestureDetector gd;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    /**
     * ROWS_TOTAL and COLS_TOTAL give the grid size used by drawFrame and setCalendarDate. dates is
     * declared with the same fixed 6 and 7, so the two must agree.
     */
    private int ROWS_TOTAL = 6;            // 行数
    private int COLS_TOTAL = 7;            // 列数

    /**
     * calendarYear and calendarMonth (0-based) are the month that nextMonth and lastMonth step
     * from. They are copied into first_calendar before each redraw.
     */
    private int calendarYear;
    private int calendarMonth;

    /**
     * These colour fields are static, so each KCalendar's initColor overwrites them for every
     * instance.
     */
    public static int COLOR_TX_THIS_MONTH_DAY;    // 本月日期的文字颜色
    public static int COLOR_TX_WEEK_TITLE;     // 星期栏标题的文字颜色
    public static int COLOR_BG_WEEK_TITLE;    // 星期栏目的背景色

    public static int COLOR_TX_OTHER_MONTH_DAY;    // 农历描述的文字颜色

    public static int COLOR_BG_CALENDAR;    // 日历的背景色

    private int COLOR_lastMonthColor;

    /**
     * Holds the "yyyy-MM-dd" string of each cell on the most recently drawn page, indexed
     * [row][column]. The click handler reads it, so it always describes currentCalendar and not
     * the hidden page.
     */
    String[][] dates = new String[6][7];
    private String[] weekday = new String[]{};

    /**
     * today_calendar is captured once in init and is used only to decide which cell is marked as
     * today. first_calendar is the first day of the month being drawn.
     */
    private Calendar today_calendar;
    private Calendar first_calendar;
    /**
     * A scratch Calendar shared by getDateNum, setCalendarDate and both BudCalendar lookups. Each
     * user sets the fields it needs before reading, because getDateNum clears it and setTime
     * overwrites it.
     */
    private Calendar tempCalendar = Calendar.getInstance();

    /**
     * The two flipper pages. Moving between months alternates currentCalendar between them so the
     * page being shown can animate out while the other is redrawn and animates in.
     */
    private LinearLayout firstCalendar;
    private LinearLayout secondCalendar;
    private LinearLayout currentCalendar;

    private Animation push_left_in;
    private Animation push_left_out;
    private Animation push_right_in;
    private Animation push_right_out;
    /**
     * Static like the colours. Each cell is square, with a side of one seventh of the screen
     * width.
     */
    public static int cellWidth;
    public static int cellHeight;
    /**
     * Every date key in dates and budCalendarCache is produced and parsed by this pattern, so a
     * string that does not match it fails to parse.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    public KCalendar(Context context) {
        super(context);
        init();
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A static cache shared by all instances, mapping a "yyyy-MM-dd" string to its BudCalendar.
     * Nothing in this class removes entries.
     */
    public static HashMap<String, BudCalendar> budCalendarCache = new HashMap<>();


    /**
     * The order matters. weekday and the colours must be loaded, and cellWidth computed, before
     * drawFrame uses them. first_calendar must be set before setCalendarDate runs.
     */
    private void init() {
        weekday = getContext().getResources().getStringArray(R.array.weekend_title);
        initColor();

        // Truncates to whole pixels: for example, a screen 1080 pixels wide gives 1080/7 = 154.28,
        // so 154.
        cellWidth = (int) (Utils.getScreenSize(getContext()).x * 1f / 7);
        cellHeight = cellWidth;

        today_calendar = Calendar.getInstance();
        today_calendar.setTime(new Date());

        this.setBackgroundColor(COLOR_BG_CALENDAR);
        gd = new GestureDetector(this.getContext(), this);

        // 载入动画
        push_left_in = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_in);
        push_left_out = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_out);
        push_right_in = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_in);
        push_right_out = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_out);

        // 调整动画速度
        push_left_in.setDuration(400);
        push_left_out.setDuration(400);
        push_right_in.setDuration(400);
        push_right_out.setDuration(400);

        firstCalendar = new LinearLayout(getContext());
        firstCalendar.setOrientation(LinearLayout.VERTICAL);
        firstCalendar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        secondCalendar = new LinearLayout(getContext());
        secondCalendar.setOrientation(LinearLayout.VERTICAL);
        secondCalendar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // The first page is both the one drawn by the setCalendarDate call below and the one
        // ViewFlipper shows first, because it is added first.
        currentCalendar = firstCalendar;

        addView(firstCalendar);
        addView(secondCalendar);
        drawFrame(firstCalendar);
        drawFrame(secondCalendar);

        calendarYear = today_calendar.get(Calendar.YEAR);
        calendarMonth = today_calendar.get(Calendar.MONTH);

        Calendar tc = Calendar.getInstance();
        tc.set(Calendar.YEAR, calendarYear);
        tc.set(Calendar.MONTH, calendarMonth);
        tc.set(Calendar.DAY_OF_MONTH, 1);
        first_calendar = tc;

        setCalendarDate();
    }

    private void initColor() {
        COLOR_TX_THIS_MONTH_DAY = ContextCompat.getColor(getContext(), R.color.color_4a4a4a);
        COLOR_TX_WEEK_TITLE = ContextCompat.getColor(getContext(), R.color.color_9B);
        COLOR_BG_WEEK_TITLE = ContextCompat.getColor(getContext(), R.color.white);
        COLOR_TX_OTHER_MONTH_DAY = ContextCompat.getColor(getContext(), R.color.color_4a4a4a);
        COLOR_BG_CALENDAR = ContextCompat.getColor(getContext(), R.color.white);
        COLOR_lastMonthColor = ContextCompat.getColor(getContext(), R.color.color_theme_text_grey);
    }

    /**
     * Builds one page: child 0 is the weekday title row and child 1 is a vertical layout of six
     * rows of seven cells. getDateView and the row hiding depend on that child order.
     */
    private void drawFrame(LinearLayout father) {

        // 星期栏
        // 其中包含了7个文本标签，代表周日到周六
        LinearLayout weekTitleLayout = new LinearLayout(getContext());
        weekTitleLayout.setBackgroundColor(COLOR_BG_WEEK_TITLE);
        weekTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        ll.setMargins(0, 5, 0, 5);
        weekTitleLayout.setLayoutParams(ll);
        father.addView(weekTitleLayout);

        for (int x = 0; x < COLS_TOTAL; x++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            // Reads weekday[0] to weekday[6], so the weekend_title array needs at least seven
            // entries. Column 0 is the first of them.
            textView.setText(weekday[x]);
            textView.setTextColor(COLOR_TX_WEEK_TITLE);
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            weekTitleLayout.addView(textView);
        }

        // 日历主体部分
        // 其中包含6行7列个月历单元
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.VERTICAL);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        father.addView(rowLayout);

        for (int x = 0; x < ROWS_TOTAL; x++) {
            LinearLayout columnLayout = new LinearLayout(getContext());
            columnLayout.setOrientation(LinearLayout.HORIZONTAL);
            columnLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            rowLayout.addView(columnLayout);

            for (int y = 0; y < COLS_TOTAL; y++) {
                RelativeLayout cellLayout = (RelativeLayout) View.inflate(getContext(), R.layout.calender_cell, null);
                cellLayout.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
                columnLayout.addView(cellLayout);
                cellLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Recovers the tapped cell's column from its index in the row, and its row
                        // from that row's index in the grid. This lets one handler shape serve all
                        // 42 cells.
                        ViewGroup rowLayObj = (ViewGroup) v.getParent();
                        int colRes = 0;

                        for (int index = 0; index < rowLayObj.getChildCount(); index++) {
                            if (v.equals(rowLayObj.getChildAt(index))) {
                                colRes = index;
                                break;
                            }
                        }

                        ViewGroup rowParent = (ViewGroup) rowLayObj.getParent();
                        int rowRes = 0;
                        for (int index = 0; index < rowParent.getChildCount(); index++) {
                            if (rowLayObj.equals(rowParent.getChildAt(index))) {
                                rowRes = index;
                                break;
                            }
                        }
                        if (onCalendarClickListener != null) {
                            onCalendarClickListener.onCalendarClick(rowRes, colRes, dates[rowRes][colRes]);
                            // 上个月或下个月的日期（包括跨年的12月与1月）不作为选中项
                            String dateString = dates[rowRes][colRes];
                            // Takes the 1-based month between the two dashes of "yyyy-MM-dd". The
                            // differences below skip cells of the neighbouring months. For
                            // example, while January (1) is shown, a December date gives 1 - 12 =
                            // -11; while December (12) is shown, a January date gives 1 - 12 = -11
                            // on the other side.
                            int selectMonth = Integer.parseInt(dateString.substring(dateString.indexOf("-") + 1, dateString.lastIndexOf("-")));
                            if (getCalendarMonth() - selectMonth == 1 || getCalendarMonth() - selectMonth == -11 || selectMonth - getCalendarMonth() == 1 || selectMonth - getCalendarMonth() == -11) {

                            } else {
                                // Returns the previous selection to normal: white background,
                                // month text colour and its festival, solar term or lunar text.
                                // Its date string is taken from text.
                                if (cacheView != null) {
                                    cacheView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                                    ((TextView) cacheView.findViewById(R.id.calendar_date)).setTextColor(COLOR_TX_THIS_MONTH_DAY);
                                    initBudCalenderToTextView((TextView) cacheView.findViewById(R.id.calendar_describe), null, text);
                                }
                                BudCalendar budCalendar = getBudCalendarByDateString(dates[rowRes][colRes]);
                                // Remembers the tapped date's day value so that the next redraw
                                // (for example after a month change) can reselect the same day
                                // number.
                                selectedDayNumber = budCalendar.getSolar().getSolarDay();
                                RelativeLayout view = getDateView(rowRes, colRes);
                                view.setBackgroundResource(R.drawable.calendar_selected_bg);
                                setTextViewSelectedColor(view);
                                ((TextView) view.findViewById(R.id.calendar_date)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                ((TextView) view.findViewById(R.id.calendar_describe)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                cacheView = view;
                                text = dates[rowRes][colRes];
                            }

                        }
                    }
                });

            }
        }

    }

    /**
     * cacheView is the cell currently highlighted as the selection, and text is the date string
     * shown in it. The click handler uses both to undo the highlight when another cell is chosen.
     */
    View cacheView;
    String text;

    public void setTextViewSelectedColor(RelativeLayout r) {
        TextView date_textView = (TextView) r.findViewById(R.id.calendar_date);
        TextView describe_textView = (TextView) r.findViewById(R.id.calendar_describe);
        date_textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        describe_textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    /**
     * The day of the month to keep selected across redraws. setCalendarDate reduces it to the
     * month's length and resets it to today in today's month.
     */
    public int selectedDayNumber;

    private void setCalendarDate() {

        // The redraw below resets every cell of the current page, so the remembered selection
        // no longer matches what that cell shows.
        cacheView = null;
        // getDateNum runs first because it clears tempCalendar, which every later step then sets
        // again.
        int monthEnd = getDateNum(first_calendar.get(Calendar.YEAR),
                first_calendar.get(Calendar.MONTH));
        // Calendar.SUNDAY is 1, so day is the number of leading cells from the previous month: 0
        // when the month starts on Sunday, 6 when it starts on Saturday.
        int day = first_calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int date = 1;
        int lastrowcol = 0;
        // 获取每一个布局单元（月历的每日）并设置参数
        int nextMonthDay = 1;
        for (int i = 0; i < ROWS_TOTAL; i++) {
            for (int j = 0; j < COLS_TOTAL; j++) {
                // 获取月历布局中对应的点

                if (i == 0 && j == 0 && day != 0) {
                    int year_pre;
                    int month_pre;
                    if (first_calendar.get(Calendar.MONTH) == 0) // 说明是一年中的第一个月，上一年为12月
                    {
                        year_pre = first_calendar.get(Calendar.YEAR) - 1;
                        month_pre = 11;
                    } else {
                        year_pre = first_calendar.get(Calendar.YEAR);
                        month_pre = first_calendar.get(Calendar.MONTH) - 1;
                    }
                    int dateCounts = getDateNum(year_pre, month_pre);
                    // Fills the leading cells with the previous month's last days. For example, if
                    // the month starts on Wednesday (day = 3) and the previous month has 31 days,
                    // then c = 31 - 3 + 1 = 29 and the cells show 29, 30 and 31.
                    int c = dateCounts - day + 1;
                    for (int index = 0; index < day; index++) {
                        int tdate = c + index;

                        RelativeLayout relativeLayout = getDateView(i, index);
                        initCellBg(relativeLayout);
                        TextView date_textView = null;
                        TextView describe_textView = null;
                        if (relativeLayout.getChildCount() > 0) {
                            date_textView = (TextView) relativeLayout.findViewById(R.id.calendar_date);
                            describe_textView = (TextView) relativeLayout.findViewById(R.id.calendar_describe);
                        }
                        tempCalendar.set(Calendar.YEAR, year_pre);
                        tempCalendar.set(Calendar.MONTH, month_pre);
                        tempCalendar.set(Calendar.DATE, tdate);
                        Date date1 = tempCalendar.getTime();
                        String format = format(date1);
                        date_textView.setText(Integer.toString(tdate));
                        date_textView.setTextColor(COLOR_lastMonthColor);
                        initBudCalenderToTextView(describe_textView, date1, format);
                        describe_textView.setTextColor(COLOR_lastMonthColor);
                        dates[0][index] = format;
                    }
                    // Sets j to the last filled column so the loop's j++ carries on at column day
                    // with the 1st of the month.
                    j = day - 1;

                } else {

                    RelativeLayout relativeLayout = getDateView(i, j);
                    initCellBg(relativeLayout);
                    if (relativeLayout == null) {
                        continue;
                    }
                    TextView date_textView = null;
                    TextView describe_textView = null;
                    if (relativeLayout.getChildCount() > 0) {
                        date_textView = (TextView) relativeLayout.findViewById(R.id.calendar_date);
                        describe_textView = (TextView) relativeLayout.findViewById(R.id.calendar_describe);
                    }

                    if (date <= monthEnd) {
                        tempCalendar.set(Calendar.YEAR, first_calendar.get(Calendar.YEAR));
                        tempCalendar.set(Calendar.MONTH, first_calendar.get(Calendar.MONTH));
                        tempCalendar.set(Calendar.DATE, date);
                        Date currentDate = tempCalendar.getTime();
                        String format = format(currentDate);
                        dates[i][j] = format;
                        date_textView.setText(Integer.toString(date));
                        initBudCalenderToTextView(describe_textView, currentDate, format);
                        // Reduces a remembered day that this month lacks. For example, day 31
                        // becomes 30 in a 30-day month, so some cell still receives the selection.
                        if (tempCalendar.getActualMaximum(Calendar.DATE) <= selectedDayNumber) {
                            selectedDayNumber = tempCalendar.getActualMaximum(Calendar.DATE);
                        }
                        final RelativeLayout currentCell = relativeLayout;
                        if (tempCalendar.get(Calendar.DATE) == selectedDayNumber) {
                            currentCell.setBackgroundResource(R.drawable.calendar_selected_bg);
                            // Posting defers the click until the whole page and dates are filled.
                            // The cell is then highlighted and reported through the same handler a
                            // real tap uses.
                            currentCell.post(new Runnable() {
                                @Override
                                public void run() {
                                    currentCell.performClick();
                                }
                            });

                        }
                        // Today's cell also becomes the selected day and posts a click. The posted
                        // clicks run in grid order, so in today's month the today cell ends up as
                        // the selection.
                        if (today_calendar.get(Calendar.DATE) == date
                                && today_calendar.get(Calendar.MONTH) == first_calendar.get(Calendar.MONTH)
                                && today_calendar.get(Calendar.YEAR) == first_calendar.get(Calendar.YEAR)) {
                            date_textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            describe_textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            currentCell.setBackgroundResource(R.drawable.calendar_selected_bg);
                            selectedDayNumber = today_calendar.get(Calendar.DATE);
                            Log.i("test", "sel:" + selectedDayNumber);
                            currentCell.post(new Runnable() {
                                @Override
                                public void run() {
                                    currentCell.performClick();
                                }
                            });
                        } else {
                            date_textView.setTextColor(COLOR_TX_THIS_MONTH_DAY);
                        }
                        date++;
                    } else {
                        String format;
                        Date date1;
                        // Trailing cells after December take January of the next year. Other
                        // months use month + 1 in the same year.
                        if (first_calendar.get(Calendar.MONTH) == 11) {
                            // 12月之后为下一年的1月
                            tempCalendar.set(Calendar.YEAR, first_calendar.get(Calendar.YEAR) + 1);
                            tempCalendar.set(Calendar.MONTH, 0);
                            tempCalendar.set(Calendar.DATE, nextMonthDay);
                            date1 = tempCalendar.getTime();
                            format = format(date1);
                            dates[i][j] = format;
                        } else {
                            tempCalendar.set(Calendar.YEAR, first_calendar.get(Calendar.YEAR));
                            tempCalendar.set(Calendar.MONTH, first_calendar.get(Calendar.MONTH) + 1);
                            tempCalendar.set(Calendar.DATE, nextMonthDay);
                            date1 = tempCalendar.getTime();
                            format = format(date1);
                            dates[i][j] = format;
                        }
                        format = dates[i][j];
                        // Counts every trailing cell of the page, not only those in the last row.
                        // This total reaches 7 only when the whole last row is trailing.
                        lastrowcol++;

                        date_textView.setText("" + nextMonthDay);
                        date_textView.setTextColor(COLOR_lastMonthColor);
                        initBudCalenderToTextView(describe_textView, date1, format);
                        describe_textView.setTextColor(COLOR_lastMonthColor);
                        nextMonthDay++;
                    }
                }
            }

            // 最后一行全部是下个月的日期时隐藏该行
            if (i == 5 && lastrowcol >= 7) {
                for (int j = 0; j < 7; j++) {
                    RelativeLayout relativeLayout = (RelativeLayout) ((LinearLayout) ((LinearLayout) firstCalendar.getChildAt(1)).getChildAt(i)).getChildAt(j);
                    relativeLayout.setVisibility(View.GONE);
                    RelativeLayout secondLayout = (RelativeLayout) ((LinearLayout) ((LinearLayout) secondCalendar.getChildAt(1)).getChildAt(i)).getChildAt(j);
                    secondLayout.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Returns the cached BudCalendar for a "yyyy-MM-dd" string, or builds and caches one. It
     * returns null if the string does not parse.
     */
    public BudCalendar getBudCalendarByDateString(String dateString) {
        BudCalendar budCalendar = null;
        if (budCalendarCache.containsKey(dateString)) {
            budCalendar = budCalendarCache.get(dateString);
        } else {
            try {
                Date parseDate = simpleDateFormat.parse(dateString);
                tempCalendar.setTime(parseDate);
                budCalendar = new BudCalendar(getContext(), tempCalendar);
                budCalendarCache.put(dateString, budCalendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return budCalendar;

    }

    /**
     * Needed before each cell is filled, because selection backgrounds and hidden rows from an
     * earlier month would otherwise stay on the reused views.
     */
    private void initCellBg(RelativeLayout relativeLayout) {
        relativeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up or builds the date's BudCalendar, using date1 when given and otherwise parsing
     * dateString. It then shows the Chinese festival if one exists, else the solar term, else the
     * lunar day text. Festivals and terms get the theme text colour.
     */
    final void initBudCalenderToTextView(TextView describe_textView, Date date1, String dateString) {
        BudCalendar budCalendar;
        if (budCalendarCache.containsKey(dateString)) {
            budCalendar = budCalendarCache.get(dateString);
        } else {
            if (null != date1) {
                tempCalendar.setTime(date1);
            } else {
                try {
                    Date parseDate = simpleDateFormat.parse(dateString);
                    tempCalendar.setTime(parseDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            budCalendar = new BudCalendar(getContext(), tempCalendar);
            budCalendarCache.put(dateString, budCalendar);
        }


        if (!TextUtils.isEmpty(budCalendar.getChineseFestival())) {
            describe_textView.setText(budCalendar.getChineseFestival());
            describe_textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme_text));
        } else if (!TextUtils.isEmpty(budCalendar.getSolarTerms())) {
            describe_textView.setText(budCalendar.getSolarTerms());
            describe_textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme_text));
        } else {
            Lunar lunar = budCalendar.getLunar();
            describe_textView.setText(lunar.getLunarDayText(lunar.getLunarDay()));
            describe_textView.setTextColor(COLOR_TX_OTHER_MONTH_DAY);
        }

    }

    /**
     * month is 1-based here (1 = January). This redraws the current page in place, with no flip
     * animation and no date-changed callback.
     */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month - 1;
        first_calendar.set(Calendar.YEAR, year);
        first_calendar.set(Calendar.MONTH, month - 1);
        first_calendar.set(Calendar.DAY_OF_MONTH, 1);
        setCalendarDate();
    }

    /**
     * Jumps back to the current month, redrawing the current page in place like showCalendar(year,
     * month).
     */
    public void showCalendar() {
        Date nowDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(nowDate);
        calendarYear = c.get(Calendar.YEAR);
        calendarMonth = c.get(Calendar.MONTH);
        first_calendar.set(Calendar.YEAR, calendarYear);
        first_calendar.set(Calendar.MONTH, calendarMonth);
        first_calendar.set(Calendar.DAY_OF_MONTH, 1);
        setCalendarDate();
    }

    /**
     * 跳转下个月
     */
    public synchronized void nextMonth() {
        // Switches page before redrawing, so setCalendarDate fills the page that showNext is about
        // to bring in while the old page slides out.
        if (currentCalendar == firstCalendar) {
            currentCalendar = secondCalendar;
        } else {
            currentCalendar = firstCalendar;
        }
        this.setInAnimation(push_left_in);
        this.setOutAnimation(push_left_out);
        // Moves forward from December (11) to January (0) of the next year. The listener then gets
        // the month + 1, i.e. 1-based.
        if (calendarMonth == 11) {
            calendarYear += 1;
            calendarMonth = 0;
        } else {
            calendarMonth += 1;
        }
        first_calendar.set(Calendar.YEAR, calendarYear);
        first_calendar.set(Calendar.MONTH, calendarMonth);
        first_calendar.set(Calendar.DAY_OF_MONTH, 1);
        setCalendarDate();
        this.showNext();
        //回调月份已经切换
        if (this.onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(
                    calendarYear, calendarMonth + 1);
        }
    }

    /**
     * 跳转上个月
     */
    public synchronized void lastMonth() {
        // Mirrors nextMonth: it swaps pages first, steps back from January (0) to December of the
        // previous year, redraws and then calls showPrevious.
        if (currentCalendar == firstCalendar) {
            currentCalendar = secondCalendar;
        } else {
            currentCalendar = firstCalendar;
        }
        this.setInAnimation(push_right_in);
        this.setOutAnimation(push_right_out);
        if (calendarMonth == 0) {
            calendarYear -= 1;
            calendarMonth = 11;
        } else {
            calendarMonth -= 1;
        }
        first_calendar.set(Calendar.YEAR, calendarYear);
        first_calendar.set(Calendar.MONTH, calendarMonth);
        first_calendar.set(Calendar.DAY_OF_MONTH, 1);
        setCalendarDate();
        this.showPrevious();
        //回调月份已经切换
        if (this.onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(
                    calendarYear, calendarMonth + 1);
        }
    }

    /**
     * Both getters read first_calendar rather than the calendarYear and calendarMonth fields. The
     * month getter returns a 1-based value.
     */
    public int getCalendarYear() {
        return first_calendar.get(Calendar.YEAR);
    }

    /**
     * 获取现在第几月
     *
     * @return 月份 1 代表1月
     */
    public int getCalendarMonth() {
        return first_calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取某年某月有多少天
     */
    private int getDateNum(int year, int month) {
        // Clears tempCalendar so stale fields cannot affect the result, then asks for the length
        // of the 0-based month. For example, month 1 (February) of a leap year gives 29.
        Calendar cal = tempCalendar;
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        return cal.getActualMaximum(Calendar.DATE);
    }

    /**
     * Child 1 of a page is the grid built by drawFrame. The cell is always taken from
     * currentCalendar, the page being drawn.
     */
    public RelativeLayout getDateView(int i, int j) {
        return (RelativeLayout) ((LinearLayout) ((LinearLayout) currentCalendar.getChildAt(1)).getChildAt(i)).getChildAt(j);
    }


    private String format(Date date) {
        return simpleDateFormat.format(date);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event before the children do. Because the callbacks here
        // return false, its result is normally false, so cells still get their taps while flings
        // are detected.
        if (gd != null) {
            if (gd.onTouchEvent(ev))
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gd.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the horizontal distance counts. For example, a fling from x = 300 to x = 250 gives
        // 50 > 20 and moves to the next month, and the reverse gives -50 and moves to the previous
        // one. Velocity and vertical movement are ignored.
        if (e1.getX() - e2.getX() > 20) {
            nextMonth();
        } else if (e1.getX() - e2.getX() < -20) {
            lastMonth();
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }


    /**
     * 自定义回调接口
     */
    public interface OnCalendarDateChangedListener {
        /**
         * month is 1-based, and the call comes only from nextMonth and lastMonth.
         */
        void onCalendarDateChanged(int year, int month);
    }

    public interface OnCalendarClickListener {
        /**
         * dateFormat is the tapped cell's "yyyy-MM-dd" string from dates, and may belong to the
         * previous or next month.
         */
        void onCalendarClick(int row, int col, String dateFormat);
    }
}
