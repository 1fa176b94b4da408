package com.dalvivex.rec.data.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.dalvivex.rec.data.dao.PresetDao;
import com.dalvivex.rec.util.FileUtils;

import java.io.File;

/**
 * One recording's settings: size, bitrate in bits per second, duration in seconds, audio, and
 * where the file goes. The projection recorder writes into the output folder Uri, the root
 * recorder into the "Rec" folder below the storage path.
 */
public class RecordConfig implements Parcelable {

    public static final Creator<RecordConfig> CREATOR = new Creator<RecordConfig>() {
        @Override
        public RecordConfig createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the constructor's order:
            // width, height, density, bitrate, duration, audio, name, path, Uri. This must match
            // writeToParcel.
            return new RecordConfig(Resolution.create(in.readInt(), in.readInt(), in.readInt()),
                    in.readLong(), in.readInt(), in.readInt() != 0, in.readString(),
                    in.readString(), (Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public RecordConfig[] newArray(int size) {
            return new RecordConfig[size];
        }
    };

    private final Resolution resolution;
    private final long bitrate;
    private final int duration;
    private final boolean audioEnabled;
    private final String fileName;
    private final String storagePath;
    private final Uri outputUri;

    /**
     * Instances come only from the builder, the with methods and the parcel creator.
     */
    private RecordConfig(Resolution resolution, long bitrate, int duration, boolean audioEnabled,
                         String fileName, String storagePath, Uri outputUri) {
        this.resolution = resolution;
        this.bitrate = bitrate;
        this.duration = duration;
        this.audioEnabled = audioEnabled;
        this.fileName = fileName;
        this.storagePath = storagePath;
        this.outputUri = outputUri;
    }

    /**
     * @param storagePath the storage location setting, a folder path
     * @param outputUri   the output folder setting, a file Uri or a document tree Uri
     */
    public static Builder builder(Context context, String storagePath, Uri outputUri) {
        return new Builder(context, storagePath, outputUri);
    }

    public static RecordConfig fromPreset(Context context, PresetDao preset, String storagePath,
                                          Uri outputUri) {
        // The preset stores no file name, so build makes a fresh time-stamped one.
        return builder(context, storagePath, outputUri)
                .setResolution(Resolution.create(preset.width, preset.height, preset.density))
                .setBitrate(preset.bitrate)
                .setDuration(preset.duration)
                .setAudioEnabled(preset.audioEnabled)
                .build();
    }

    public RecordConfig withResolution(Resolution resolution) {
        // The copy keeps the file name, so it writes to the same file as this config.
        return new RecordConfig(resolution, bitrate, duration, audioEnabled, fileName,
                storagePath, outputUri);
    }

    public RecordConfig withAudioEnabled(boolean audioEnabled) {
        return new RecordConfig(resolution, bitrate, duration, audioEnabled, fileName,
                storagePath, outputUri);
    }

    public Resolution getResolution() {
        return resolution;
    }

    public long getBitrate() {
        return bitrate;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /**
     * The file name without its extension.
     */
    public String getFileName() {
        return fileName;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    /**
     * The file the root recorder writes: &lt;storage path&gt;/Rec/&lt;name&gt;.mp4.
     */
    public String getOutputPath() {
        // For storage path "/sdcard" and name "rec1" this gives "/sdcard/Rec/rec1.mp4". A null
        // path turns into the text "null".
        return storagePath + File.separator + "Rec" + File.separator + fileName + ".mp4";
    }

    /**
     * The recording's own Uri inside the output folder.
     */
    public Uri getUri() {
        String name = fileName + ".mp4";
        // A Uri with no scheme also fails this test and is treated as a document tree Uri.
        if ("file".equalsIgnoreCase(outputUri.getScheme())) {
            return Uri.fromFile(new File(outputUri.getPath(), name));
        }
        // For a tree id such as "primary:Movies" the document id becomes
        // "primary:Movies/rec1.mp4". A Uri that is not a tree Uri throws here.
        return DocumentsContract.buildDocumentUriUsingTree(outputUri,
                DocumentsContract.getTreeDocumentId(outputUri) + "/" + name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in CREATOR. Changing one without the other shifts every field
        // after it.
        dest.writeInt(resolution.getWidth());
        dest.writeInt(resolution.getHeight());
        dest.writeInt(resolution.getDensity());
        dest.writeLong(bitrate);
        dest.writeInt(duration);
        dest.writeInt(audioEnabled ? 1 : 0);
        dest.writeString(fileName);
        dest.writeString(storagePath);
        // A null Uri is written as null and read back as null.
        dest.writeParcelable(outputUri, flags);
    }

    public static final class Builder {
        private final String storagePath;
        private final Uri outputUri;
        private String fileName;
        private Resolution resolution;
        // 4 Mbps, screenrecord's own default.
        private long bitrate = 4000000L;
        /**
         * 300 seconds, that is 5 minutes.
         */
        private int duration = 300;
        private boolean audioEnabled;

        Builder(Context context, String storagePath, Uri outputUri) {
            this.storagePath = storagePath;
            this.outputUri = outputUri;
            // The device size is read once here, so a rotation after this point does not change
            // the default.
            this.resolution = Resolution.getDeviceResolution(context);
        }

        /**
         * Without a name, or with an empty one, a time-stamped name is made.
         */
        public Builder setFilename(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setResolution(Resolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setBitrate(long bitsPerSecond) {
            this.bitrate = bitsPerSecond;
            return this;
        }

        public Builder setDuration(int seconds) {
            this.duration = seconds;
            return this;
        }

        public Builder setAudioEnabled(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
            return this;
        }

        public RecordConfig build() {
            return new RecordConfig(resolution, bitrate, duration, audioEnabled,
                    TextUtils.isEmpty(fileName) ? FileUtils.createFileName(false) : fileName,
                    storagePath, outputUri);
        }
    }
}
