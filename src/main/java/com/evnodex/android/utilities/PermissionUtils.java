package com.evnodex.android.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Camera and storage permission checks and requests. Storage is requested WRITE first, as the
 * callers' onRequestPermissionsResult read permissions[0].
 */
public class PermissionUtils {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static boolean checkPermissionForCamera(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android 13 the storage permissions are never granted, so they are not waited for.
     */
    public static boolean checkPermissionForExternalStorage(Activity activity) {
        return Build.VERSION.SDK_INT >= 33
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestActivityPermissionForCamera(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    public static void requestActivityExternalStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, STORAGE, requestCode);
    }

    /**
     * Asked through the fragment, so the result reaches the fragment's onRequestPermissionsResult.
     */
    public static void requestFragmentExternalStoragePermissionForGallery(Fragment fragment, Activity activity, int requestCode) {
        fragment.requestPermissions(STORAGE, requestCode);
    }
}
