package com.privetix.aipaibase.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera or the gallery for a new avatar; the result comes back to the activity under
 * the given request code.
 */
public class ImagePicker {

    /**
     * Asks the camera to save the photo into a file of the app's cache and returns that file's
     * uri (the caller reads the photo from it when the result arrives).
     */
    public static Uri startCamera(Activity activity, int requestCode) {
        // Uses the external cache, or the internal cache when getExternalCacheDir gives null. The
        // timestamp gives each shot its own file name.
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "avatar_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // The uri comes back even when no camera app started. The file exists only once the camera
        // has written it.
        return uri;
    }

    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            // With no gallery app, the failure is only logged and no result arrives.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
