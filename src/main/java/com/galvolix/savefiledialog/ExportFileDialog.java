/*
 * Asks for a file name and a target folder, then hands the full path and optional title, artist
 * and album to a listener. The static show helpers pack the inputs into arguments and close any
 * dialog already under the same tag. onCreate picks the folder (last saved for the tag, then the
 * given one, then the storage root) and normalises name and extension. onCreateView makes the name
 * unique in that folder, and onViewCreated fills the views and wires the buttons. Done stores the
 * folder for the next opening, builds an ExportResult and closes.
 */
package com.galvolix.savefiledialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolix.explorer.FolderPickerDialog;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog pozwalający wybrać nazwę pliku i miejsce zapisu.
 */
public class ExportFileDialog extends DialogFragment {

    private static final String ARG_SAVE_DIR_PATH = "ARG_SAVE_DIR_PATH";
    private static final String ARG_SAVE_DIR_TAG  = "ARG_SAVE_DIR_TAG";
    private static final String ARG_DEFAULT_PREFIX = "ARG_DEFAULT_PREFIX";
    private static final String ARG_FORMAT         = "ARG_FORMAT";
    private static final String ARG_META_INFO      = "ARG_META_INFO";
    private static final String PREF_DIR_PATH      = "PREF_DIR_PATH";

    /**
     * Regex class matching backslash, slash, colon, asterisk, question mark, hash, double quote,
     * angle brackets and pipe; each match becomes "_".
     */
    private static final String ILLEGAL_FILENAME_CHARS = "[\\\\/:*?#\"<>|]";
    private static final String DIALOG_TAG = "ExportFileDialog";

    // -----------------------------------------------------------------------
    // Wejściowe
    public static File storageRoot = Environment.getExternalStorageDirectory();
    /**
     * Shared by all instances. onCreate derives it again with a trailing "/", which the display
     * of paths depends on.
     */
    private static String rootPath = storageRoot.getAbsolutePath();
    private SharedPreferences prefs;
    private String prefKeyPrefix;
    /**
     * Absolute folder ending in "/". The folder picker updates it, and confirmExport builds the
     * path from it.
     */
    private String saveDir;
    /**
     * Lowercase with a leading dot, for example ".wav".
     */
    private String extension;
    private boolean metaInfoEnabled;

    // -----------------------------------------------------------------------
    // Wynik
    private String fileNamePrefix;

    // -----------------------------------------------------------------------
    // Widoki
    private EditText fileNameInput;
    private TextView formatView;
    private TextView directoryView;
    private Button changeFolderButton;
    private TextView cancelButton;
    private TextView doneButton;
    private LinearLayout metaInfoLayout;
    private TextView moreOptionsView;
    private EditText albumInput;
    private EditText artistInput;
    private EditText titleInput;

    private OnExportListener exportListener;

    // -----------------------------------------------------------------------
    // Factory / show helpers
    // -----------------------------------------------------------------------

    public static ExportFileDialog show(FragmentManager fm, String saveDir,
            String saveDirTag, String defaultPrefix, String format,
            int themeResId, OnExportListener listener) {
        // The meta info fields are offered by default.
        return showWithOptions(fm, saveDir, saveDirTag, defaultPrefix,
                format, themeResId, true, listener);
    }

    public static ExportFileDialog showWithOptions(FragmentManager fm,
            String saveDir, String saveDirTag, String defaultPrefix,
            String format, int themeResId, boolean metaInfo,
            OnExportListener listener) {
        ExportFileDialog dialog = newInstance(saveDir, saveDirTag, defaultPrefix,
                format, themeResId, metaInfo, listener);
        dismissExisting(fm, DIALOG_TAG);
        dialog.show(fm, DIALOG_TAG);
        return dialog;
    }

    private static ExportFileDialog newInstance(String saveDir,
            String saveDirTag, String defaultPrefix, String format,
            int themeResId, boolean metaInfo, OnExportListener listener) {
        ExportFileDialog dialog = new ExportFileDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SAVE_DIR_PATH,  saveDir);
        args.putString(ARG_SAVE_DIR_TAG,   saveDirTag);
        args.putString(ARG_DEFAULT_PREFIX, defaultPrefix);
        args.putString(ARG_FORMAT,         format);
        args.putBoolean(ARG_META_INFO,     metaInfo);
        dialog.setArguments(args);
        // The listener is held in a field rather than in the arguments, so it does not survive the
        // fragment being recreated; onCreate handles that case.
        dialog.setExportListener(listener);

        // 0 means no theme was chosen, so the library's own theme is used.
        if (themeResId == 0) {
            themeResId = R.style.FsdTheme;
        }
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, themeResId);
        return dialog;
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    private static void dismissExisting(FragmentManager fm, String tag) {
        // Closing and removing the old instance first keeps a single dialog under the tag.
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing != null) {
            DialogFragment df = (DialogFragment) existing;
            df.dismiss();
            fm.beginTransaction().remove(df).commit();
        }
    }

    /** Dodaje sufiks liczbowy do nazwy pliku jeśli plik już istnieje. */
    private void ensureUniqueName() {
        int count = 0;
        String path = saveDir;
        String prefix = fileNamePrefix;
        String ext = extension;
        String suffix = "";

        // Tries the suffixes "", "1", "2" and so on: if rec.wav and rec1.wav exist, the prefix
        // becomes rec2. It checks saveDir and extension as onCreate set them, at the time the view
        // is built.
        while (new File(path, prefix + suffix + ext).exists()) {
            count++;
            suffix = String.format(Locale.ENGLISH, "%d", count);
        }
        fileNamePrefix = prefix + suffix;
    }

    private boolean ensureDirectory(String dirPath) {
        boolean valid = true;
        // An empty or null path is rejected without touching the file system.
        if (TextUtils.isEmpty(dirPath)) {
            valid = false;
        } else {
            File dir = new File(dirPath);
            // mkdirs returns false both when the folder already exists and when it can't be made,
            // so existence, type and visibility are checked again. A path that passes may have
            // been created here.
            if (!dir.mkdirs()) {
                dir = new File(dirPath);
                if (!dir.exists() || !dir.isDirectory() || dir.isHidden()) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    private void setSaveDir(File dir) {
        saveDir = dir.getAbsolutePath();
        if (!saveDir.endsWith("/")) {
            saveDir += "/";
        }
        String displayPath = saveDir;
        // Example: with rootPath /storage/emulated/0/ and folder /storage/emulated/0/Music, the
        // shown text is /Music/. A folder outside the root is shown whole.
        if (displayPath.startsWith(rootPath)) {
            displayPath = saveDir.substring(rootPath.length());
            if (!displayPath.startsWith("/")) {
                displayPath = "/" + displayPath;
            }
        }
        directoryView.setText(displayPath);
    }

    // -----------------------------------------------------------------------
    // Akcje
    // -----------------------------------------------------------------------

    private void confirmExport() {
        // Pobierz i wyczyść nazwę pliku
        String rawName = fileNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(rawName)) {
            // An empty name falls back to the current time in milliseconds, as text.
            rawName = new Date().getTime() + "";
        }
        // For example, a/b:c becomes a_b_c.
        fileNamePrefix = rawName.replaceAll(ILLEGAL_FILENAME_CHARS, "_");

        // Reads the extension from the view, where updateViews put the normalised value.
        extension = formatView.getText().toString().toLowerCase().trim();
        // saveDir already holds the absolute folder that onCreate or setSaveDir stored. The shown
        // text can't give it back: it is cut to its line limit, and a folder outside the storage
        // root is shown whole.
        if (!saveDir.endsWith("/")) {
            saveDir += "/";
        }

        // Saved under the tag-specific key so onCreate prefers this folder next time; commit
        // writes synchronously.
        prefs.edit().putString(prefKeyPrefix + PREF_DIR_PATH, saveDir).commit();

        String fullPath = saveDir + fileNamePrefix + extension;
        // The path joins the folder to the name, while fileName holds the bare name with its
        // extension.
        ExportResult result = new ExportResult(fullPath,
                titleInput.getText().toString(),
                artistInput.getText().toString(),
                albumInput.getText().toString(),
                fileNamePrefix + extension);

        if (exportListener != null) {
            exportListener.onExport(result);
        }

        dismiss();
    }

    // -----------------------------------------------------------------------
    // Inicjalizacja widoków
    // -----------------------------------------------------------------------

    private void updateViews() {
        String displayPath = saveDir;
        if (displayPath.startsWith(rootPath)) {
            displayPath = saveDir.substring(rootPath.length());
            if (!displayPath.startsWith("/")) {
                displayPath = "/" + displayPath;
            }
        }

        directoryView.setText(displayPath);
        formatView.setText(extension);
        fileNameInput.setText(fileNamePrefix);

        // The buttons are bound only after the views hold their values.
        bindListeners();
    }

    private void bindListeners() {
        changeFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen folder replaces both saveDir and the shown path at once.
                FolderPickerDialog.showFolderPicker(getFragmentManager(), null, 0, new FolderPickerDialog.FolderSelectionListener() {
                    @Override
                    public void onFileSelected(File file) {
                        setSaveDir(file);
                    }
                });
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExport();
            }
        });
    }

    // -----------------------------------------------------------------------
    // API publiczne / lifecycle
    // -----------------------------------------------------------------------

    @Override
    public void dismiss() {
        // Skips dismissing when the fragment is not attached, which can happen in the recreation
        // path of onCreate.
        if (isAdded()) {
            super.dismiss();
        }
    }

    public void setExportListener(OnExportListener listener) {
        this.exportListener = listener;
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework, the dialog has lost the caller's listener, so it closes
        // rather than take a name whose result would go nowhere.
        if (savedInstanceState != null && exportListener == null) {
            dismiss();
        }

        // Odczytaj parametry
        rootPath = storageRoot.getAbsolutePath();
        if (!rootPath.endsWith("/")) {
            rootPath += "/";
        }

        prefs = getActivity().getSharedPreferences(
                getActivity().getPackageName(), Context.MODE_PRIVATE);

        Bundle args = getArguments();
        // The tag "rec" gives the key rec_PREF_DIR_PATH; no tag gives PREF_DIR_PATH.
        prefKeyPrefix = args.getString(ARG_SAVE_DIR_TAG, "");
        if (!TextUtils.isEmpty(prefKeyPrefix)) {
            prefKeyPrefix += "_";
        }

        // Wybierz katalog zapisu (ostatnio używany -> argument -> root)
        String lastDir = prefs.getString(prefKeyPrefix + PREF_DIR_PATH, "");
        String initialDir = args.getString(ARG_SAVE_DIR_PATH);
        // An empty stored value fails ensureDirectory, so a first opening falls to the argument
        // and then to the root.
        if (ensureDirectory(lastDir)) {
            saveDir = new File(lastDir).getAbsolutePath();
        } else if (initialDir != null && ensureDirectory(initialDir)) {
            saveDir = new File(initialDir).getAbsolutePath();
        } else {
            saveDir = rootPath;
        }

        // Format (wymagany)
        String format = args.getString(ARG_FORMAT);
        // The format is required: null or blank throws, and so does a single character such as "."
        // or "m"; "WAV" becomes ".wav".
        if (format == null || TextUtils.isEmpty(format.trim())) {
            throw new IllegalArgumentException("Format should not be null");
        }
        if (format.length() <= 1) {
            throw new IllegalArgumentException("Invalid format");
        }
        extension = format.toLowerCase();

        // Domyślna nazwa pliku
        fileNamePrefix = args.getString(ARG_DEFAULT_PREFIX);
        if (TextUtils.isEmpty(fileNamePrefix)) {
            fileNamePrefix = new Date().getTime() + "";
        }
        fileNamePrefix = fileNamePrefix.replaceAll(ILLEGAL_FILENAME_CHARS, "_");

        // Normalizacja
        if (!saveDir.endsWith("/")) {
            saveDir += "/";
        }
        if (!extension.startsWith(".")) {
            extension = "." + extension;
        }

        // Only decides whether the link to the extra fields is offered.
        metaInfoEnabled = args.getBoolean(ARG_META_INFO);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window title is dropped on top of the no-title style set in newInstance.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fsd_export_file, container, false);

        fileNameInput     = rootView.findViewById(R.id.file_name);
        formatView        = rootView.findViewById(R.id.format);
        directoryView     = rootView.findViewById(R.id.directory);
        changeFolderButton = rootView.findViewById(R.id.change_folder);
        cancelButton      = rootView.findViewById(R.id.cancel_action);
        doneButton        = rootView.findViewById(R.id.done_action);
        metaInfoLayout    = rootView.findViewById(R.id.meta_info);
        moreOptionsView   = rootView.findViewById(R.id.more_options);
        albumInput        = rootView.findViewById(R.id.ed_album);
        artistInput       = rootView.findViewById(R.id.ed_artist);
        titleInput        = rootView.findViewById(R.id.ed_title);

        // One tap reveals the fields and hides the link for the rest of the dialog's life.
        moreOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                metaInfoLayout.setVisibility(View.VISIBLE);
                moreOptionsView.setVisibility(View.GONE);
            }
        });

        // Domyślnie pokaż opcje dodatkowe tylko jeśli metaInfoEnabled
        metaInfoLayout.setVisibility(View.GONE);
        moreOptionsView.setVisibility(metaInfoEnabled ? View.VISIBLE : View.GONE);

        // Runs before onViewCreated, so updateViews shows the unique name.
        ensureUniqueName();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Resizes the window for the keyboard and keeps the keyboard hidden when the dialog
            // opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
    }

    // -----------------------------------------------------------------------
    // Interfejsy
    // -----------------------------------------------------------------------

    public interface OnExportListener {
        void onExport(ExportResult result);
    }
}
