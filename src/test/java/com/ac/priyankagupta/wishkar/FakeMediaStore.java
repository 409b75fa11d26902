/*
 * Stands in for the platform media store in host-run tests. insert only hands out ids that rise by
 * one under the external images uri. openFile, query and delete all map a uri's id onto one jpg
 * file in the app's cache, so a caller inserts, writes through openFile, then reads the path back
 * through query.
 */
package com.ac.priyankagupta.wishkar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The device's media store, which the host lacks: keeps each inserted image as a file under the
 * app's cache and answers its "_data" path. Register with
 * Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY).
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Last id handed out, per provider instance; it starts at zero, so the first insert returns id
     * 1.
     */
    private int count;

    /**
     * Names the file by the uri's trailing id, so id 3 maps to media-3.jpg in the cache directory.
     * A last segment that is not a number makes parseId throw.
     */
    private File fileOf(Uri uri) {
        return new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri) + ".jpg");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Ignores the target uri and the values; no file exists until a caller writes one through
        // openFile.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++count);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns a mode string such as "w" or "r" into open flags. Reading a file that
        // was never written throws FileNotFoundException.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores projection, selection and sort, and returns exactly one row, even when the file
        // was never written.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        cursor.addRow(new Object[]{fileOf(uri).getPath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one row changed but stores nothing.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports 0 rows when there is no file to remove.
        return fileOf(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
