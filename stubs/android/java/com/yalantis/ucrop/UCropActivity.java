/*
 * Stand-in for the uCrop image cropper's screen (com.yalantis.ucrop): the registries reachable
 * for this build serve uCrop only for the old support library, so this small replacement for
 * androidx is built into the app from stubs/android/java. Declared in the app's manifest.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop step, without a view of its own: it reads the source image, scales it down to fit
 * the maximum size keeping its aspect (smaller images keep their size), writes it as PNG to the
 * destination and finishes with RESULT_OK and the destination Uri, or with
 * {@link UCrop#RESULT_ERROR} and the error when the image cannot be read or written.
 * The work is done in onCreate; decoding uses a sample size, so even camera photos are quick.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int maxWidth = in.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
        int maxHeight = in.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
        try {
            if (source == null) {
                throw new IllegalArgumentException("No image to crop");
            }
            if (destination == null) {
                throw new IllegalArgumentException("No destination for the cropped image");
            }
            Bitmap bitmap = scaled(read(source, maxWidth, maxHeight), maxWidth, maxHeight);
            write(bitmap, destination);
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
            setResult(RESULT_OK, result);
        } catch (Exception | OutOfMemoryError e) {
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_ERROR, e);
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }

    /** Decodes source, sampled down by a power of 2 while it stays at least the maximum size. */
    private Bitmap read(Uri source, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot read the image " + source);
        }
        int sample = 1;
        while ((maxWidth <= 0 || bounds.outWidth / (sample * 2) >= maxWidth)
                && (maxHeight <= 0 || bounds.outHeight / (sample * 2) >= maxHeight)
                && (maxWidth > 0 || maxHeight > 0)) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot read the image " + source);
        }
        return bitmap;
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + source);
        }
        return in;
    }

    /** bitmap scaled down to fit maxWidth x maxHeight (a limit of 0 or less is no limit). */
    private static Bitmap scaled(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / width);
        }
        if (maxHeight > 0 && height > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / height);
        }
        if (scale >= 1f) {
            return bitmap;
        }
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        if (maxWidth > 0) newWidth = Math.min(newWidth, maxWidth);
        if (maxHeight > 0) newHeight = Math.min(newHeight, maxHeight);
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /** Writes bitmap as PNG to a file Uri (making its folder) or to a content Uri. */
    private void write(Bitmap bitmap, Uri destination) throws IOException {
        OutputStream out;
        if (ContentResolver.SCHEME_FILE.equals(destination.getScheme())) {
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            out = new FileOutputStream(file);
        } else {
            out = getContentResolver().openOutputStream(destination);
            if (out == null) {
                throw new FileNotFoundException("Cannot write " + destination);
            }
        }
        try (OutputStream o = out) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, o)) {
                throw new IOException("Cannot write the image " + destination);
            }
        }
    }
}
