/*
 * Abstract base for fragments that list media: it keeps a sort order chosen from a single-choice
 * dialog and a list/grid layout mode toggled from the options menu. Subclasses react through the
 * overridable hooks onSortChanged and changeLayout, and report their kind through getMediaType.
 * Clicks go to the host activity, which onAttach requires to implement OnMediaClickListener.
 * openPlayer starts a video player or a music dialog by type 0 or 1.
 */
package com.galvolix.mediapicker.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.mediapicker.R;
import com.galvolix.musicplayerdialog.MusicPlayerDialog;
import com.galvolix.videoplayer.player.VideoPlayer;

public abstract class MediaListFragment extends  androidx.fragment.app.Fragment
{
    /**
     * Set in onAttach from the host activity. notifyMediaClick skips the call while it is null.
     */
    private OnMediaClickListener listener;

    /**
     * Read once in onCreate to decide whether the fragment adds an options menu. When it returns
     * false, none of the menu callbacks below run.
     */
    public abstract boolean isLayoutEnabled();

    // Container Activity must implement this interface
    public interface OnMediaClickListener {
        public void onMediaClick(String... path);
    }

    private int layoutMode = 0;//0 - list, 1 - grid
    private boolean layoutVisible = false;
    /**
     * Index into the mpick_sort_options array, starting at 0. Only the sort dialog changes it.
     */
    private int sortOrder;

    /**
     * Flag indicating whether the fragment supports multiselect
     *
     * @return {@code true} if the argument {@code ARG_MULTI_SELECT} of this fragment is
     * {@code true}, {@code false} otherwise.
     */
    public boolean isMultiSelect() {
        final Bundle args = getArguments();
        return args != null && args.getBoolean("ARG_MULTI_SELECT", false);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getMediaType() {
        // With the default -1, showMultiSelectHint uses the video wording, because it picks the
        // audio text only for type 1.
        return -1;
    }

    /**
     * Returning false leaves layoutMode, the menu title and the icon unchanged in onOptionsItemSelected.
     */
    public boolean changeLayout(int mode) {
        return true;
    }

    public void showSortDialog() {
        final AlertDialog.Builder builder = new  AlertDialog.Builder(getActivity());

        // sortOrder is passed as the checked item so the current choice shows as selected. Tapping
        // the third option sets sortOrder to 2.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.mpick_sort_options), sortOrder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sortOrder = which;

                // Runs after sortOrder is stored, so an override can read the new value through
                // getSortOrder.
                onSortChanged();
            }
        }).setTitle(R.string.mpick_sort).setCancelable(true);

        builder.create().show();
    }

    public void onMediaChanged()
    {

    }

    public void onSelectionChanged() {
    }

    public void onSortChanged()
    {

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A host that does not implement the interface fails here with the activity named in
            // the message, rather than later on the first click.
            listener = (OnMediaClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMediaClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(isLayoutEnabled());
    }

    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.mpick_action_change_layout).setVisible(layoutVisible);

        if (menu.findItem(R.id.mpick_action_change_layout) != null) {
            // The title and icon name the mode the action switches to, so list mode (0) offers
            // grid. onCreateOptionsMenu and onOptionsItemSelected use the same mapping and must stay in step with this one.
            menu.findItem(R.id.mpick_action_change_layout).setTitle(getString(layoutMode == 0 ? R.string.mpick_change_layout_grid : R.string.mpick_change_layout_list));
            menu.findItem(R.id.mpick_action_change_layout).setIcon(layoutMode == 0 ? R.drawable.ic_action_grid : R.drawable.ic_action_list);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.media_sort_menu, menu);
        // The multiselect action is shown only when ARG_MULTI_SELECT is true.
        menu.findItem(R.id.mpick_action_multiselect).setVisible(isMultiSelect());

        if (menu.findItem(R.id.mpick_action_change_layout) != null) {
            // Same title and icon mapping as onPrepareOptionsMenu and onOptionsItemSelected.
            menu.findItem(R.id.mpick_action_change_layout).setTitle(getString(layoutMode == 0 ? R.string.mpick_change_layout_grid : R.string.mpick_change_layout_list));
            menu.findItem(R.id.mpick_action_change_layout).setIcon(layoutMode == 0 ? R.drawable.ic_action_grid : R.drawable.ic_action_list);
        }
    }

    public void setLayoutVisible(boolean value) {
        // The menu is redrawn only on a real change, and is skipped while getActivity() returns null.
        if (layoutVisible != value) {
            layoutVisible = value;
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * The varargs array is passed as is, so one call can report one path or several.
     */
    public void notifyMediaClick(String... item) {
        if (listener != null)
            listener.onMediaClick(item);
    }

    /**
     * Other types return false, so the caller can handle them itself. getActivity() is passed
     * straight to the player.
     */
    boolean openPlayer(int mediaType, String path, String title) {

        // 0 - video, 1 - audio
        switch (mediaType)
        {
            case 0:
                VideoPlayer.launch(getActivity(), path, title);

                return true;

            case 1:
                MusicPlayerDialog.show(getActivity(), path);

                return true;

            default:
                return false;
        }
    }

    private boolean showMultiSelectHint() {
        // With getActivity() null, the hint is not shown and onOptionsItemSelected reports the item as unhandled.
        if (getActivity() != null)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.mpick_multiselect_hint_alert_title)
                    .setMessage(getString(R.string.mpick_multiselect_hint_alert_message, getString(getMediaType() == 1 ? R.string.mpick_multi_select_action_audio_txt : R.string.mpick_multi_select_action_video_txt)))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();

            // A finishing activity skips show(), yet the method still returns true, so the item
            // counts as handled.
            if (!getActivity().isFinishing())
                alertDialog.show();

            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mpick_action_sort) {

            // Sorting is always reported as handled; the dialog's callback applies the change
            // later.
            showSortDialog();
            return true;
        }

        if (item.getItemId() == R.id.mpick_action_multiselect)
            return showMultiSelectHint();

        if (item.getItemId() == R.id.mpick_action_change_layout) {
            // From list mode 0 the toggle requests 1. If changeLayout(1) returns true, layoutMode
            // becomes 1 and the item switches to the list title and icon.
            int newMode = layoutMode == 0 ? 1 : 0;

            boolean status = changeLayout(newMode);
            if (status) {
                layoutMode = newMode;

                item.setTitle(getString(layoutMode == 0 ? R.string.mpick_change_layout_grid : R.string.mpick_change_layout_list));
                item.setIcon(layoutMode == 0 ? R.drawable.ic_action_grid : R.drawable.ic_action_list);
            }

            // A false status reports the item as unhandled without passing it to super.
            return status;
        }

        // Any other item id is left to the default Fragment handling.
        return super.onOptionsItemSelected(item);
    }
}
