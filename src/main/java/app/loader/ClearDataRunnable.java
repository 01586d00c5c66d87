package app.loader;

import android.content.Context;

import com.rendato.product.primemobile.oob.mib.MyApplication;

import java.io.File;

public final class ClearDataRunnable implements Runnable {

    private MyApplication application;

    public ClearDataRunnable(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // Removes every key of this preferences file synchronously, before the storage directory
        // tree is deleted.
        application.getSharedPreferences("22bf4d4b-d461-4322-ac10-0349930562b7",
                Context.MODE_PRIVATE).edit().clear().commit();
        MyApplication.deleteRecursive(new File(application.getStorageDir(false)));
    }
}
