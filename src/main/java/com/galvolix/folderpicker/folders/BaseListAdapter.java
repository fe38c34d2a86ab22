/*
 * Base ListView adapter over a list that can be replaced. Subclasses inflate a row in createView,
 * which runs only when no recycled row is passed in, and fill that row in bindView every time it
 * is shown. A null list counts as empty.
 */
package com.galvolix.folderpicker.folders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private List<T> items;
    private Context context;

    BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) return items.size();
        else return 0;
    }

    /**
     * Returns null for a null list or an index at or past the end; a negative index still reaches
     * List.get, which throws.
     */
    @Override
    public T getItem(int i) {
        if (items != null) {
            if (i < items.size()) {
                return items.get(i);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so an item's id changes when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View newView = view;
        if (newView == null) {
            newView = createView(context, i, viewGroup);
        }
        bindView(newView, context, getItem(i));
        return newView;
    }

    public abstract View createView(Context context, int i, ViewGroup viewGroup);

    public abstract void bindView(View view, Context context, T t);
}
