package com.ixredor.editor.makeupeffect.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixredor.editor.makeupeffect.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Runs EditActivity on a white 240×180 crop. It checks that a sticker tap changes the centre but
 * not a corner, that save writes a file and opens SaveActivity, and that back finishes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Test
    public void stickerTapDrawsOnThePhotoSaveOpensSaveActivityAndBackFinishes() {
        // At 240×180 the sticker square runs from 90 to 150 across and 60 to 120 down. (120, 90)
        // falls inside it and (5, 5) outside.
        Bitmap crop = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.WHITE);
        BaseActivity.setFinalCropedImage(crop);
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);
        idleMainLooper();
        // The shown bitmap is the one stickers are drawn on, so the clicks below change it
        // directly.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        assertEquals(crop.getWidth(), shown.getWidth());
        assertEquals(Color.WHITE, shown.getPixel(120, 90));

        RecyclerView stickers = activity.findViewById(R.id.rv_stickers);
        // This needs at least one sticker asset whose centre pixel isn't white.
        stickers.getChildAt(0).performClick();
        assertNotEquals(Color.WHITE, shown.getPixel(120, 90));
        assertEquals(Color.WHITE, shown.getPixel(5, 5));

        activity.findViewById(R.id.btn_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty file at the passed path shows the bytes were written.
        assertTrue(new File(next.getStringExtra("picture_path")).length() > 0);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
