/*
 * Stand-in for the droidninja.filepicker library: no registry reachable for this build serves it
 * for androidx, so this small replacement is built into the app from stubs/android/java.
 * Declared in the app's manifest with the theme @style/LibAppTheme (stubs/android/res).
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The picker screen: it has no view of its own and lets the system's chooser do the choosing
 * (ACTION_GET_CONTENT with image/* for photos, ACTION_OPEN_DOCUMENT with document types for
 * files). The chosen Uris, at most maxCount of them, go back with RESULT_OK as a parcelable
 * ArrayList under {@link FilePickerConst#SELECTED_PHOTOS} or {@link FilePickerConst#SELECTED_DOCS};
 * when nothing is chosen the result is RESULT_CANCELED.
 */
public class FilePickerActivity extends Activity {

    static final String EXTRA_TYPE = "droidninja.filepicker.TYPE";
    static final String EXTRA_MAX_COUNT = "droidninja.filepicker.MAX_COUNT";
    static final String EXTRA_THEME = "droidninja.filepicker.THEME";

    static final int TYPE_PHOTO = 1;
    static final int TYPE_DOC = 2;

    /** Request code of the system chooser started by this screen. */
    private static final int REQUEST_SYSTEM_CHOOSER = 1;

    private static final String[] DOC_MIME_TYPES = {
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain"
    };

    private int type;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PHOTO);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);

        // After a re-creation the chooser is already open; its result still arrives here.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(chooserIntent(), REQUEST_SYSTEM_CHOOSER);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private Intent chooserIntent() {
        Intent intent;
        if (type == TYPE_DOC) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, DOC_MIME_TYPES);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_CHOOSER) {
            return;
        }
        ArrayList<Uri> chosen = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(chosen, clip.getItemAt(i).getUri());
                }
            }
            add(chosen, data.getData());
        }
        if (chosen.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(
                    type == TYPE_DOC ? FilePickerConst.SELECTED_DOCS : FilePickerConst.SELECTED_PHOTOS,
                    chosen);
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Adds uri unless it is null, already there, or maxCount (when positive) is reached. */
    private void add(ArrayList<Uri> chosen, Uri uri) {
        if (uri == null || chosen.contains(uri)) {
            return;
        }
        if (maxCount > 0 && chosen.size() >= maxCount) {
            return;
        }
        chosen.add(uri);
    }
}
