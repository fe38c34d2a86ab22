/*
 * Lets the user pick one existing video or audio file through another app and passes its local
 * path to the parent list fragment. onCreate reads the media type from the arguments bundle.
 * onCreateView maps that type to a MIME filter and hint text, and wires the select button to
 * launch a picker under request code 100. onActivityResult resolves the returned Uri to a file
 * path, checks that the path is non-empty and exists on disk, and passes it to notifyMediaClick.
 * In audio mode, notifyMediaClick may show a warning dialog instead of forwarding the path.
 */
package com.galvolix.mediapicker.view.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.mediapicker.R;
import com.galvolix.fmpegmediaconverter.utils.FileUtils;

import java.io.File;

public class BrowseFragment extends MediaListFragment {

    /**
     * Read from the arguments in onCreate; 0 selects video and 1 audio, and any other value makes
     * onCreateView throw.
     */
    private int mediaType;
    /**
     * Assigned in onCreateView before the button listener is set, so openFilePicker always sees a
     * value.
     */
    private String mimeType;


    FrameLayout selectButton;

    /**
     * Creates a new instance of BrowseFragment
     * The mediaType is 0 for video and 1 for audio.
     *
     * @param mediaType, the type of media which user can select
     * @return BrowseFragment
     */
    public static BrowseFragment newInstance(int mediaType) {
        BrowseFragment fragment = new BrowseFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_MEDIA_TYPE", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    private void openFilePicker() {

        // First tries a generic content chooser filtered by mimeType; request code 100 is what
        // onActivityResult matches on.
        Intent chooserIntent = FileUtils.createGetContentIntent();
        chooserIntent.setType(mimeType);
        chooserIntent = Intent.createChooser(chooserIntent, getString(R.string.mpick_pick_file));

        try {
            startActivityForResult(chooserIntent, 100);
        } catch (ActivityNotFoundException ex) {
            // When no chooser target exists, falls back to ACTION_PICK on the MediaStore
            // collection for the current type: the video collection for 0, the audio collection
            // otherwise.
            Intent mediaIntent = new Intent(Intent.ACTION_PICK, mediaType == 0 ?
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            try {
                startActivityForResult(mediaIntent, 100);
            } catch (ActivityNotFoundException e) {
                // No app can pick the media; ignore.
            }
        }
    }

    @Override
    public boolean isLayoutEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mpick_fragment_browse, container, false);

        selectButton = view.findViewById(R.id.select_file);

        int mediaTypeResource;
        switch (mediaType) {
            case 0:
                mimeType = "video/*";
                mediaTypeResource = R.string.mpick_browser_video;
                break;
            case 1:
                mimeType = "*/*";
                mediaTypeResource = R.string.mpick_browser_audio;
                break;
            default:
                // Also reached with -1 when the arguments lacked the media type key.
                throw new IllegalArgumentException(mediaType + " is unknown data type");
        }
        String mediaTypeStr = getString(mediaTypeResource);

        TextView openBrowseHint = view.findViewById(R.id.browsing_hint);
        // The type label is lower-cased before it is formatted into the hint string.
        String openBrowseHintStr = getString(R.string.mpick_open_browse_hint, mediaTypeStr.toLowerCase());
        openBrowseHint.setText(openBrowseHintStr);

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        return view;
    }

    private void showToast(int message)
    {
        Toast toast = Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // A cancelled pick or a result without a Uri is ignored without any feedback.
            if (resultCode == Activity.RESULT_OK && data.getData() != null) {

                Uri uri = data.getData();
                // Resolves the content Uri to a filesystem path; an empty path or a path to a
                // missing file stops here with a toast, so notifyMediaClick only receives files
                // that exist.
                String path = FileUtils.getPath(getActivity(), uri);

                if (TextUtils.isEmpty(path)) {
                    showToast(R.string.mpick_invalid_path);
                    return;
                }

                File fileReference = new File(path);
                if (!fileReference.exists()) {
                    showToast(R.string.mpick_file_not_found);
                    return;
                }

                notifyMediaClick(path);
            }
        } else {
            // Results for any other request code go to the parent class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Defaults to -1 when the key is absent, which onCreateView then rejects.
        mediaType = data.getInt("ARG_MEDIA_TYPE", -1);
    }

    @Override
    public void notifyMediaClick(String... mediaPaths) {
        // Forwards at once in video mode; in audio mode it forwards only when the first path has
        // file type code 2 or no MIME type can be derived from it. Example: mediaType 1 with a
        // path whose getFileType is not 2 and whose MIME type is non-empty shows the dialog and
        // forwards nothing.
        if (mediaType != 1
            || FileUtils.getFileType(mediaPaths[0]) == 2
            || TextUtils.isEmpty(FileUtils.getMimeType(mediaPaths[0]))) {
                super.notifyMediaClick(mediaPaths);
        } else {
            // The OK button only dismisses the dialog; the selection is dropped and the user has
            // to pick again.
            new AlertDialog.Builder(getActivity(),android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                    .setTitle(getString(R.string.mpick_note))
                    .setMessage(getString(R.string.mpick_invalid_audio_type_message))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }
}
