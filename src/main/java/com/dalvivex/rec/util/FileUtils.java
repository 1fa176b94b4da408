/*
 * File and path helpers for recordings. They copy bundled assets into private storage, give the
 * screenrecord binary's path, name files, find storage volumes to offer as save locations, and
 * turn content, document or file URIs into filesystem paths. getSaveLocations builds on
 * getStorageVolumes and resolvePath, and getPathFromUri hands off to the document and _data column
 * lookups.
 */
package com.dalvivex.rec.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.ArraySet;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import timber.log.Timber;

@SuppressWarnings("Java8UnsupportedFeatures")
public final class FileUtils {

    /**
     * Copies into the app-private directory "app_" + directory. Failures are only logged; the
     * streams are closed either way.
     */
    public static void copyAsset(Context context, String filename, String directory) {
        AssetManager assets = context.getAssets();
        File outDir = context.getDir(directory, Context.MODE_PRIVATE);
        try (InputStream in = assets.open(filename);
             OutputStream out = new FileOutputStream(outDir.getAbsoluteFile() +
                    File.separator + filename)) {
            copyStream(in, out);
            out.flush();
        } catch (IOException e) {
            Timber.e(e, "Failed to copy asset file: %s", filename);
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks; read returns -1 only at end of stream, and only the bytes
        // actually read are written.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static boolean grantFullAccess(File path) {
        // The non-short-circuit & runs all three setters even after one fails, and the result is
        // true only if each one succeeded. Read and execute are granted to everyone, write to the
        // owner only.
        return path.setReadable(true, false) &
                path.setWritable(true, true) &
                path.setExecutable(true, false);
    }

    public static String getBinaryPath(Context context) {
        // This matches where copyAsset puts a file when given the directory "bin", because getDir
        // adds the "app_" prefix.
        return context.getApplicationInfo().dataDir + File.separator +
                "app_bin" + File.separator +
                "screenrecord";
    }

    public static String createFileName(boolean includeExtension) {
        // Gives screen-recording_yyyyMMdd-HHmmss.mp4 filled in with the current local time;
        // Locale.US keeps the digits ASCII, and two names made within the same second come out
        // equal.
        String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        return "screen-recording_" + timestamp + (includeExtension ? ".mp4" : "");
    }

    public static File getMoviesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    public static String[] getSaveLocations() {
        File moviesFolder = getMoviesDirectory();
        String folderPathSegment = null;
        // The folder name, "Movies", is used only if that directory exists; otherwise the bare
        // volumes are returned.
        if (moviesFolder.isDirectory()) {
            folderPathSegment = moviesFolder.getName();
        }

        String[] saveLocations;
        if (!TextUtils.isEmpty(folderPathSegment)) {
            Set<String> locations = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? new ArraySet<String>() : new HashSet<String>();

            for (String volume : getStorageVolumes()) {
                locations.add(resolvePath(new File(volume), folderPathSegment).getAbsolutePath());
            }

            saveLocations = locations.toArray(new String[locations.size()]);
        } else {
            saveLocations = getStorageVolumes();
        }

        return saveLocations;
    }

    @SuppressFBWarnings("RE_CANT_USE_FILE_SEPARATOR_AS_REGULAR_EXPRESSION")
    private static String[] getStorageVolumes() {
        /* Try to get the list of all external storage volumes on the device */
        Set<String> locations = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new ArraySet<String>() : new HashSet<String>();

        String emulated = System.getenv("EXTERNAL_STORAGE");
        String emulatedVolume = System.getenv("EMULATED_STORAGE_TARGET");
        // Without EMULATED_STORAGE_TARGET, the EXTERNAL_STORAGE path, or a fixed fallback, is
        // taken as the only primary volume.
        if (TextUtils.isEmpty(emulatedVolume)) {
            if (TextUtils.isEmpty(emulated)) {
                Timber.w("EXTERNAL_STORAGE undefined; falling back to default");
                emulated = "/storage/sdcard0";
            }
            locations.add(emulated);
        } else {
            File path = new File(emulatedVolume);
            String[] folders = Environment.getExternalStorageDirectory().
                    getAbsolutePath().split(File.separator);
            String lastFolder = folders[folders.length - 1];
            // Only an all-digit last segment is kept: a target of /storage/emulated with
            // /storage/emulated/0 gives /storage/emulated/0, and any other segment falls back to
            // the bare target.
            if (lastFolder != null && !TextUtils.isDigitsOnly(lastFolder)) {
                lastFolder = null;
            }
            if (TextUtils.isEmpty(lastFolder)) {
                locations.add(emulatedVolume);
            } else {
                locations.add(resolvePath(path, lastFolder).getAbsolutePath());
            }
        }

        String externalVolumes = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(externalVolumes)) {
            // SECONDARY_STORAGE may hold several paths joined by the path separator (':' on
            // Android), and each one is added.
            Collections.addAll(locations, externalVolumes.split(File.pathSeparator));
        }

        String defaultLocation = Environment.getExternalStorageDirectory().getAbsolutePath();
        Timber.d("Default storage location: %s", defaultLocation);
        // The default directory is always added; the set absorbs it when it equals a path added
        // above.
        locations.add(defaultLocation);

        return locations.toArray(new String[locations.size()]);
    }

    public static Uri getRecordingsUri() {
        return Uri.fromFile(new File(getMoviesDirectory(), "Rec"));
    }

    public static File resolvePath(File base, String... children) {
        File f = base;
        for (String child : children) {
            // A null base makes the first child a relative path of its own, so resolvePath(null,
            // "a", "b") gives a/b.
            f = f == null ? new File(child) : new File(f, child);
        }
        return f;
    }

    public static String getPathFromUri(Context ctx, Uri uri) {
        if (uri == null) {
            return null;
        } else if (DocumentsContract.isDocumentUri(ctx, uri)) {
            return getPathFromDocumentUri(uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(ctx, uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context ctx, Uri uri) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = { column };

        try {
            cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // This throws IllegalArgumentException if the provider has no _data column, and
                // the finally block still closes the cursor; a null cursor or no rows gives null.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String getPathFromDocumentUri(Uri uri) {
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(uri);
            // An id such as primary:DCIM/a.mp4 becomes <external storage>/DCIM/a.mp4, and a bare
            // "primary" gives the storage root; other volumes and authorities give null.
            String[] split = docId.split(":");
            String type = split[0];

            if ("primary".equalsIgnoreCase(type)) {
                StringBuilder pt = new StringBuilder().append(Environment.getExternalStorageDirectory());

                if (split.length > 1) {
                    pt.append(File.separator).append(split[1]);
                }
                return pt.toString();
            }
        }
        return null;
    }

    public static void notifyMediaScanner(Context context, Uri uri) {
        // The broadcast asks the media scanner to index the file so that it appears in the media
        // store.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(intent);
    }
}
