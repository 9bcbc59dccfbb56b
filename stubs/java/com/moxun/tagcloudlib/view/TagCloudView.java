/*
 * Working replacement for tagcloudlib's TagCloudView (not served by the registry), written from
 * this project's callers: shows its adapter's tags spread over a sphere, nearer tags larger and
 * brighter, turned by dragging; a tap on a tag reports its position.
 */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TagCloudView extends ViewGroup {
    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    private static final int LIGHT_COLOR = Color.rgb(0xFF, 0xE0, 0x99);
    private static final int DARK_COLOR = Color.rgb(0xCC, 0x66, 0x00);

    private final int touchSlop;
    private TagsAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /** Unit-sphere coordinates of each child, x right, y down, z towards the viewer. */
    private final List<float[]> points = new ArrayList<>();
    private final List<Integer> drawingOrder = new ArrayList<>();
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        // Only the base view attributes reach this view: the library's own XML settings, such as
        // its light and dark tag colours, radius percent and auto-scroll mode, are ignored, and
        // the colours and the 0.75 radius used here stay fixed.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    void rebuild() {
        removeAllViews();
        points.clear();
        int count = adapter.getCount();
        int maxPopularity = 1;
        for (int i = 0; i < count; i++) maxPopularity = Math.max(maxPopularity, adapter.getPopularity(i));
        for (int i = 0; i < count; i++) {
            // Even spread: rings of latitude, each point turned by the golden angle.
            float y = 1 - (2 * i + 1) / (float) count;
            float ring = (float) Math.sqrt(1 - y * y);
            double angle = i * Math.PI * (3 - Math.sqrt(5));
            points.add(new float[]{(float) Math.cos(angle) * ring, y, (float) Math.sin(angle) * ring});
            final View tag = adapter.getView(getContext(), i, this);
            float depth = adapter.getPopularity(i) / (float) maxPopularity;
            adapter.onThemeColorChanged(tag, blend(LIGHT_COLOR, DARK_COLOR, depth));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) onTagClickListener.onItemClick(TagCloudView.this, tag, position);
                }
            });
            addView(tag);
        }
    }

    private static int blend(int from, int to, float ratio) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        float radius = Math.min(width, height) / 2f * 0.75f;
        for (int i = 0; i < getChildCount() && i < points.size(); i++) {
            View child = getChildAt(i);
            float[] p = points.get(i);
            int cx = (int) (width / 2f + p[0] * radius);
            int cy = (int) (height / 2f + p[1] * radius);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
            float scale = (p[2] + 2) / 3;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + 0.7f * (p[2] + 1) / 2);
        }
        // Far tags first, so near ones draw over them.
        drawingOrder.clear();
        for (int i = 0; i < getChildCount() && i < points.size(); i++) drawingOrder.add(i);
        Collections.sort(drawingOrder, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(points.get(a)[2], points.get(b)[2]);
            }
        });
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return i < drawingOrder.size() ? drawingOrder.get(i) : i;
    }

    /** Turns the sphere: a horizontal drag about the vertical axis, a vertical one about the horizontal. */
    private void rotate(float dx, float dy) {
        float radius = Math.max(Math.min(getWidth(), getHeight()) / 2f, 1);
        double a = dx / radius;
        double b = -dy / radius;
        for (float[] p : points) {
            float x = (float) (p[0] * Math.cos(a) - p[2] * Math.sin(a));
            float z = (float) (p[0] * Math.sin(a) + p[2] * Math.cos(a));
            float y = p[1];
            p[0] = x;
            p[1] = (float) (y * Math.cos(b) - z * Math.sin(b));
            p[2] = (float) (y * Math.sin(b) + z * Math.cos(b));
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - lastX, ev.getY() - lastY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The sphere turns only during a drag and stops on release, while the library can
                // also keep it turning on its own.
                rotate(ev.getX() - lastX, ev.getY() - lastY);
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
