/*
 * Serves as the base for RecyclerView adapters over a media Cursor and tracks a multi-selection of
 * row ids together with their display names. selectedIds keeps the order of selection, which
 * getSelectedNames follows, and selectedNames maps each selected id to its name. Subclasses report
 * clicks through the stored OnItemActionListener.
 */
package com.galvolix.mediapicker.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMediaAdapter<VH extends RecyclerView.ViewHolder> extends CursorRecyclerAdapter<VH> {

    /**
     * Stays free of duplicates because toggleSelection only adds an id that is not already
     * present.
     */
    private List<Long> selectedIds = new ArrayList<>();

    private Map<Long, String> selectedNames = new HashMap<>();

    private OnItemActionListener onItemActionListener;

    public BaseMediaAdapter(Context context, Cursor c) {
        super(context, c);
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    /**
     * Returns the names in the order they were selected, one entry for each selected id.
     */
    public String[] getSelectedNames() {
        String[] res = new String[selectedIds.size()];
        int i = 0;
        for (long id : selectedIds) {
            res[i] = selectedNames.get(id);
            i++;
        }
        return res;
    }

    public String getNameById(long id) {
        return selectedNames.get(id);
    }

    /**
     * Ignores negative ids and empty names. The (Long) casts make remove(Object) remove the value
     * rather than remove(int) removing by index.
     */
    public void toggleSelection(long id, String name) {
        if (id < 0 || TextUtils.isEmpty(name)) {
            return;
        }

        if (selectedIds.contains(id)) {
            selectedIds.remove((Long) id);
            selectedNames.remove((Long) id);
        } else {
            selectedIds.add(id);
            selectedNames.put(id, name);
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        onItemActionListener = listener;
    }

    /**
     * Returns the internal list itself, so changes made by the caller change the selection without
     * updating selectedNames.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public OnItemActionListener getOnItemActionListener() {
        return onItemActionListener;
    }

    public boolean isSelected(long id) {
        return selectedIds.contains(id);
    }

    public void clearSelection() {
        // With nothing selected only the name map is cleared and notifyDataSetChanged() is not called.
        if (selectedIds.isEmpty()) {
            selectedNames.clear();
            return;
        }
        selectedIds.clear();
        selectedNames.clear();
        notifyDataSetChanged();
    }

    public interface OnItemActionListener {

        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);

        void onPlayClick(View view, int position);
    }
}
