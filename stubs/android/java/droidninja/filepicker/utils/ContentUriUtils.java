/*
 * Stand-in for the droidninja.filepicker library (its utils.ContentUriUtils): no registry
 * reachable for this build serves the library for androidx, so this small replacement is built
 * into the app from stubs/android/java. It has the shape of a Kotlin object, because the app
 * calls it as ContentUriUtils.INSTANCE.getFilePath(context, uri).
 */
package droidninja.filepicker.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.net.URISyntaxException;

/** Finds the file path behind a file Uri or a media / documents content Uri. */
public final class ContentUriUtils {

    public static final ContentUriUtils INSTANCE = new ContentUriUtils();

    private static final String DATA = MediaStore.MediaColumns.DATA; // "_data"

    private static final String EXTERNAL_STORAGE_DOCUMENTS = "com.android.externalstorage.documents";
    private static final String DOWNLOADS_DOCUMENTS = "com.android.providers.downloads.documents";
    private static final String MEDIA_DOCUMENTS = "com.android.providers.media.documents";

    private ContentUriUtils() {
    }

    /**
     * The path of the file behind uri: a file Uri's own path; for a content Uri, the file named
     * by its document id (external storage, downloads, media documents) or by its "_data" column.
     *
     * @throws URISyntaxException when no file path can be found for uri
     */
    public String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme) && context != null) {
                path = documentPath(context, uri);
                if (TextUtils.isEmpty(path)) {
                    path = dataColumn(context, uri, null, null);
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            throw new URISyntaxException(String.valueOf(uri), "no file path found for this Uri");
        }
        return path;
    }

    /** Path for a Uri of the system's storage, downloads or media documents providers, else null. */
    private String documentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        if (!EXTERNAL_STORAGE_DOCUMENTS.equals(authority) && !DOWNLOADS_DOCUMENTS.equals(authority)
                && !MEDIA_DOCUMENTS.equals(authority)) {
            return null;
        }
        String docId;
        try {
            docId = DocumentsContract.getDocumentId(uri);
        } catch (IllegalArgumentException e) {
            return null; // not a document Uri
        }
        if (docId == null) {
            return null;
        }

        if (EXTERNAL_STORAGE_DOCUMENTS.equals(authority)) {
            // "primary:DCIM/a.jpg" or "<volume>:DCIM/a.jpg"
            int colon = docId.indexOf(':');
            if (colon < 0) {
                return null;
            }
            String volume = docId.substring(0, colon);
            String relative = docId.substring(colon + 1);
            if ("primary".equalsIgnoreCase(volume)) {
                return Environment.getExternalStorageDirectory() + "/" + relative;
            }
            return "/storage/" + volume + "/" + relative;
        }

        if (DOWNLOADS_DOCUMENTS.equals(authority)) {
            // "raw:/storage/.../a.pdf" names the file itself; a number is a downloads row id
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                long id = Long.parseLong(docId);
                Uri downloads = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id);
                return dataColumn(context, downloads, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        // media documents: "image:12", "video:12", "audio:12"
        int colon = docId.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String kind = docId.substring(0, colon);
        Uri table;
        if ("image".equals(kind)) {
            table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals(kind)) {
            table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals(kind)) {
            table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            return null;
        }
        return dataColumn(context, table, "_id=?", new String[]{docId.substring(colon + 1)});
    }

    /** The "_data" column of the first row uri (with selection) gives, or null. */
    private String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // no such column, no permission or no provider: no path from this Uri
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
