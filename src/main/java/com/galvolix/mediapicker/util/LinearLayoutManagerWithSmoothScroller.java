/*
 * A vertical list layout manager whose smooth scrolling brings the target item to the top edge of
 * the list. Each smoothScrollToPosition call creates a fresh PositionSmoothScroller aimed at the
 * position. The scroller asks this layout manager for the scroll direction and snaps the target to
 * the start.
 */
package com.galvolix.mediapicker.util;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Vertical orientation, not reversed, so the first item is at the top.
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller {
        PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction vector comes from the enclosing layout manager, which knows the
            // current item positions and orientation.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the target's top edge with the list's top instead of scrolling
            // only as far as needed to make it visible.
            return SNAP_TO_START;
        }
    }

}
