/*
 * Shows a folder browser dialog that starts at external storage, lists the visible subdirectories
 * of currentDirectory, lets the user enter one, go up or create one, and reports the chosen
 * directory through FolderSelectionListener. showFolderPicker puts the start path in the
 * arguments, removes any earlier picker under the same tag and shows the new one; onCreate adopts
 * that path if it is a visible directory. onCreateView binds the views, and onViewCreated wires
 * their handlers and does the first listing. Each navigation step changes currentDirectory and
 * calls refreshList, which first checks storage permission and resumes from
 * onRequestPermissionsResult once it is granted.
 */
package com.galvolix.explorer;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galvolix.folderpicker.folders.FolderAdapter;
import com.galvolix.explorer.permissions.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderPickerDialog extends DialogFragment {
    private final static String ARGS_INIT_DIRECTORY = "ARGS_INIT_DIRECTORY";
    private final static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Resolved once when the class loads; ROOT_PATH is the top that isAtRoot, the up row and the
     * back key all compare against, so the picker never climbs above it.
     */
    private static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getPath();
    private static final String ROOT_PATH = STORAGE_ROOT;

    /**
     * Starts at the root; onCreate replaces it with the requested start directory when that one
     * exists, is a directory and is not hidden.
     */
    private File currentDirectory = new File(ROOT_PATH);
    /**
     * Set by the factory, or in onAttach by a host activity that implements
     * FolderSelectionListener, which then replaces the factory's one; cleared in onDetach.
     */
    private FolderSelectionListener listener;
    private FolderAdapter adapter;

    LinearLayout upLayout;
    ImageView backIcon;
    TextView folderNameView;
    ImageView addFolderButton;
    ListView listView;
    TextView cancelButton;
    TextView selectButton;

    /**
     * The adapter holds only the directories refreshList gave it, so the clicked position maps
     * straight to a folder to enter.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            File file = adapter.getItem(position);
            // navigate into the selected directory
            currentDirectory = file;
            refreshList();
        }
    };

    /**
     * A style of 0 selects R.style.DsdTheme, and the title bar is suppressed with STYLE_NO_TITLE;
     * the listener goes into a field rather than the arguments bundle.
     */
    private static FolderPickerDialog newInstance(String initDirectory, int style, FolderSelectionListener listener) {
        FolderPickerDialog dialog = new FolderPickerDialog();

        Bundle args = new Bundle();
        args.putString(ARGS_INIT_DIRECTORY, initDirectory);
        dialog.setArguments(args);
        dialog.setListener(listener);

        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, style == 0 ? R.style.DsdTheme : style);

        return dialog;
    }

    /**
     * Removes a picker already shown under tag, so only one is on screen; a transaction is begun
     * and committed only when such a fragment exists.
     */
    private static void dismissExisting(FragmentManager fm, String tag) {
        FragmentTransaction fragmentTransaction = null;
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing != null) {
            ((DialogFragment) existing).dismiss();

            fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(existing);
        }

        if (fragmentTransaction != null) {
            fragmentTransaction.commit();
        }
    }

    /**
     * Throws IllegalArgumentException for a null manager; any picker already under the fixed tag
     * is removed before this one is shown.
     */
    public static FolderPickerDialog showFolderPicker(FragmentManager fragmentManager, String initDirectory, int style, FolderSelectionListener listener){
        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragmentManager should not be null");
        }
        String tag = "ExplorerDialog";

        FolderPickerDialog dialog = newInstance(initDirectory, style, listener);
        dismissExisting(fragmentManager, tag);
        dialog.show(fragmentManager, tag);

        return dialog;
    }

    /**
     * Both sides go through File, which normalizes the path string, so a current directory given
     * with a trailing slash still counts as the root.
     */
    private boolean isAtRoot() {
        return currentDirectory.getPath().equals(new File(ROOT_PATH).getPath());
    }

    /**
     * An empty name is ignored without a message, and a name with a forbidden character gets a
     * toast. An existing visible directory of that name is entered instead of created; otherwise
     * mkdirs creates it along with any missing parents and the picker moves into it, and a failed
     * mkdirs shows the not-created toast. The toast is built up front so each failing branch only
     * sets its text.
     */
    private void createFolder(String folderName) {
        Context context = getActivity().getApplicationContext();
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        if (TextUtils.isEmpty(folderName)) {
            return;
        }

        if (!isValidFolderName(folderName)) {
            toast.setText(getActivity().getString(R.string.dsd_invalid_folder_name));
            toast.show();
            return;
        }

        File newFolder = new File(currentDirectory, folderName);
        if (newFolder.exists() && newFolder.isDirectory() && !newFolder.isHidden()) {
            currentDirectory = newFolder;
            refreshList();
        } else if (newFolder.mkdirs()) {
            currentDirectory = newFolder;
            refreshList();
        } else {
            toast.setText(getActivity().getString(R.string.dsd_folder_not_created));
            toast.show();
        }
    }

    /**
     * Both the Create button and the keyboard's Done action pass the trimmed text to createFolder,
     * so "  music " creates "music". Done dismisses the dialog itself because an AlertDialog
     * closes on its own only after a button click.
     */
    private void showCreateFolderDialog() {
        final EditText input = (EditText) getActivity().getLayoutInflater().inflate(R.layout.dsd_create_folder_edittext, null, false);

        // setBackgroundTintList is available only from API 21 on, so older devices keep the
        // default edit text background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            input.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.dsd_ColorAccent));
        }

        final AlertDialog dialog = new AlertDialog
                .Builder(getActivity(), R.style.DsdTheme)
                .setView(input)
                .setTitle(getActivity().getString(R.string.dsd_folder_name))
                .setPositiveButton(R.string.dsd_create, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createFolder(input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    createFolder(input.getText().toString().trim());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // Shows the keyboard as soon as the dialog appears, without resizing the dialog around it.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        dialog.show();
    }

    /**
     * Without permission this only requests it and leaves the list as it is;
     * onRequestPermissionsResult calls back here once access is granted. A missing current
     * directory is created first, and if listing it still fails, the method climbs to a usable
     * ancestor and runs again.
     */
    private void refreshList() {
        if (!checkPermissions()) {
            return;
        }

        List<File> folders = new ArrayList<File>();

        // the back arrow is only offered below the root
        if (isAtRoot()) {
            backIcon.setVisibility(View.GONE);
            upLayout.setSoundEffectsEnabled(false);
        } else {
            backIcon.setVisibility(View.VISIBLE);
            upLayout.setSoundEffectsEnabled(true);
        }

        folderNameView.setText(currentDirectory.getName());

        // mkdirs may fail here; listFiles then returns null and the recovery below takes over.
        if (!currentDirectory.exists() || !currentDirectory.isDirectory()) {
            currentDirectory.mkdirs();
        }
        File[] contents = currentDirectory.listFiles();
        // listing failed, go up to a valid directory; a root that cannot be listed shows no folders
        if (contents == null && !isAtRoot()) {
            boolean isValidDirectory = false;

            // Climbs parents until an existing, visible and listable directory or the root is
            // reached; a null parent resets to the root, so the loop ends there at the latest.
            while (!isValidDirectory) {
                isValidDirectory = currentDirectory.exists()
                        && currentDirectory.isDirectory() && !currentDirectory.isHidden() && currentDirectory.listFiles() != null || isAtRoot();

                if (!isValidDirectory) {
                    currentDirectory = currentDirectory.getParentFile();

                    if (currentDirectory == null) {
                        currentDirectory = new File(ROOT_PATH);
                    }
                }
            }

            // Runs once more with the recovered directory, which passed the listing check or is
            // the root, whose null listing skips this branch.
            refreshList();

            return;
        }

        // Only visible directories are listed; plain files and hidden folders are left out.
        for (File f : contents == null ? new File[0] : contents) {
            if (f.isDirectory() && !f.isHidden()) {
                folders.add(f);
            }
        }

        adapter.setItems(folders);
    }


    /**
     * Rejects any name that contains one of the characters below; an empty name passes here, but
     * createFolder has already returned for it.
     */
    private boolean isValidFolderName(String folderName) {
        if (TextUtils.isEmpty(folderName)) {
            return true;
        }

        String[] illegalChars = new String[]{"|", "/", "\\", "?", "*", "<", "\"", ":", ">"};
        for (String illegalStr : illegalChars) {
            if (folderName.contains(illegalStr)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must run after onCreateView has bound the views, since every handler here uses them, and it
     * ends with the first listing. The adapter is built with null and gets its items from
     * refreshList.
     */
    private void setupViews() {
        adapter = new FolderAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(Color.parseColor("#d7d3d3")));
        listView.setDividerHeight(1);
        listView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        listView.setOnItemClickListener(itemClickListener);

        upLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the root the up row does nothing, which matches its hidden arrow and muted
                // click sound.
                if (isAtRoot()) {
                    return;
                }

                // getParentFile returns null for a top-level path, and the row then leaves the
                // directory unchanged.
                File parent = currentDirectory.getParentFile();
                if (parent != null) {
                    currentDirectory = parent;
                    refreshList();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the directory currently shown, not a tapped entry; without a listener
                // the choice is dropped, but the dialog still closes.
                if (listener != null) {
                    listener.onFileSelected(currentDirectory);
                }
                dismiss();
            }
        });

        addFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateFolderDialog();
            }
        });

        // Consuming the release of Back keeps the dialog from cancelling itself, so each press
        // climbs one level, and the picker closes only at the root.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    handleBack();
                    return true;
                } else {
                    return false;
                }
            }
        });

        refreshList();
    }

    /**
     * Skips dismissal when the fragment is not added, so a call made before it is shown or after
     * it was removed does nothing.
     */
    @Override
    public void dismiss() {
        if (isAdded()) {
            super.dismiss();
        }
    }

    public void setListener(FolderSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Request code 1 ties this request to the matching branch in onRequestPermissionsResult.
     */
    boolean checkPermissions() {
        if (!PermissionHelper.hasPermissions(getActivity(), PERMISSIONS)) {
            PermissionHelper.requestPermissions(this, PERMISSIONS, 1);
            return false;
        }
        return true;
    }

    /**
     * Below the root this runs the up row's own click handler, so the back key and the row share
     * one path.
     */
    public void handleBack() {
        if (!isAtRoot()) {
            upLayout.callOnClick();
        } else {
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements the interface takes over as listener, replacing one set
        // through the factory.
        if (context != null && context instanceof FolderSelectionListener) {
            listener = (FolderSelectionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String initDirectory = args.getString(ARGS_INIT_DIRECTORY);
            // An empty, missing, non-directory or hidden start path leaves the root in place.
            if (!TextUtils.isEmpty(initDirectory)) {
                File file = new File(initDirectory);
                if (file.exists() && file.isDirectory() && !file.isHidden()) {
                    currentDirectory = new File(initDirectory);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature has to be called before content is added to the window, so it is done
        // here while the dialog is still empty.
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds the views; the handlers and the first listing wait for onViewCreated.
        View view = inflater.inflate(R.layout.dsd_directory_explorer, container, false);

        upLayout = view.findViewById(R.id.back);
        backIcon = view.findViewById(R.id.ic_back);
        folderNameView = view.findViewById(R.id.folder_name);
        addFolderButton = view.findViewById(R.id.add_folder);
        listView = view.findViewById(R.id.list);
        cancelButton = view.findViewById(R.id.cancel);
        selectButton = view.findViewById(R.id.select);

        return view;
    }

    @Override
    public void onDetach() {
        // Drops the listener so a detached picker keeps no reference to its former host.
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // give the user the appropriate listing, or dismiss if no permission available
            if (PermissionHelper.isGranted(grantResults)) {
                refreshList();
            } else {
                dismiss();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        if (window != null) {
            // Copying the current attributes keeps everything but the size, which is reapplied on
            // each resume: the width wraps the content and the height fills the screen.
            WindowManager.LayoutParams sizeParams = new WindowManager.LayoutParams();
            sizeParams.copyFrom(window.getAttributes());

            sizeParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            sizeParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(sizeParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Receives the directory that was on display when Select was pressed, since tapping a list
     * entry only navigates into it.
     */
    public interface FolderSelectionListener {
        void onFileSelected(File folder);
    }
}
