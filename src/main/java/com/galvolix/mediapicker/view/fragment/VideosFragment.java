/*
 * Shows the device's videos in a searchable, sortable list with single-tap picking and a
 * multi-select action mode, and passes chosen paths to the parent list fragment. loadVideos checks
 * storage permission, then starts or restarts loader 2 with the current search text.
 * loaderCallbacks swap the resulting cursor into the VideoAdapter and prune selections that no
 * longer exist. Taps and long presses go through itemActionListener, which toggles selection while
 * an ActionMode is active and otherwise picks or plays the item. After a pick, notifyMediaClick,
 * onResume and onStop reset the shared search text, selection and action mode, and
 * onSelectionChanged clears the search and selection mode too.
 */
package com.galvolix.mediapicker.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.data.MediaCursorLoader;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.adapter.BaseMediaAdapter;
import com.galvolix.mediapicker.view.adapter.VideoAdapter;
import com.galvolix.mediapicker.view.widget.recyclerfastscroll.RecyclerFastScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideosFragment extends MediaListFragment {
    VideoAdapter adapter;
    RelativeLayout loadingView;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    RecyclerFastScroller fastScroller;
    EditText searchEdit;
    /**
     * Non-null only while the selection bar is shown; onDestroyActionMode sets it back to null, so
     * null checks tell whether selection mode is on.
     */
    ActionMode actionMode;
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Adds the done and sort actions to the bar.
            getActivity().getMenuInflater().inflate(R.menu.action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.mpick_action_done) {
                // Done forwards every selected path in one call.
                notifyMediaClick(adapter.getSelectedNames());
                return true;
            } else if (item.getItemId() == R.id.mpick_action_sort) {
                showSortDialog();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The toolbar colours are restored only while the fragment is still attached to its
            // activity.
            if (isAdded()) {
                ((MediaPickActivity) getActivity()).restoreToolbarColors();
            }

            if (adapter != null) {
                // However the mode ends (done, back, or the last item being deselected), the
                // selection is cleared here.
                adapter.clearSelection();
            }
            actionMode = null;
        }

    };
    /**
     * Trimmed search text; an empty string means no filter, and loadVideos passes it as
     * ARG_FILTER.
     */
    private String searchQuery = "";
    /**
     * Set when a pick is forwarded; onResume then ends selection mode, clears the search and
     * resets the flag, while onStop clears the same state but leaves the flag set.
     */
    private boolean filterPending;
    // Cursor column 4 holds the file path, column 9 the media id.
    private BaseMediaAdapter.OnItemActionListener itemActionListener = new BaseMediaAdapter.OnItemActionListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Negative positions are rejected before any cursor access.
            if (position < 0) {
                return;
            }

            Cursor cursor = adapter.getItem(position);
            if (cursor == null) {
                return;
            }

            String path = cursor.getString(4);
            long id = cursor.getLong(9);

            // While the action mode is open, a tap toggles selection instead of picking; the row
            // highlight is updated directly and deselecting the last item ends the mode. Example:
            // with 3 items selected, tapping a selected row leaves 2 and sets the title to "2".
            if (actionMode != null) {
                adapter.toggleSelection(id, path);
                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    view.findViewById(R.id.mpick_active).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }

                int selectedCount = adapter.getSelectedCount();
                if (selectedCount == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
                return;
            }

            // Outside selection mode a tap picks this single path.
            notifyMediaClick(path);
        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            if (position < 0) {
                return false;
            }

            Cursor cursor = adapter.getItem(position);
            if (cursor == null) {
                return false;
            }

            long id = cursor.getLong(9);
            String path = cursor.getString(4);
            String title = cursor.getString(0);

            // In multi-select mode a long press toggles the item and opens the action mode on the
            // first selection; this is the only place the mode is started.
            if (isMultiSelect()) {
                adapter.toggleSelection(id, path);
                int selectedCount = adapter.getSelectedCount();
                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    view.findViewById(R.id.mpick_active).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }

                if (selectedCount == 0) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } else {
                    if (actionMode == null) {
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    }
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
                return true;
            }

            // Otherwise any open mode is closed and the long press opens the video in a player
            // with media type 0, returning whatever openPlayer returns.
            if (actionMode != null) {
                actionMode.finish();
            }
            return openPlayer(0, path, title);
        }

        @Override
        public void onPlayClick(View view, int position) {
            Cursor cursor = adapter.getItem(position);
            if (cursor == null) {
                return;
            }

            String path = cursor.getString(4);
            long id = cursor.getLong(9);

            // While selecting, the play control behaves like a tap, so it cannot start playback in
            // that mode.
            if (actionMode != null) {
                adapter.toggleSelection(id, path);
                if (view != null) {
                    boolean isSelected = adapter.isSelected(id);
                    view.findViewById(R.id.mpick_active).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                }

                int selectedCount = adapter.getSelectedCount();
                if (selectedCount == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
                return;
            }

            String title = cursor.getString(0);
            openPlayer(0, path, title);
        }
    };
    /**
     * Drives the spinner, the list visibility and the adapter's loading flag around each query.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The spinner appears only when no rows are shown yet; a reload over existing rows
            // hides the list but not the spinner.
            if (adapter == null || adapter.getItemCount() == 0) {
                loadingView.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.INVISIBLE);
            // Marks the adapter busy so changeLayout refuses to switch while the query runs.
            adapter.setLoading(true);
            // The filter comes from the bundle built in loadVideos; the sort order is read from
            // getSortOrder each time a loader is created.
            String filter = args != null ? args.getString("ARG_FILTER") : null;
            return MediaCursorLoader.createVideoLoader(getActivity(), filter, getSortOrder());
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Results arriving after the fragment is detached are discarded.
            if (!isAdded()) {
                return;
            }

            loadingView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // The cursor goes to the adapter first; removeMissingSelections then walks it, which
            // moves its position.
            adapter.changeCursor(cursor);
            removeMissingSelections(cursor);
            adapter.setLoading(false);
            Log.i("onLoadFinishedCalled","true");
            // Ends a pull-to-refresh started from onRefresh.
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if (!isAdded()) {
                return;
            }
            adapter.changeCursor(null);
        }
    };

    /**
     * Drops selected ids that the new data no longer backs, then ends the action mode or updates
     * its count if anything was dropped.
     */
    private void removeMissingSelections(Cursor cursor) {

        if (adapter == null || adapter.getSelectedCount() == 0) {
            return;
        }

        boolean changed = false;

        // With an active search the cursor holds only matches, so selected items outside the
        // filter are kept; only those whose stored path is empty or no longer exists on disk are
        // removed.
        if (!TextUtils.isEmpty(searchQuery)) {
            for (Iterator<Long> iterator = adapter.getSelectedIds().iterator(); iterator.hasNext(); ) {
                Long next = iterator.next();
                String path = adapter.getNameById(next);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    iterator.remove();
                    changed = true;
                }
            }
        } else {

            // Without a search, a null or empty cursor means nothing can stay selected.
            if (cursor == null || !cursor.moveToFirst()) {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    adapter.clearSelection();
                }
                return;
            }

            // Collects every id in the result and removes selected ids that are not among them.
            // Example: selected ids {5, 8} against a result containing only 5 leaves {5}, and the
            // title becomes "1".
            List<Long> ids = new ArrayList<>();
            do {
                long id = cursor.getLong(9);
                ids.add(id);
            } while (cursor.moveToNext());

            Iterator<Long> iterator = adapter.getSelectedIds().iterator();
            while (iterator.hasNext()) {
                Long next = iterator.next();
                if (!ids.contains(next)) {
                    iterator.remove();
                    changed = true;
                }
            }
        }

        if (changed) {
            int selectedCount = adapter.getSelectedCount();

            if (selectedCount == 0) {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    adapter.clearSelection();
                }
            } else {
                if (actionMode != null) {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
                // Redraws the rows so their highlights match the pruned selection.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true when storage access is already granted. Otherwise it launches the permission
     * activity with request code 11 and returns false, and onActivityResult then reloads or closes
     * the screen based on the answer.
     */
    private boolean checkStoragePermission() {
        String rationaleMessage = getString(R.string.mpick_permission_storage_relational, getString(R.string.mpick_your_video));
        String deniedMessage = getString(R.string.mpick_permission_storage_perm_deny, getString(R.string.mpick_your_video));
        if (!PermissionsRequestActivity.hasStoragePermissions(getActivity())) {
            Intent intent = PermissionsRequestActivity.createIntent(getActivity(),
                    PermissionsRequestActivity.storagePermissions, new String[]{rationaleMessage, deniedMessage});
            startActivityForResult(intent, 11);
            return false;
        }
        return true;
    }

    private void loadVideos() {
        // Nothing loads until permission is granted; the permission result calls this method
        // again.
        if (!checkStoragePermission() || getActivity() == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("ARG_FILTER", searchQuery);

        LoaderManager supportLoaderManager = getActivity().getSupportLoaderManager();
        // Loader id 2 is created on first use and restarted afterwards, so a new search text or
        // sort order produces a fresh query.
        Loader<Object> loader = supportLoaderManager.getLoader(2);
        if (loader == null) {
            supportLoaderManager.initLoader(2, args, loaderCallbacks);
        } else {
            supportLoaderManager.restartLoader(2, args, loaderCallbacks);
        }
    }

    @Override
    public boolean isLayoutEnabled() {
        return true;
    }

    @Override
    public boolean changeLayout(int layout) {
        // Refuses before onCreateView has built the adapter or while a query is running, returning
        // false so the caller knows nothing changed.
        if (adapter == null || adapter.isLoading()) {
            return false;
        }

        adapter.setLayoutMode(recyclerView, layout);
        return true;
    }

    @Override
    public int getMediaType() {
        // Uses the same 0-for-video code that BrowseFragment uses.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mpick_fragment_videos, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        fastScroller = view.findViewById(R.id.fastscroller);
        swipeRefresh = view.findViewById(R.id.refresh_layout);
        loadingView = view.findViewById(R.id.loading);
        searchEdit = view.findViewById(R.id.ed_search);

        // Starts with no cursor; the loader supplies it.
        adapter = new VideoAdapter(getActivity(), null);
        adapter.setEmptyView(view.findViewById(R.id.no_data));
        adapter.setOnItemActionListener(itemActionListener);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.mpick_colorAccent));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });

        recyclerView.setHasFixedSize(true);
        // Applies the initial layout 0 to the newly built adapter.
        changeLayout(0);

        fastScroller.setOnHandleTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the fast-scroll handle cancels and disables pull-to-refresh so the two
                // gestures do not compete.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setEnabled(false);

                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Back on only without a search.
                    swipeRefresh.setEnabled(TextUtils.isEmpty(searchQuery));
                }
                // Returning false leaves the touch unconsumed by this listener.
                return false;
            }
        });
        fastScroller.attachRecyclerView(recyclerView);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a change in the trimmed text reloads, so typing trailing spaces does not
                // start a new query.
                if (searchQuery.equals(s.toString().trim())) {
                    return;
                }
                searchQuery = s.toString().trim();
                // Pull-to-refresh is disabled while a search is active.
                swipeRefresh.setEnabled(TextUtils.isEmpty(searchQuery));
                loadVideos();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the host activity exists, since loadVideos uses its loader
        // manager.
        loadVideos();
        setLayoutVisible(true);
    }

    @Override
    public void onSortChanged() {
        loadVideos();
    }

    @Override
    public void onMediaChanged() {
        // On a media change the list only scrolls back to the top when it is showing rows; no
        // reload is started here.
        if (recyclerView != null && adapter != null) {
            if (recyclerView.getVisibility() == View.VISIBLE && adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11 is the permission screen: a grant reloads, and a refusal shows a toast and
        // closes the host activity.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                loadVideos();
            } else {
                if (getActivity() == null) {
                    return;
                }
                Toast toast = Toast.makeText(getActivity().getApplicationContext(), getString(R.string.mpick_storage_permission_not_granted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                getActivity().finish();
            }
        }
    }


    @Override
    public void notifyMediaClick(String... filePath) {
        // Flags the pick so the next onResume or onStop clears the search and the selection.
        filterPending = true;
        super.notifyMediaClick(filePath);
    }

    @Override
    public void onSelectionChanged() {
        // Does nothing when called before the view exists.
        if (searchEdit == null) {
            return;
        }

        // Clearing the search box fires the text watcher, which empties searchQuery and reloads
        // the full list.
        if (!TextUtils.isEmpty(searchEdit.getText())) {
            searchEdit.setText(null);
        }
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from a pick, clears the selection and search once, then resets the flag.
        if (filterPending) {
            if (actionMode != null) {
                actionMode.finish();
            }
            if (searchEdit != null && !TextUtils.isEmpty(searchEdit.getText())) {
                searchEdit.setText(null);
            }
            filterPending = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the same state when leaving the screen after a pick but keeps the flag, so
        // onResume repeats the clearing when the screen comes back.
        if (filterPending) {
            if (actionMode != null) {
                actionMode.finish();
            }
            if (searchEdit != null && !TextUtils.isEmpty(searchEdit.getText())) {
                searchEdit.setText(null);
            }
        }
    }
}
