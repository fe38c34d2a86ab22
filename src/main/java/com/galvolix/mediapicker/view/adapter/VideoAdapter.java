/*
 * Binds MediaStore video rows to items with title, size, duration, a thumbnail, a selection marker
 * and a play button, as a list or a two-column grid. setLayoutMode swaps the RecyclerView's layout
 * manager and decoration and stores the mode, which createVideoViewHolder reads to pick the item
 * layout. Thumbnails are decoded by Glide from the video file without disk caching, keyed by a
 * per-id version string; bind records each path's id, and swapCursor renews the version of an id
 * that arrives on a path already bound under another id, forcing those thumbnails to reload.
 */
package com.galvolix.mediapicker.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.util.LinearLayoutManagerWithSmoothScroller;
import com.galvolix.mediapicker.util.FormatUtils;
import com.galvolix.mediapicker.view.widget.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Video adapter shown either as a list or as a two-column grid. Cursor columns read: 0 title, 4
 * file path, 6 size, 7 duration, 9 media id. The path column differs from the audio adapter.
 */
public class VideoAdapter extends BaseMediaAdapter {

    /**
     * -1 until setLayoutMode accepts 0 or 1. Only 1 inflates the grid item layout, so -1 and 0
     * both get the list item.
     */
    private int viewMode = -1;

    /**
     * Null until the first switch to grid mode; after any switch only one of this and listDivider
     * stays attached.
     */
    private GridSpacingItemDecoration gridSpacing;

    private DividerItemDecoration listDivider;

    /**
     * Path to the media id it was last bound with, filled by bind for rows with a path.
     */
    private Map<String, Long> lastPathToId = new HashMap<>();

    /**
     * Media id to the version string used as the thumbnail's Glide signature; entries are never
     * removed.
     */
    private Map<Long, String> artVersions = new HashMap<>();

    /**
     * Takes no layout decision; the RecyclerView's manager and decorations are left to
     * setLayoutMode.
     */
    public VideoAdapter(Context context, Cursor c) {
        super(context, c);
    }

    /**
     * Rounded to whole pixels, e.g. 10 dp is 20 px at density 2.0 and 15 px at density 1.5.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics()));
    }

    //cache put version timestamp
    private boolean detectChangedItems(Cursor cursor) {
        // Same version check as the audio adapter, keyed by the path in column 4.
        boolean changed = false;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(9);
                String path = cursor.getString(4);
                // Only a path already bound counts, and only when its id differs: a path bound as
                // id 5 arriving as id 9 renews id 9's version, while new paths wait for bind.
                if (lastPathToId.containsKey(path)) {
                    if (lastPathToId.get(path) != id) {
                        artVersions.put(id, String.valueOf(System.nanoTime()));
                        changed = true;
                    }
                }
            } while (cursor.moveToNext());
        }
        return changed;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Versions are renewed before the swap, so every row of the new cursor binds with its
        // final signature.
        if (detectChangedItems(cursor)) {
            notifyDataSetChanged();
        }
        return super.swapCursor(cursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen when a holder is inflated, so holders made before a mode change
        // keep the old item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewMode == 1 ?
                R.layout.mpick_grid_video_item : R.layout.mpick_video_item, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        bindView((VideoViewHolder) viewHolder, cursor);
    }

    public void setLayoutMode(RecyclerView recyclerView, int viewMode) {
        // Any mode other than 0 or 1, or a null view, leaves both the mode and the layout
        // unchanged.
        if (viewMode != 0 && viewMode != 1) {
            return;
        }

        if (recyclerView == null) {
            return;
        }

        // Stored before new holders are inflated, so they pick the item layout for this mode.
        this.viewMode = viewMode;

        // Typed as LinearLayoutManager because GridLayoutManager extends it, so both branches fit
        // one variable.
        LinearLayoutManager layoutManager;
        RecyclerView.ItemDecoration decoration;

        // The new layout manager follows the requested mode: 1 is a grid, 0 a list
        if (viewMode == 1) {
            // Two spans, matching the span count given to gridSpacing; changing one needs the
            // other changed too.
            layoutManager = new GridLayoutManager(getContext(), 2);

            // The grid spacing and the list divider are each built once and reused on later
            // switches.
            if (gridSpacing == null) {
                // With includeEdge set, the 10 dp gap also surrounds the grid's outer edges.
                gridSpacing = new GridSpacingItemDecoration(2, dpToPx(10), true);
            }

            // Takes off the list divider so it is not drawn between grid cells.
            recyclerView.removeItemDecoration(listDivider);
            decoration = gridSpacing;
        } else {
            layoutManager = new LinearLayoutManagerWithSmoothScroller(getContext().getApplicationContext());

            if (listDivider == null) {
                // The divider follows the new manager's orientation.
                listDivider = new DividerItemDecoration(recyclerView.getContext(),
                        layoutManager.getOrientation());
                Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mpick_inset_video_divider);
                // If the drawable can't be loaded, the divider keeps its default look.
                if (dividerDrawable != null) {
                    listDivider.setDrawable(dividerDrawable);
                }
            }

            // Takes off the grid spacing so list rows get only the divider.
            recyclerView.removeItemDecoration(gridSpacing);
            decoration = listDivider;
        }

        // Removed first, so asking for the mode already shown does not add it twice.
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        // Setting the adapter again, even the same one, makes the RecyclerView rebuild its item
        // views, so new holders pick up the layout for the new viewMode.
        recyclerView.setAdapter(this);
    }

    public void bindView(VideoViewHolder holder, Cursor cursor) {
        holder.bind(cursor);
    }

    /**
     * Both item layouts must contain every id looked up here, since the views are used without
     * null checks.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView sizeView;
        TextView durationView;
        TextView titleView;
        ImageView thumbnail;
        FrameLayout playButton;
        ImageView playIcon;
        FrameLayout activeIndicator;

        VideoViewHolder(View view) {
            super(view);
            this.view = view;
            sizeView = view.findViewById(R.id.video_size);
            durationView = view.findViewById(R.id.video_duration);
            titleView = view.findViewById(R.id.video_title);
            thumbnail = view.findViewById(R.id.photo);
            playButton = view.findViewById(R.id.play);
            playIcon = view.findViewById(R.id.ic_play);
            activeIndicator = view.findViewById(R.id.mpick_active);
            // 70 of 255, about 27% opaque.
            durationView.getBackground().setAlpha(70);
        }

        /**
         * Expects a non-null cursor positioned on a row; every bind sets all texts, the marker,
         * the thumbnail request and the listeners, since holders are reused.
         */
        void bind(Cursor cursor) {
            long id = cursor.getLong(9);
            long size = cursor.getLong(6);
            long duration = cursor.getLong(7);
            String title = cursor.getString(0);
            String path = cursor.getString(4);

            // An empty title falls back to the file name without its extension.
            String displayTitle = TextUtils.isEmpty(title) ? FormatUtils.stripExtension(path) : title;

            sizeView.setText(FormatUtils.formatFileSize(size));
            durationView.setText(FormatUtils.formatDuration(duration));
            titleView.setText(displayTitle);

            // INVISIBLE keeps the marker's space so the item does not shift when selection
            // changes.
            if (isSelected(id)) {
                activeIndicator.setVisibility(View.VISIBLE);
            } else {
                activeIndicator.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(path)) {
                // A version is made only for rows with a path, once per id.
                if (!artVersions.containsKey(id)) {
                    artVersions.put(id, String.valueOf(System.nanoTime()));
                }
                // The thumbnail is loaded from the video file itself, not from a media-store art
                // URI.
                Glide.with(getContext()).load(Uri.fromFile(new File(path)))
                        .placeholder((Drawable) null).error((Drawable) null).fallback((Drawable) null)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new ObjectKey(artVersions.get(id)))
                        .into(thumbnail);
                // Recorded only for rows with a path, so detectChangedItems checks only those.
                lastPathToId.put(path, id);
            }

            // Set on every bind because holders are reused. The listener is looked up at click
            // time, so one set after binding still receives clicks.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemActionListener listener = getOnItemActionListener();
                    if (listener != null) {
                        // Position is read at click time, so it reflects moves made after the item
                        // was bound.
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    OnItemActionListener listener = getOnItemActionListener();
                    return listener != null && listener.onItemLongClick(view, getAdapterPosition());
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemActionListener listener = getOnItemActionListener();
                    if (listener != null) {
                        listener.onPlayClick(view, getAdapterPosition());
                    }
                }
            });

            // Tint applied on every bind; SRC_ATOP keeps the icon's shape and replaces its colour.
            playIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mpick_ic_play_color_filter),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }
}
