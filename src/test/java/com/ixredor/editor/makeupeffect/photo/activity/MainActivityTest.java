/*
 * Checks that MainActivity's gallery button asks for a picture, that a cancelled pick opens
 * nothing, and that a picked URI reaches CropActivityV2 as a string extra.
 */
package com.ixredor.editor.makeupeffect.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixredor.editor.makeupeffect.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aPickedPictureOpensCropAndACancelledPickNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result data is null here; it is never read because the RESULT_OK check fails first.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.btn_gallery).performClick();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The button is pressed again, since each pick request is taken off the shadow's queue
        // once it is read.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivityV2.class.getName(), crop.getComponent().getClassName());
        // The URI travels as text, and CropActivityV2 reads it from the "imageuri" extra.
        assertEquals(picture.toString(), crop.getStringExtra("imageuri"));
    }
}
