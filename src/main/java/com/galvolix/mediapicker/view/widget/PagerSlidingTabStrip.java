/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and draws a white bar under
 * them that slides with the pager. setViewPager creates one tab per page, wires each tab's click
 * to the optional listener and then to the pager, and registers a page-change listener that stores
 * the scroll position and offset; onDraw reads those two fields to place the bar. The adapter must
 * be set on the pager before setViewPager, since tabs are only created there.
 */
package com.galvolix.mediapicker.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One tab per page of a ViewPager, titled by the adapter, with an indicator under the current
 * page that follows the pager's scrolling.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private OnTabClickListener tabClickListener;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reported first, so the listener can tell a tap on the current tab.
                    if (tabClickListener != null) tabClickListener.onTabClick(position);
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the bar on the current page before any scroll event arrives.
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) return;
        float tabWidth = (float) getWidth() / getChildCount();
        // A width of 900 with 3 tabs gives 300 per tab; position 1 at offset 0.5 puts the bar's
        // left edge at 450.
        float left = (currentPosition + currentOffset) * tabWidth;
        // 3 dp tall, rounded down to whole pixels.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        canvas.drawRect(left, getHeight() - height, left + tabWidth, getHeight(), indicatorPaint);
    }
}
