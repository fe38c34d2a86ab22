package com.galvolix.mediapicker.util;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.Lpt4;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Vertical and not reversed.
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Starts a PositionSmoothScroller aimed at the requested position instead of the base
     * scroller.
     */
    @Override
    public void do__42(RecyclerView recyclerView, RecyclerView.PRN state, int position) {
        RecyclerView.CoM9 smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.public_(position);
        do__30(smoothScroller);
    }

    /**
     * Asks the enclosing layout manager for the direction toward the target.
     */
    private class PositionSmoothScroller extends Lpt4 {
        PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF native_(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.native_(targetPosition);
        }

        @Override
        protected int native__2() {
            return -1;
        }
    }

}
