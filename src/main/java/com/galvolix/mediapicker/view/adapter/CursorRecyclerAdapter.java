package com.galvolix.mediapicker.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter RecyclerView.Adapter} backed by a cursor
 * @param <VH> Class extends {@link androidx.recyclerview.widget.RecyclerView.ViewHolder RecyclerView.ViewHolder}
 */
public abstract class CursorRecyclerAdapter<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder> extends  androidx.recyclerview.widget.RecyclerView.Adapter<VH> {

    private DataSetObserver changeObserver;
    private Cursor cursor;
    private int idColumn;
    private boolean dataValid;

    public boolean isLoading() {
        return loading;
    }

    private boolean loading;
    private Context context;

    private View emptyView;

    /**
     * Returns the number of items to display in the recycler view.
     *
     * @return the number of items to display
     */
    @Override
    public int getItemCount() {
        int i = 0;
        if (this.dataValid && this.cursor != null)
            i = this.cursor.getCount();
        return i;
    }

    /**
     * Swap in a new Cursor, returning the old Cursor.  Unlike
     * {@link #changeCursor(Cursor)}, the returned old Cursor is <em>not</em>
     * closed.
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     * If the given new Cursor is the same instance is the previously set
     * Cursor, null is also returned.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Returning null for the same instance keeps changeCursor from closing the cursor that is
        // still in use.
        if (newCursor == this.cursor)
            return null;

        Cursor oldCursor = this.cursor;
        // The observer moves from the old cursor to the new one, so only the current cursor's
        // changes reach this adapter.
        if (oldCursor != null && changeObserver != null)
            oldCursor.unregisterDataSetObserver(this.changeObserver);
        this.cursor = newCursor;
        if (this.cursor != null) {
            if (changeObserver != null)
                this.cursor.registerDataSetObserver(this.changeObserver);

            // This throws when the new cursor has no "_id" column, because getItemId reads from
            // this index.
            this.idColumn = newCursor.getColumnIndexOrThrow("_id");
            this.dataValid = true;
        } else {
            this.idColumn = -1;
            this.dataValid = false;
        }

        notifyDataSetChanged();

        if (emptyView != null) {
            // The empty view shows for a null cursor and for a cursor with zero rows.
            emptyView.setVisibility(newCursor == null || newCursor.getCount() == 0 ?  View.VISIBLE : View.INVISIBLE);
        }

        return oldCursor;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        // The empty view stays hidden until swapCursor or setLoading decides it is needed.
        if (this.emptyView != null)
            this.emptyView.setVisibility(View.GONE);
    }


    /**
     * Moves the cursor to the given position and binds it to the holder through
     * {@link #bindView(RecyclerView.ViewHolder, Cursor)}.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (this.dataValid) {
            // moveToPosition fails for an index out of range, for example position 5 on a 5-row
            // cursor.
            if (this.cursor.moveToPosition(position)) {
                bindView(holder, cursor);
            } else {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
        } else {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
    }

    /**
     * Called to display the cursor in the given ViewHolder.
     * <p>
     * The cursor is already moved to the position of the item, so you don't need to
     * move the cursor yourself.
     *
     * @param holder The ViewHolder where the cursor should be populated.
     * @param cursor The cursor that can be used to access the data.
     */
    public abstract void bindView(VH holder, Cursor cursor);


    public CursorRecyclerAdapter(Context context, Cursor cursor){
        this.context = context;
        this.cursor = cursor;
        this.dataValid = cursor != null;
        // Unlike swapCursor, this uses getColumnIndex, so a missing "_id" column leaves idColumn
        // at -1 instead of throwing.
        this.idColumn = dataValid ? this.cursor.getColumnIndex("_id") : -1;
        this.changeObserver = new CursorObserver();

        if (this.cursor != null)
            this.cursor.registerDataSetObserver(changeObserver);
    }

    public void setLoading(boolean state)
    {
        loading = state;
        // The empty view shows only after loading ends with zero items. While loading it is GONE,
        // not INVISIBLE.
        if (emptyView != null)
            emptyView.setVisibility(!state &&  getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when the data is invalid or the position can't be reached.
        if (this.dataValid && this.cursor != null && this.cursor.moveToPosition(position))
            return this.cursor.getLong(this.idColumn);

        return 0;
    }

    public void changeCursor(Cursor cursor){
        // The old cursor is closed only when it is a different instance from the new one.
        Cursor old = swapCursor(cursor);
        if (old != null){
            old.close();
        }
    }

    private class CursorObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // After an invalidation, onChanged makes the data usable again.
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // While the data is invalid, getItemCount returns 0, so onBindViewHolder should not be
            // reached.
            dataValid = false;

            notifyDataSetChanged();
        }
    }

    /**
     * This returns the shared cursor and ignores the result of moveToPosition. A later move for
     * another position changes what the caller's reference reads.
     */
    public Cursor getItem(int position) {
        if (cursor != null){
            cursor.moveToPosition(position);
            return cursor;
        }

        return null;
    }
}
