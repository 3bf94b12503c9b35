package com.galrolin.matatiele.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Patterns;

import com.galrolin.matatiele.network.MatatieleConfig;

/**
 * Small helpers shared by the screens, one instance per graph.
 */
public class Utility {

    private final Context context;
    private final MatatieleConfig config;

    public Utility(Context context, MatatieleConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * True when the whole text is one e-mail address, e.g. "user@example.com"; null, empty or
     * "user@" give false.
     */
    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The filesystem path behind a Uri: a file Uri, such as the cropper's output, gives its own
     * path; a content Uri is looked up in the media store's data column. Returns null when no
     * path is known.
     */
    public String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
