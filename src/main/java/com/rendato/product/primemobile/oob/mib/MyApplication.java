package com.rendato.product.primemobile.oob.mib;

import android.app.Application;

import java.io.File;

import app.loader.AppPrefs;

/**
 * The application: records the installed version on start and knows the app's storage folder.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.getInstance(this);
    }

    /** The app's own files folder, on external storage when asked and available. */
    public String getStorageDir(boolean external) {
        File dir = external ? getExternalFilesDir(null) : null;
        return (dir != null ? dir : getFilesDir()).getAbsolutePath();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }
}
