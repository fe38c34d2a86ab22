/*
 * Binds MediaStore audio rows to list items with title, artist, album, album art, a selection
 * marker and a play button. Art is loaded by Glide from the album-art URI without disk caching,
 * using a per-media-id version string as its cache signature. bind creates a version the first
 * time an id is shown and records which id each path was bound with; swapCursor checks incoming
 * rows against that record and renews the version of any id now found on a known path, so its art
 * reloads. Item taps, long presses and play taps go to the base adapter's listener with the
 * adapter position.
 */
package com.galvolix.mediapicker.view.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.util.FormatUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Audio list adapter. Cursor columns read: 0 title, 1 file path, 2 artist, 3 album, 4 album id, 9
 * media id.
 */
public class AudioAdapter extends BaseMediaAdapter {
    /**
     * Base of the album-art URIs; each row appends its album id to it.
     */
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /**
     * Drawable resource shown while loading, on error or with no art; 0 selects the built-in audio
     * icon.
     */
    private int placeholderRes;
    /**
     * File path to the media id it was last bound with; filled only by bind and read only by
     * detectChangedItems.
     */
    private Map<String, Long> lastPathToId = new HashMap<>();
    /**
     * Media id to the version string used as Glide's cache signature for that id's art; entries
     * are added or replaced but never removed.
     */
    private Map<Long, String> artVersions = new HashMap<>();

    public AudioAdapter(Context context, Cursor c, int placeholderRes) {
        super(context, c);
        this.placeholderRes = placeholderRes;
    }

    //cache put version timestamp
    private boolean detectChangedItems(Cursor cursor) {
        // Walks the incoming cursor before it is swapped in. When a path already bound under one
        // media id now comes with a different id, that id gets a new version string, so its art is
        // not loaded under the old value. Only paths that have been bound so far are checked.
        boolean changed = false;
        // Every row is checked, so the cost grows with the cursor's size on each swap.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(9);
                // Column 1 is the file path, the same key bind stores.
                String name = cursor.getString(1);
                if (lastPathToId.containsKey(name)) {
                    // The stored Long unboxes for the comparison, so ids are compared by value; a
                    // path bound as id 7 that now arrives as id 12 gives id 12 a fresh version.
                    if (lastPathToId.get(name) != id) {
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
        // Runs on the new cursor, so versions are updated before any of its rows are bound.
        if (detectChangedItems(cursor)) {
            // Redraws all items only when at least one version was renewed.
            notifyDataSetChanged();
        }
        return super.swapCursor(cursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAudioViewHolder(parent, viewType);
    }

    /**
     * Every item uses the same layout; viewType is not used.
     */
    public AudioViewHolder createAudioViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mpick_audio_item, parent, false);
        AudioViewHolder holder = new AudioViewHolder(view);
        // The tag holds the holder so code with just the item view can get back to it.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        bindView((AudioViewHolder) viewHolder, cursor);
    }

    /**
     * A context that is not an Activity is always bound.
     */
    public void bindView(AudioViewHolder holder, Cursor cursor) {
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                // Skip binding once the activity is finishing
                return;
            }
        }
        holder.bind(cursor);
    }

    /**
     * Holds the item's views, looked up once at creation, and rebinds them for each row it is
     * reused for.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView titleView;
        TextView artistView;
        TextView albumView;
        ImageView photo;
        FrameLayout playButton;
        ImageView playIcon;
        FrameLayout activeIndicator;

        AudioViewHolder(View view) {
            super(view);
            this.view = view;
            photo = view.findViewById(R.id.photo);
            playIcon = view.findViewById(R.id.ic_play);
            titleView = view.findViewById(R.id.tv_audio_title);
            artistView = view.findViewById(R.id.tv_audio_artist);
            albumView = view.findViewById(R.id.tv_audio_album);
            playButton = view.findViewById(R.id.play);
            activeIndicator = view.findViewById(R.id.mpick_active);
        }

        /**
         * A null cursor leaves the views showing whatever they were last bound to.
         */
        void bind(Cursor cursor) {
            if (cursor == null) {
                return;
            }
            String title = cursor.getString(0);
            String artist = cursor.getString(2);
            String album = cursor.getString(3);
            String path = cursor.getString(1);
            long id = cursor.getLong(9);

            // An empty title falls back to the file name without its extension. MediaStore's
            // unknown marker for artist or album is replaced by localized text.
            String displayTitle = TextUtils.isEmpty(title) ? FormatUtils.stripExtension(path) : title;
            String displayArtist = TextUtils.equals(MediaStore.UNKNOWN_STRING, artist) ? getContext().getString(R.string.mpick_unknown) : artist;
            String displayAlbum = TextUtils.equals(MediaStore.UNKNOWN_STRING, album) ? getContext().getString(R.string.mpick_unknown) : album;

            titleView.setText(displayTitle);
            artistView.setText(displayArtist);
            albumView.setText(displayAlbum);
            long albumId = cursor.getLong(4);

            // A version is made once per id and kept, so rebinding the same row reuses it. Only
            // detectChangedItems replaces it.
            if (!artVersions.containsKey(id)) {
                artVersions.put(id, String.valueOf(System.nanoTime()));
            }

            // isSelected comes from the base adapter; INVISIBLE keeps the marker's space in the
            // layout.
            if (isSelected(id)) {
                activeIndicator.setVisibility(View.VISIBLE);
            } else {
                activeIndicator.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(path)) {
                int defaultImg;
                // 0 means no placeholder was given, so the built-in audio icon is used.
                if (placeholderRes != 0) {
                    defaultImg = placeholderRes;
                } else {
                    defaultImg = R.drawable.mpick_audio_icon;
                }
                // The album id becomes the last path segment, e.g. album id 42 gives
                // ".../albumart/42".
                Uri audioArt = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
                // With no disk cache and the version as signature, a new version changes the
                // memory-cache key, so the art is fetched again instead of being shown from cache.
                Glide.with(getContext()).load(audioArt)
                        .placeholder(defaultImg).error(defaultImg).fallback(defaultImg)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new ObjectKey(artVersions.get(id)))
                        .into(photo);
                // Recorded only when a path exists and art was requested; detectChangedItems
                // compares against this.
                lastPathToId.put(path, id);
            }

            // Tints the play icon on every bind; SRC_ATOP keeps the icon's shape and replaces its
            // colour.
            playIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mpick_ic_play_color_filter),
                    PorterDuff.Mode.SRC_ATOP);

            // Listeners are set on every bind because holders are reused. The listener is looked
            // up at click time, so one set after binding still receives clicks.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemActionListener listener = getOnItemActionListener();
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so the position is current
                        // even if items moved after binding.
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
        }
    }
}
