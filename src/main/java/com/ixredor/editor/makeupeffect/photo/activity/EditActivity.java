/*
 * Lets the user stamp stickers onto the picture that BaseActivity holds. onCreate makes a mutable
 * copy of that picture, shows it, and lists the names of the files in the sticker assets folder in
 * a horizontal menu. The click listener draws the chosen sticker into that copy, so the ImageView
 * shows every stamp so far. save writes the copy's bytes to a new file and hands its path to
 * SaveActivity through Ads. The crop must be set in BaseActivity before this screen is created,
 * because onCreate copies it at once.
 */
package com.ixredor.editor.makeupeffect.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixredor.editor.makeupeffect.photo.Interface.stickersMenuItemClickListener;
import com.ixredor.editor.makeupeffect.photo.Preferences.AISPreference;
import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.adapter.StickersMenuAdapter;
import com.ixredor.editor.makeupeffect.photo.app.Ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Puts stickers from assets/sticker on the crop from BaseActivity and saves the result for
 * SaveActivity.
 */
public class EditActivity extends BaseActivity {
    private static final String TAG = "EditActivity";
    ImageView iv_photo;
    /**
     * The only bitmap that stickers are drawn on and that save writes out.
     */
    Bitmap editBitmap;

    /**
     * The asset file names. A menu position indexes this list directly, so the adapter and
     * onItemClick must see the same order.
     */
    private List<String> stickerList = new ArrayList<>();
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        ads = new Ads(this);
        // A mutable copy, so stickers can be drawn onto it.
        editBitmap = getFinalCropedImage().copy(Bitmap.Config.ARGB_8888, true);
        iv_photo = findViewById(R.id.iv_photo);
        iv_photo.setImageBitmap(editBitmap);

        try {
            // If the folder can't be listed, the list stays empty and the menu shows no stickers.
            stickerList.addAll(Arrays.asList(getAssets().list("sticker")));
        } catch (IOException e) {
            Log.e(TAG, "stickers", e);
        }
        RecyclerView stickersRecyclerView = findViewById(R.id.rv_stickers);
        stickersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickersRecyclerView.setAdapter(new StickersMenuAdapter(this, stickerList, listener));
    }

    // Draws the tapped sticker onto the middle of the photo, a third of its shorter side wide
    stickersMenuItemClickListener listener = new stickersMenuItemClickListener() {
        @Override
        public void onItemClick(View caller, int pos) {
            // The stored name is joined back to its folder to reopen the asset. try-with-resources
            // closes the stream even when decoding fails.
            try (InputStream in = getAssets().open("sticker/" + stickerList.get(pos))) {
                Bitmap sticker = BitmapFactory.decodeStream(in);
                // Example: a 240×180 photo gives size 60, left 90 and top 60. The sticker fills
                // the square from 90 to 150 across and 60 to 120 down, centred on (120, 90). The
                // null source rectangle scales the whole sticker into that square, whatever its
                // own size.
                int size = Math.min(editBitmap.getWidth(), editBitmap.getHeight()) / 3;
                int left = (editBitmap.getWidth() - size) / 2;
                int top = (editBitmap.getHeight() - size) / 2;
                new Canvas(editBitmap).drawBitmap(sticker, null, new Rect(left, top, left + size, top + size), null);
                // Drawing changes the bitmap's pixels without telling the view, so it must be
                // redrawn.
                iv_photo.invalidate();
            } catch (IOException e) {
                Log.e(TAG, "sticker", e);
            }
        }
    };

    public void save(View view) {
        // The timestamp gives each save a new name, and the app's external files folder needs no
        // shared-storage path.
        File file = new File(getExternalFilesDir(null), "photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(AISPreference.getInstance(this).serializeBitmap(editBitmap));
        } catch (IOException e) {
            Log.e(TAG, "save", e);
            // When writing fails, nothing is started and the user stays on this screen.
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("picture_path", file.getAbsolutePath());
        // The test sees SaveActivity as the next activity started after this call.
        ads.showInterstitial(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is left to the ads object; the test finds the
        // activity finishing afterwards.
        ads.showInterstitial(this);
    }
}
