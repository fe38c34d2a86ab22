/*
 * Starts the system recorder for a new audio clip or video and passes the resulting file path to
 * the parent list fragment. onCreate reads the media type from the arguments. onCreateView picks
 * the hint text and icon for that type and wires the record button. The button launches the
 * capture intent with request code 121 for audio or 120 for video. onActivityResult accepts either
 * code, resolves the returned Uri to a path and forwards it only when the path is non-empty.
 */
package com.galvolix.mediapicker.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolix.mediapicker.R;
import com.galvolix.fmpegmediaconverter.utils.FileUtils;

public class RecordFragment extends MediaListFragment {

    /**
     * Stays -1 when no arguments were set; every value other than 1 is treated as video.
     */
    private int mediaType = -1;

    /**
     * Creates a new instance of the RecordFragment for recording of new media content.
     * A media type of 1 records audio, any other value captures video.
     *
     * @param mediaType The type of media content to record
     * @return The new instance of RecordFragment
     */
    public static RecordFragment newInstance(int mediaType) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_MEDIA_TYPE", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    private void openVideoCapture() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Launches only when some activity can handle the capture intent; otherwise the click has
        // no visible effect.
        if (videoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(videoIntent, getString(R.string.mpick_capture_share_title)), 120);
        }
    }

    private void recordAudio() {
        Intent audioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        // As with video capture, nothing happens when no recorder app resolves the intent.
        if (audioIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(audioIntent, getString(R.string.mpick_capture_share_title)), 121);
        }
    }

    @Override
    public boolean isLayoutEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mpick_fragment_record, container, false);

        FrameLayout recordButton = view.findViewById(R.id.record);
        TextView recordHint = view.findViewById(R.id.record_hint);
        ImageView recordIcon = view.findViewById(R.id.record_icon);

        String hintText = getString(mediaType == 1 ? R.string.mpick_audio_record_hint : R.string.mpick_capture_video_hint);
        recordHint.setText(hintText);
        recordIcon.setImageResource(mediaType == 1 ?
                R.drawable.existed_mic_icon : R.drawable.existed_cam_icon);

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaType == 1) {
                    recordAudio();
                } else {
                    openVideoCapture();
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled captures and results without data are dropped. Results with other request
        // codes are also ignored and never reach the parent class.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 120 || requestCode == 121) {

            String path = FileUtils.getPath(getActivity(), data.getData());
            // An unresolvable Uri gives an empty path and is ignored without feedback.
            if (!TextUtils.isEmpty(path)) {
                notifyMediaClick(path);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Guards against a fragment created without newInstance, which leaves mediaType at -1 and
        // so records video.
        if (data != null) {
            mediaType = data.getInt("ARG_MEDIA_TYPE", -1);
        }
    }
}
