package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.bankmandiri.oobmib.R;
import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

    private final List<String> paths = new ArrayList<>();

    @Before
    public void mediaStoreHoldsThreeImages() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"a.jpg", "b.png", "c.jpg"}) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            image.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith("png") ? "image/png" : "image/jpeg");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                paths.add(row.getString(0));
            }
        }
    }

    private CustomGalleryActivity open(Intent intent) throws InterruptedException {
        CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && gallery.adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, gallery.adapter.getCount());
        return gallery;
    }

    private void tap(CustomGalleryActivity gallery, int position) {
        GridView grid = gallery.findViewById(R.id.gridGallery);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void picksOneImage() throws InterruptedException {
        CustomGalleryActivity gallery = open(new Intent());
        tap(gallery, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(paths.get(1), shadowOf(gallery).getResultIntent().getStringExtra("single_path"));
    }

    @Test
    public void picksSeveralImages() throws InterruptedException {
        CustomGalleryActivity gallery = open(new Intent().putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        tap(gallery, 0);
        tap(gallery, 1);
        tap(gallery, 2);
        tap(gallery, 1);
        gallery.findViewById(R.id.btnGalleryOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertArrayEquals(new String[]{paths.get(0), paths.get(2)},
                shadowOf(gallery).getResultIntent().getStringArrayExtra("all_path"));
    }
}
