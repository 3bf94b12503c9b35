/*
 * Stand-in for the uCrop image cropper (com.yalantis.ucrop): the registries reachable for this
 * build serve it only in versions built on the old support library, whose start(Context, Fragment)
 * takes the old Fragment type, so this small replacement for androidx is built into the app from
 * stubs/android/java. Only the members the app calls are here.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Sets up one crop step: UCrop.of(source, destination).withMaxResultSize(w, h).withOptions(o)
 * .start(context, fragment) starts {@link UCropActivity} for the fragment's result with
 * {@link #REQUEST_CROP}. The result is RESULT_OK with {@link #getOutput} (the destination Uri) or {@link #RESULT_ERROR}
 * with {@link #getError}.
 */
public class UCrop {

    /** Request code of the crop step; clashes with none of the app's own request codes. */
    public static final int REQUEST_CROP = 69;

    /** Result code of a crop step that failed; {@link #getError} tells why. */
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxWidth";
    static final String EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxHeight";

    private final Uri source;
    private final Uri destination;
    private int maxWidth;
    private int maxHeight;
    private Options options;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** A crop step reading source and writing the result as PNG to the file Uri destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The result is scaled down, keeping its aspect, to fit width x height (0 = no limit). */
    public UCrop withMaxResultSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    /** The look of the crop screen; see {@link Options}. */
    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** Starts the crop step; the result goes to fragment.onActivityResult with REQUEST_CROP. */
    public void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        intent.putExtra(EXTRA_MAX_WIDTH, maxWidth);
        intent.putExtra(EXTRA_MAX_HEIGHT, maxHeight);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The Uri of the written image in a RESULT_OK result, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Why a RESULT_ERROR crop step failed, or null. */
    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** Look of the crop screen; this stand-in's screen shows nothing, so the colours are only kept. */
    public static class Options {

        private int statusBarColor;
        private int toolbarColor;

        public void setStatusBarColor(int color) {
            this.statusBarColor = color;
        }

        public void setToolbarColor(int color) {
            this.toolbarColor = color;
        }
    }
}
