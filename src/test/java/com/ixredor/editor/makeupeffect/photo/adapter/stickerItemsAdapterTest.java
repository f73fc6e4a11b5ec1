/*
 * Binds the sticker asset folder through stickerItemsAdapter into a GridView attached to a live
 * activity. It then checks that each file name in the folder gets one cell, in list order, whose
 * ivSticker view is tagged with that name.
 */
package com.ixredor.editor.makeupeffect.photo.adapter;

import android.app.Activity;
import android.widget.GridView;

import com.ixredor.editor.makeupeffect.photo.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class stickerItemsAdapterTest {

    @Test
    public void showsAFoldersStickersEachTaggedWithItsFileName() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Initializes the shared ImageLoader singleton before any cell is bound, as the library
        // requires before it displays images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        List<String> stickers = Arrays.asList(activity.getAssets().list("sticker"));
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setpath("sticker");
        adapter.addList(stickers);
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Runs the pending layout pass so the grid creates its child views.
        idleMainLooper();

        // A GridView only creates children for cells on screen, so this count check holds only
        // while every sticker fits at once.
        assertEquals(stickers.size(), grid.getChildCount());
        for (int i = 0; i < stickers.size(); i++) {
            assertEquals(stickers.get(i), grid.getChildAt(i).findViewById(R.id.ivSticker).getTag());
        }
    }
}
