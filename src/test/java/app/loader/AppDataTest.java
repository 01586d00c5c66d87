package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendato.product.primemobile.oob.mib.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void recordsTheInstalledVersionAndClearsTheAppData() throws Exception {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("1.0.0", AppPrefs.getInstance(application).savedVersion);

        SharedPreferences prefs = application.getSharedPreferences("22bf4d4b-d461-4322-ac10-0349930562b7",
                Context.MODE_PRIVATE);
        prefs.edit().putString("session", "x").commit();
        File folder = new File(application.getStorageDir(false), "pages");
        assertTrue(folder.mkdirs());
        new FileOutputStream(new File(folder, "page.json")).close();

        new ClearDataRunnable(application).run();

        assertTrue(prefs.getAll().isEmpty());
        assertFalse(folder.exists());
    }
}
