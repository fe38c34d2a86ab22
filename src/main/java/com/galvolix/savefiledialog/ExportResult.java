/*
 * Carries one export's full path, bare file name and title, artist and album metadata, and can be
 * written to and rebuilt from a Parcel.
 */
package com.galvolix.savefiledialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable encapsulating info for an export process, e.g. file path, metadata.
 */
public class ExportResult implements Parcelable {

    public String path;
    public String title;
    public String artist;
    public String album;
    public String fileName;

    protected ExportResult(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; changing one order without
        // the other mixes up the fields.
        this.path = in.readString();
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.fileName = in.readString();
    }

    public ExportResult(String path, String title, String artist, String album, String fileName) {
        this.path     = path;
        // Null metadata becomes an empty string, while path and file name are kept as given.
        this.title    = title != null ? title : "";
        this.artist   = artist != null ? artist : "";
        this.album    = album != null ? album : "";
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeString(this.fileName);
    }

    /**
     * Parcelable requires this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ExportResult> CREATOR = new Parcelable.Creator<ExportResult>() {

        @Override
        public ExportResult createFromParcel(Parcel source) {
            return new ExportResult(source);
        }

        @Override
        public ExportResult[] newArray(int size) {
            return new ExportResult[size];
        }
    };
}
