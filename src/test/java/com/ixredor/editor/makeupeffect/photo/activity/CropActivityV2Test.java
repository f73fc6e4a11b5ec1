/*
 * Drives CropActivityV2 on Robolectric with a plain blue PNG. One test taps a ratio in the bottom
 * menu and checks the crop shape and the highlight. The others check that save hands the crop to
 * EditActivity and that close finishes the screen.
 */
package com.ixredor.editor.makeupeffect.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.ixredor.editor.makeupeffect.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityV2Test {

    /**
     * A PNG file of the given size, in one colour, as a gallery would hand it over by path.
     */
    static String pngFile(int width, int height) throws Exception {
        // One colour, so the crop's content doesn't matter, only its size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The file's path, not a content URI, goes in the "imageuri" extra.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private CropActivityV2 open() throws Exception {
        // 300×200 leaves room for both the wide and the tall ratios.
        Intent intent = new Intent().putExtra("imageuri", pngFile(300, 200));
        CropActivityV2 activity = Robolectric.buildActivity(CropActivityV2.class, intent).setup().get();
        // Runs the work posted to the main thread, so the image is loaded before the test reads
        // the crop.
        idleMainLooper();
        return activity;
    }

    @Test
    public void ratioTapFixesTheRatioAndMovesTheHighlight() throws Exception {
        CropActivityV2 activity = open();
        CropImageView cropper = activity.findViewById(R.id.iv_cropview);
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        // The twelve ratios that MenuLoad builds.
        assertEquals(12, menu.getAdapter().getItemCount());

        // Position 2 is "2:1", so the crop must be twice as wide as it is tall, within 0.05.
        menu.getChildAt(2).performClick();
        idleMainLooper();
        RectF crop = cropper.getActualCropRect();
        assertEquals(2f, crop.width() / crop.height(), 0.05f);
        int selected = activity.getResources().getColor(R.color.black_02);
        // Only the tapped row gets the selected colour; the first row loses it.
        assertEquals(selected, ((ColorDrawable) menu.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
        assertNotEquals(selected, ((ColorDrawable) menu.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
    }

    @Test
    public void saveHandsTheCropToEditActivity() throws Exception {
        CropActivityV2 activity = open();
        // Clearing the static first proves that this save set it, not an earlier test.
        BaseActivity.setFinalCropedImage(null);
        activity.findViewById(R.id.saveBtn).performClick();

        // The started activity is read from the application's shadow.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(BaseActivity.getFinalCropedImage().getWidth() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishes() throws Exception {
        CropActivityV2 activity = open();
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
