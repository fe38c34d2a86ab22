/*
 * Shows the device's audio files in a searchable, swipe-refreshable list and hands the chosen
 * paths to the hosting picker. Every load goes through loadMedia: it checks storage permission
 * first, retrying from onActivityResult once granted, then starts or restarts loader 1 with the
 * current filter and sort order. onLoadFinished swaps the cursor into the adapter and drops
 * selected items that no longer exist. A long click in multi-select mode opens an action mode
 * whose Done item returns all selected paths. After a pick, the next pause or resume clears the
 * search and ends the action mode.
 */
package com.galvolix.mediapicker.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.data.MediaCursorLoader;
import com.galvolix.mediapicker.util.LinearLayoutManagerWithSmoothScroller;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.mediapicker.view.activity.PermissionsRequestActivity;
import com.galvolix.mediapicker.view.adapter.BaseMediaAdapter;
import com.galvolix.mediapicker.view.adapter.AudioAdapter;
import com.galvolix.mediapicker.view.widget.recyclerfastscroll.RecyclerFastScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioPickFragment extends MediaListFragment {
    RecyclerView recyclerView;
    RelativeLayout loadingView;
    EditText searchInput;
    ActionMode actionMode;
    RecyclerFastScroller fastScroller;
    SwipeRefreshLayout refreshLayout;
    AudioAdapter adapter;
    /**
     * Set by notifyMediaClick. onPause clears the search and ends selection but keeps the flag
     * set; only onResume resets it after doing the same work.
     */
    private boolean pendingSearchClear;

    /**
     * Non-null actionMode means multi-selection is active. Other code finishes the mode rather
     * than clearing the adapter directly, so the cleanup in onDestroyActionMode always runs.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed on prepare.
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.action_mode_menu, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.mpick_action_done) {
                notifyMediaClick(adapter.getSelectedNames());
                return true;
            } else if (item.getItemId() == R.id.mpick_action_sort) {
                showSortDialog();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The toolbar colours are restored only while attached, because getActivity() is null
            // after detach and the cast would fail.
            if (isAdded()) {
                ((MediaPickActivity)getActivity()).restoreToolbarColors();
            }
            if (adapter != null)
                adapter.clearSelection();
            // Nulling the field here is what lets the click handlers fall back to single-pick
            // behaviour.
            actionMode = null;
        }
    };

    /**
     * Starts as an empty string rather than null, because onTextChanged calls equals on it and
     * pruneSelection and the fast-scroller listener test it with isEmpty.
     */
    private String filter = "";
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The spinner is shown only when nothing is listed yet. The adapter exists already,
            // because onCreateView builds it before onActivityCreated starts the first load.
            if (adapter == null || adapter.getItemCount() == 0)
                loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            // 置为加载中状态
            adapter.setLoading(true);
            String filter = null;
            // With null args the loader is created with a null filter, which is treated the same
            // as no search.
            if (args != null) {
                filter = args.getString("ARG_FILTER");
            }
            return MediaCursorLoader.createAudioLoader(getActivity(), filter, getSortOrder());
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // A reset can arrive after the fragment has left its activity; in that case the
            // adapter is left alone.
            if (!isAdded()) {
                return;
            }
            // Releases the adapter's hold on the cursor, which the loader is about to close.
            adapter.changeCursor(null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (!isAdded()) {
                return;
            }
            loadingView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.changeCursor(data);
            // Pruning runs after changeCursor so the adapter already shows the new rows when it is
            // asked to notifyDataSetChanged.
            pruneSelection(data);
            // 加载完成状态
            adapter.setLoading(false);
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Removes selected ids whose media has disappeared, then fixes the action-mode title or ends
     * the mode. Example without a filter: selected {5, 8}, cursor ids {3, 5, 7}. Id 8 is removed,
     * one item remains, and the title becomes "1".
     */
    private void pruneSelection(Cursor data) {
        if (adapter == null || adapter.getSelectedCount() == 0)
            return;
        boolean pruned = false;
        // A filtered cursor lacks every selected item outside the search, so comparing ids would
        // wrongly drop them; the file path stored in the adapter is checked instead.
        if (!TextUtils.isEmpty(filter)) {
            // with a filter applied, keep only selected items whose file still exists
            for (Iterator<Long> it = adapter.getSelectedIds().iterator(); it.hasNext(); ) {
                Long id = it.next();
                String path = adapter.getNameById(id);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    continue;
                }
                it.remove();
                pruned = true;
            }
        } else {
            // An empty or null cursor without a filter means no item can still be selected, so the
            // whole selection goes.
            if (data == null || !data.moveToFirst()) {
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    adapter.clearSelection();
                }
                return;
            }

            // store all ids on filesystem into helper List
            List<Long> allIds = new ArrayList<>();

            do {
                // Column 9 is read as the item id here and in the click handlers, where column 1
                // is the path and column 0 the title.
                allIds.add(data.getLong(9));
            } while (data.moveToNext());
            // 移除那些从文件系统中删除的item 对应的id
            for (Iterator<Long> it = adapter.getSelectedIds().iterator(); it.hasNext(); ) {
                Long id = it.next();
                if (!allIds.contains(id)) {
                    it.remove();
                    pruned = true;
                }
            }
        }
        // Nothing is redrawn or retitled unless at least one id was actually removed.
        if (pruned) {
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
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns false while the permission activity is shown. The load is then skipped, and request
     * code 10 brings the answer back to onActivityResult.
     */
    private boolean checkStoragePermission() {
        // 如果没有权限，这中间会拉起权限申请，并最终通过onActivityResult回调返回结果
        String rationaleMessage = getString(R.string.mpick_permission_storage_relational, getString(R.string.mpick_your_audio));
        String deniedMessage = getString(R.string.mpick_permission_storage_perm_deny, getString(R.string.mpick_your_audio));
        if (!PermissionsRequestActivity.hasStoragePermissions(getActivity())) {
            startActivityForResult(PermissionsRequestActivity.createIntent(getActivity(), PermissionsRequestActivity.storagePermissions, new String[]{rationaleMessage, deniedMessage}), 10);
            return false;
        } else
            return true;

    }

    private void loadMedia() {
        if (checkStoragePermission()) {
            if (getActivity() != null) {
                Bundle arg = new Bundle();
                arg.putString("ARG_FILTER", filter);
                LoaderManager loaderManager = getActivity().getSupportLoaderManager();
                // initLoader would reuse an existing loader and ignore the new bundle.
                // restartLoader is therefore needed for later loads, so that a changed filter or
                // sort order takes effect.
                if (loaderManager.getLoader(1) == null) {
                    loaderManager.initLoader(1, arg, loaderCallbacks);
                } else {
                    loaderManager.restartLoader(1, arg, loaderCallbacks);
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when the fragment comes back after a pick. The mode is finished first, so clearing
        // the text, which reloads through onTextChanged, does not happen while items are still
        // selected.
        if (pendingSearchClear) {
            if (actionMode != null) {
                actionMode.finish();
            }
            if (searchInput != null && !TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText(null);
            }
            pendingSearchClear = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same cleanup as onResume, done early so the list is already reset while the fragment
        // is hidden.
        if (pendingSearchClear) {
            if (actionMode != null) {
                actionMode.finish();
            }
            if (searchInput != null && !TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText(null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mpick_fragment_audio, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        fastScroller = view.findViewById(R.id.fastscroller);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        loadingView = view.findViewById(R.id.loading);
        searchInput = view.findViewById(R.id.ed_search);


        if (getActivity() != null) {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.mpick_colorAccent));
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMedia();
            }
        });

        LinearLayoutManager layoutManager;
        // This layout manager is assumed to give smoothScrollToPosition in onMediaChanged its
        // animated scroll to the top.
        layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity().getApplicationContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mpick_inset_video_divider));
        recyclerView.addItemDecoration(decoration);

        int placeHolder;
        // The placeholder id defaults to 0 when the fragment was created without arguments or
        // without ARG_PLACE_HOLDER.
        if (getArguments() != null) {
            placeHolder = getArguments().getInt("ARG_PLACE_HOLDER", 0);
        } else {
            placeHolder = 0;
        }
        // The adapter starts with no cursor; the first cursor arrives in onLoadFinished.
        adapter = new AudioAdapter(getActivity(), null, placeHolder);
        adapter.setEmptyView(view.findViewById(R.id.no_data));

        adapter.setOnItemActionListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        // fast scroller
        fastScroller.setOnHandleTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe-to-refresh is turned off while the scroll handle is dragged, so a downward
                // drag does not start a reload.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Back on only without a search, as onTextChanged allows.
                    refreshLayout.setEnabled(TextUtils.isEmpty(filter));
                }
                // Returning false leaves the event to the fast scroller itself.
                return false;
            }
        });
        fastScroller.attachRecyclerView(recyclerView);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 同样的查询直接返回就行
                if (filter.equals(s.toString().trim()))
                    return;
                filter = s.toString().trim();
                // Swipe refresh is allowed only without a search, matching the check in the
                // fast-scroller listener.
                if (TextUtils.isEmpty(filter)) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
                loadMedia();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            // Permission granted: the load that checkStoragePermission skipped is retried.
            if (resultCode == Activity.RESULT_OK) {
                loadMedia();
            } else {
                // A denied permission ends the whole picker. The null check protects the toast and
                // finish calls after a detach.
                if (getActivity() == null)
                    return;
                Toast toast = Toast.makeText(getActivity().getApplicationContext(), getString(R.string.mpick_storage_permission_not_granted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                getActivity().finish();
            }
        }
    }


    private BaseMediaAdapter.OnItemActionListener itemClickListener = new BaseMediaAdapter.OnItemActionListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Negative positions, such as a click on a row being removed, are ignored, as is a
            // position the adapter cannot map to a row.
            if (position < 0)
                return;
            Cursor cursor = adapter.getItem(position);
            if (cursor == null)
                return;
            String path = cursor.getString(1);
            long itemId = cursor.getLong(9);

            // In selection mode a tap toggles the item. The tick on the tapped row is updated
            // directly instead of rebinding the list, and the last deselection closes the mode.
            if (actionMode != null) {
                adapter.toggleSelection(itemId, path);
                if (v != null) {
                    boolean selected = adapter.isSelected(itemId);
                    v.findViewById(R.id.mpick_active).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }
                int selectedCount = adapter.getSelectedCount();
                if (selectedCount == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
                return;
            }
            // Outside selection mode a tap returns just this one path.
            notifyMediaClick(path);
        }

        @Override
        public boolean onItemLongClick(View v, int position) {
            if (position < 0)
                return false;
            Cursor cursor = adapter.getItem(position);
            if (cursor == null)
                return false;

            long itemId = cursor.getLong(9);
            String path = cursor.getString(1);
            String title = cursor.getString(0);

            // The first selected item opens the action mode, and later toggles only update its
            // count. Without multi-select, a long press ends any mode and opens the player with
            // type 1, the value getMediaType returns.
            if (isMultiSelect()) {
                adapter.toggleSelection(itemId, path);
                if (v != null) {
                    boolean selected = adapter.isSelected(itemId);
                    v.findViewById(R.id.mpick_active).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                }
                int selectedCount = adapter.getSelectedCount();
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
            } else {
                if (actionMode != null) {
                    actionMode.finish();
                }
                return openPlayer(1, path, title);
            }
        }

        @Override
        public void onPlayClick(View v, int position) {
            if (position < 0)
                return;
            Cursor cursor = adapter.getItem(position);
            if (cursor == null)
                return;
            String path = cursor.getString(1);
            long itemId = cursor.getLong(9);

            // The play button toggles selection just like a tap while the action mode is open, so
            // nothing plays during multi-selection.
            if (actionMode != null) {
                adapter.toggleSelection(itemId, path);
                if (v != null) {
                    boolean selected = adapter.isSelected(itemId);
                    v.findViewById(R.id.mpick_active).setVisibility(
                            selected ? View.VISIBLE : View.INVISIBLE
                    );
                }
                int selectedCount = adapter.getSelectedCount();
                if (selectedCount == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }
                return;
            }
            // The title is read only when the player is actually opened.
            String title = cursor.getString(0);
            openPlayer(1, path, title);
        }

    };


    @Override
    public void onSelectionChanged() {
        // Called before onCreateView has run, there is no view to reset yet.
        if (searchInput == null) {
            return;
        }
        if (!TextUtils.isEmpty(searchInput.getText())) {
            // Clearing the text also reloads the unfiltered list through onTextChanged.
            searchInput.setText(null);
        }
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public boolean isLayoutEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until here because the loader callbacks use views that exist only
        // after onCreateView.
        loadMedia();
    }

    @Override
    public void onSortChanged() {
        // The loader is restarted, so onCreateLoader reads the new getSortOrder.
        loadMedia();
    }

    @Override
    public void onMediaChanged() {
        // The list scrolls to the top only when it is visible and has rows, so a hidden or loading
        // list stays put.
        if (recyclerView != null
                && adapter != null
                && (recyclerView.getVisibility() == View.VISIBLE)) {
            if (adapter.getItemCount() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void notifyMediaClick(String... paths) {
        // The flag is set before the paths are passed on, so the next onPause or onResume resets
        // the search and selection.
        pendingSearchClear = true;
        super.notifyMediaClick(paths);
    }
}
