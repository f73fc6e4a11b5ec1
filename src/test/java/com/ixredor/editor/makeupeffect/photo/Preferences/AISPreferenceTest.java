/*
 * Checks that AISPreference turns a bitmap into bytes and back, maps null to null, and removes its
 * stored files by key or all at once.
 */
package com.ixredor.editor.makeupeffect.photo.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode lets the bitmaps hold real pixels, so colours survive the round trip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AISPreferenceTest {

    @Test
    public void pngRoundTripNullRemoveAndClear() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(context);
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 2, Color.RED);
        // The size and one red pixel are checked after converting to bytes and back.
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertEquals(4, back.getWidth());
        assertEquals(Color.RED, back.getPixel(1, 2));
        assertNull(preference.deserializeBitmap(null));

        // The folder name is the one AISPreference stores under. Keys map to files named with
        // ".txt" added.
        File dir = new File(context.getExternalFilesDir(null), "aisPreferece");
        File a = new File(dir, "a.txt");
        File b = new File(dir, "b.txt");
        assertTrue(a.createNewFile() && b.createNewFile());
        // A key with no file is passed too, to show it is skipped without error while only a.txt
        // is deleted.
        preference.remove("a", "missing");
        assertFalse(a.exists());
        assertTrue(b.exists());
        preference.clear();
        // clear empties the folder but leaves it in place, since listFiles still returns an array.
        assertEquals(0, dir.listFiles().length);
    }
}
