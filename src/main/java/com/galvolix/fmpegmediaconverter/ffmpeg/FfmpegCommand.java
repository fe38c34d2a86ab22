/*
 * Holds an ffmpeg argument list made by FfmpegCommandBuilder. As a Parcelable it moves between
 * Android components, written to the parcel and read back as a string list.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FfmpegCommand implements Parcelable {
    private List<String> args = null;

    private FfmpegCommand(final List<String> arguments) {
        args = arguments;
    }

    public static class FfmpegCommandBuilder {

        private List<String> args = new ArrayList<>();

        /**
         * Adds a leading "-" when it is missing, so addFlag(" y ") adds "-y". A null flag adds
         * nothing.
         */
        public FfmpegCommandBuilder addFlag(String flag) {
            if (flag != null) {
                flag = flag.trim();
                if(!flag.startsWith("-")) flag = "-" + flag;
                args.add(flag.trim());
            }
            return this;
        }

        /**
         * Adds the dash-prefixed key, then the trimmed value, so addOption("i", "a.mp4") adds "-i"
         * and "a.mp4". A null key adds neither entry, but a null value adds a null entry after the
         * key.
         */
        public FfmpegCommandBuilder addOption(String key, String value) {
            if (key != null) {
                key = key.trim();
                if(!key.startsWith("-")) key = "-" + key;
                args.add(key.trim());
                args.add(value == null ? null : value.trim());
            }
            return this;
        }

        public FfmpegCommandBuilder addArg(String value) {
            if (value != null) {
                args.add(value.trim());
            }
            return this;
        }


        /**
         * The command keeps the builder's own list. Later calls on the builder, and the edits
         * runCommand makes through getArgs, change the same arguments.
         */
        public FfmpegCommand build() {
            return new FfmpegCommand(args);
        }
    }

    protected FfmpegCommand(Parcel in) {
        args = in.createStringArrayList();
    }

    public static final Creator<FfmpegCommand> CREATOR = new Creator<FfmpegCommand>() {
        @Override
        public FfmpegCommand createFromParcel(Parcel in) {
            return new FfmpegCommand(in);
        }

        @Override
        public FfmpegCommand[] newArray(int size) {
            return new FfmpegCommand[size];
        }
    };

    public List<String> getArgs(){
        return args;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(args);
    }
}
