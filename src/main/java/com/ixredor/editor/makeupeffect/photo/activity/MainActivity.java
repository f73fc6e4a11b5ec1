package com.ixredor.editor.makeupeffect.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.app.CalledClass;
import com.ixredor.editor.makeupeffect.photo.customlibs.rateme.RateMeDialogTimer;

/**
 * The launcher: picks a picture from the gallery and opens it in CropActivityV2.
 */
public class MainActivity extends BaseActivity {
    /**
     * The request code that onActivityResult matches on.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The launch is counted before RateUs asks the timer whether to offer the dialog.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);
    }

    public void gallery(View view) {
        // Opens the gallery picker; its result comes back to onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    /**
     * A cancelled pick opens nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            Intent crop = new Intent(this, CropActivityV2.class);
            // The picture's URI goes as a string under "imageuri", the key CropActivityV2 reads.
            crop.putExtra("imageuri", data.getData().toString());
            startActivity(crop);
        }
    }
}
