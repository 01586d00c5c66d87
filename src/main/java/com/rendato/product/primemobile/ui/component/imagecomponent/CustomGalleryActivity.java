package com.rendato.product.primemobile.ui.component.imagecomponent;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.bankmandiri.oobmib.R;

import java.util.ArrayList;

import app.loader.ChoiceItem;
import app.loader.GalleryAdapter;
import app.loader.GalleryDoneListener;
import app.loader.GalleryLoader;
import app.loader.GalleryPickListener;
import app.loader.GallerySelectionListener;

/**
 * Shows the device's images in a grid. One tap returns that image's path ("single_path"); with
 * Intent.EXTRA_ALLOW_MULTIPLE taps select images and the button returns their paths ("all_path").
 */
public class CustomGalleryActivity extends Activity {

    public GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        boolean multiple = getIntent().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        adapter = new GalleryAdapter(this);
        adapter.multiSelect = multiple;
        GridView grid = (GridView) findViewById(R.id.gridGallery);
        grid.setAdapter(adapter);
        View done = findViewById(R.id.btnGalleryOk);
        if (multiple) {
            grid.setOnItemClickListener(new GallerySelectionListener(this));
            done.setOnClickListener(new GalleryDoneListener(this));
        } else {
            grid.setOnItemClickListener(new GalleryPickListener(this));
            done.setVisibility(View.GONE);
        }
        new GalleryLoader(this).start();
    }

    /** The images of the media store, oldest first. */
    public static ArrayList<ChoiceItem> getGalleryItems(CustomGalleryActivity activity) {
        ArrayList<ChoiceItem> items = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media._ID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChoiceItem item = new ChoiceItem();
                item.path = cursor.getString(0);
                items.add(item);
            }
            cursor.close();
        }
        return items;
    }

    public static void onGalleryItemsLoaded(CustomGalleryActivity activity) {
        activity.findViewById(R.id.galleryProgress).setVisibility(View.GONE);
    }
}
