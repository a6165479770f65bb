/*
 * Horizontal tab bar whose titles share the width equally, with a badge view for each tab and an
 * indicator line drawn along the bottom. setup inflates one item per title and wires clicks to the
 * pager. It also sets the pager's page-change listener to a TabPageChangeListener, which calls
 * select when a page settles and moveLine while scrolling. The line position is kept in tab units
 * and turned into pixels only when drawing, so it stays right after a resize.
 */
package com.zenbetec.zfengche.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.R;

import app.util.DisplayUtils;

/**
 * 标签栏：标题平分宽度，选中标签下有一条随页面滑动的线，每个标签带一个角标
 */
public class TabLineView extends LinearLayout {

    /** 选中颜色 */
    private static final int COLOR_SELECTED = Color.parseColor("#ff565b");
    /** 未选中颜色 */
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    /** 指示线画笔 */
    private final Paint linePaint = new Paint();
    /** 指示线高度 */
    private final int lineHeight;
    /** 标题 */
    private TextView[] titleViews = new TextView[0];
    /** 角标 */
    private TextView[] badgeViews = new TextView[0];
    /** 指示线位置，以标签为单位 */
    private float linePosition;

    public TabLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
        lineHeight = DisplayUtils.dipToPx(context, 2);
    }

    /**
     * 按标题重建标签并跟随 pager
     */
    public void setup(String[] titles, int selected, ViewPager pager) {
        removeAllViews();
        titleViews = new TextView[titles.length];
        badgeViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_line, this, false);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titleViews[i] = (TextView) item.findViewById(R.id.tab_line_tv_title);
            titleViews[i].setText(titles[i]);
            badgeViews[i] = (TextView) item.findViewById(R.id.tab_line_view_tip);
            item.setOnClickListener(new TabClickListener(pager, i));
        }
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        pager.setCurrentItem(selected);
        // Title colours and line are set directly, so they are right even if the pager fires no
        // callback for the initial item.
        select(selected);
        moveLine(selected, 0);
    }

    public TextView getBadgeView(int index) {
        // Throws for an index outside the titles given to setup. Before setup, no index is valid.
        return badgeViews[index];
    }

    void select(int index) {
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    void moveLine(int position, float offset) {
        linePosition = position + offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (titleViews.length > 0) {
            // For example, 4 tabs across 400 px with linePosition 1.5 draws from 150 to 250 px,
            // halfway between the second and third tabs, in the bottom lineHeight pixels.
            float tabWidth = getWidth() / (float) titleViews.length;
            canvas.drawRect(linePosition * tabWidth, getHeight() - lineHeight,
                    (linePosition + 1) * tabWidth, getHeight(), linePaint);
        }
    }
}
