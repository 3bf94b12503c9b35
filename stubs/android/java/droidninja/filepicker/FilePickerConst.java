/*
 * Stand-in for the droidninja.filepicker library: no registry reachable for this build serves it
 * for androidx, so this small replacement is built into the app from stubs/android/java.
 * Only the members the app calls are here.
 */
package droidninja.filepicker;

/**
 * Request codes and result keys shared by {@link FilePickerBuilder}, {@link FilePickerActivity}
 * and the fragments that read the picker's result.
 */
public final class FilePickerConst {

    /** Request code of {@link FilePickerBuilder#pickPhoto}; the fragments also test 233 itself. */
    public static final int REQUEST_CODE_PHOTO = 233;

    /** Request code of {@link FilePickerBuilder#pickFile}. */
    public static final int REQUEST_CODE_DOC = 234;

    /** Result key of the chosen images: a parcelable ArrayList of Uri. */
    public static final String SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /** Result key of the chosen documents: a parcelable ArrayList of Uri. */
    public static final String SELECTED_DOCS = "SELECTED_DOCS";

    private FilePickerConst() {
    }
}
