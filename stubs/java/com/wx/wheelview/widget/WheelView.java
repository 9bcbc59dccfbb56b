/*
 * Working replacement for the wheelview library's WheelView (not served by the registry), written
 * from this project's callers: a list of wheelSize rows whose middle row is the selection. A
 * scroll comes to rest on a whole row, selects it and tells the listener; a joined wheel then
 * shows the joined data listed under the selected item.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WheelView<T> extends ListView {
    public enum Skin {
        /** Lines above and below the selected row. */
        Holo
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours and text sizes (sp) of a wheel. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int holoBorderColor = Color.LTGRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 18;
    }

    private final int itemHeight;
    private final Paint borderPaint = new Paint();
    private ArrayWheelAdapter<T> wheelAdapter;
    private List<T> data = new ArrayList<>();
    private int wheelSize = 3;
    private int selection;
    private Skin skin;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private WheelView<T> joinedWheel;
    private HashMap<String, List<T>> joinedData;

    /** The data rows, with wheelSize / 2 blank rows before and after them. */
    private final BaseAdapter rows = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size() + wheelSize / 2 * 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - wheelSize / 2;
            TextView row;
            if (index >= 0 && index < data.size()) {
                row = (TextView) wheelAdapter.getView(index, convertView, parent);
            } else {
                row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setText("");
            }
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            boolean selected = index == selection;
            row.setTextColor(selected ? style.selectedTextColor : style.textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
            return row;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        wheelAdapter = new ArrayWheelAdapter<>(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        super.setAdapter(rows);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) settle();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.setData(data);
        rows.notifyDataSetChanged();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        setBackgroundColor(style.backgroundColor);
        rows.notifyDataSetChanged();
    }

    /** An odd number of rows shown, the middle one selected. */
    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        rows.notifyDataSetChanged();
        requestLayout();
        super.setSelectionFromTop(selection, 0);
    }

    public void setWheelData(List<T> list) {
        data = list;
        wheelAdapter.setData(list);
        selection = Math.max(Math.min(selection, list.size() - 1), 0);
        rows.notifyDataSetChanged();
        super.setSelectionFromTop(selection, 0);
    }

    /** New data, with its first item selected. */
    public void resetDataFromTop(List<T> list) {
        data = list;
        wheelAdapter.setData(list);
        setSelection(0);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Selects the item at index and tells the listener. */
    @Override
    public void setSelection(int index) {
        selection = Math.max(Math.min(index, data.size() - 1), 0);
        rows.notifyDataSetChanged();
        super.setSelectionFromTop(selection, 0);
        if (data.isEmpty()) return;
        T item = data.get(selection);
        if (joinedWheel != null && joinedData != null && joinedData.containsKey(String.valueOf(item))) {
            joinedWheel.resetDataFromTop(joinedData.get(String.valueOf(item)));
        }
        if (listener != null) listener.onItemSelected(selection, item);
    }

    public int getSelection() {
        return selection;
    }

    public int getCurrentPosition() {
        return selection;
    }

    public int getWheelCount() {
        return data.size();
    }

    /** The joined wheel follows this one: it shows joinDatas' list for the selected item. */
    public void join(WheelView<T> wheel) {
        joinedWheel = wheel;
    }

    public void joinDatas(HashMap<String, List<T>> data) {
        joinedData = data;
    }

    /** Snaps to the row nearest the middle and selects it. */
    private void settle() {
        View first = getChildAt(0);
        if (first == null || data.isEmpty()) return;
        int index = getFirstVisiblePosition() + (-first.getTop() > itemHeight / 2 ? 1 : 0);
        if (index != selection) {
            setSelection(index);
        } else {
            super.setSelectionFromTop(selection, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin != Skin.Holo) return;
        borderPaint.setColor(style.holoBorderColor);
        int top = itemHeight * (wheelSize / 2);
        canvas.drawLine(0, top, getWidth(), top, borderPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, borderPaint);
    }
}
