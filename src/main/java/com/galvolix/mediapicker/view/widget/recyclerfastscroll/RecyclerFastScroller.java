/*
 * Links a drag handle to a RecyclerView's vertical scroll in both directions. Touches on the
 * handle map the finger's height within this view to a fraction of the list's scroll range and
 * scroll the list there; the list's scroll callback then moves the handle to the same fraction of
 * its track. attachRecyclerView must be called before dragging has any effect.
 */
package com.galvolix.mediapicker.view.widget.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A handle beside a RecyclerView: it follows the list's scrolling, and dragging it scrolls the
 * list.
 */
public class RecyclerFastScroller extends FrameLayout {

    private final View handle;
    private RecyclerView recyclerView;
    private OnTouchListener handleTouchListener;

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams((int) (6 * density), (int) (48 * density)));
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The host hears every touch first; the handle still scrolls the list.
                if (handleTouchListener != null) handleTouchListener.onTouch(v, event);
                if (recyclerView != null && event.getAction() != MotionEvent.ACTION_UP) {
                    // A 1000 px tall view touched 250 px below its top gives 0.25; with a range of
                    // 4000 the target offset is 1000, so from offset 600 the list scrolls by 400.
                    float fraction = Math.max(0f, Math.min(1f, (event.getRawY() - getLocationY()) / getHeight()));
                    int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                    recyclerView.scrollBy(0, (int) (fraction * range) - recyclerView.computeVerticalScrollOffset());
                }
                // Consuming every event keeps the handle receiving the rest of the drag.
                return true;
            }
        });
    }

    public void setOnHandleTouchListener(OnTouchListener listener) {
        handleTouchListener = listener;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // A list that fits on screen has no range, so the handle stays at the top.
                float fraction = range <= 0 ? 0f : (float) rv.computeVerticalScrollOffset() / range;
                handle.setTranslationY(fraction * (getHeight() - handle.getHeight()));
            }
        });
    }

    private int getLocationY() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }
}
