/*
 * Stand-in for the droidninja.filepicker library: no registry reachable for this build serves it
 * for androidx, so this small replacement is built into the app from stubs/android/java.
 * Only the members the app calls are here.
 */
package droidninja.filepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Chainable set-up of one pick: how many items at most and the picker screen's theme, then
 * {@link #pickPhoto} or {@link #pickFile} starts {@link FilePickerActivity} for the fragment's
 * result ({@link FilePickerConst#REQUEST_CODE_PHOTO} or {@link FilePickerConst#REQUEST_CODE_DOC}).
 */
public class FilePickerBuilder {

    private int maxCount = 1;
    private int themeResId = 0;

    private FilePickerBuilder() {
    }

    /** A fresh builder, so no setting carries over from an earlier pick. */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** At most this many items are handed back; more than 1 lets the chooser select several. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Theme applied to the picker screen (0 keeps the manifest's theme). */
    public FilePickerBuilder setActivityTheme(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    /** Picks images; the result reaches the fragment as REQUEST_CODE_PHOTO / SELECTED_PHOTOS. */
    public void pickPhoto(Fragment fragment) {
        start(fragment, FilePickerActivity.TYPE_PHOTO, FilePickerConst.REQUEST_CODE_PHOTO);
    }

    /** Picks documents; the result reaches the fragment as REQUEST_CODE_DOC / SELECTED_DOCS. */
    public void pickFile(Fragment fragment) {
        start(fragment, FilePickerActivity.TYPE_DOC, FilePickerConst.REQUEST_CODE_DOC);
    }

    private void start(Fragment fragment, int type, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_TYPE, type);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(FilePickerActivity.EXTRA_THEME, themeResId);
        fragment.startActivityForResult(intent, requestCode);
    }
}
