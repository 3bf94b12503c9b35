package com.galrolin.matatiele.helper;

import android.content.Context;
import android.net.Uri;
import android.util.Patterns;

import com.galrolin.matatiele.network.MatatieleConfig;

import droidninja.filepicker.utils.ContentUriUtils;

import java.net.URISyntaxException;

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
     * The filesystem path behind a Uri, as the file picker's ContentUriUtils finds it: a file Uri,
     * such as the cropper's output, gives its own path; a content Uri is looked up in its provider.
     * Returns null when no path is known.
     */
    public String getPath(Context context, Uri uri) {
        try {
            return ContentUriUtils.INSTANCE.getFilePath(context, uri);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
