/*
 * Lets the user crop an image given by path or content URI, then hands the cropped bitmap to
 * EditActivity through BaseActivity's static setter. onCreate runs initCrop first, which builds
 * the bottom ratio menu and looks up the views, so the save and close listeners and setCropLayout
 * find non-null views. The source bitmap is loaded synchronously with Universal Image Loader,
 * scaled to fit the main layout once it has been measured, and shown in the cropper. Tapping a
 * menu item scrolls it to the centre and sets a free or fixed aspect ratio chosen by the item's
 * id.
 */
package com.ixredor.editor.makeupeffect.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.ixredor.editor.makeupeffect.photo.Interface.bottomMenuItemClickListener;
import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.adapter.StickersCatMenuAdapter;
import com.ixredor.editor.makeupeffect.photo.app.Ads;
import com.ixredor.editor.makeupeffect.photo.constants.Constants;
import com.ixredor.editor.makeupeffect.photo.model.BottomMenuModel;
import com.ixredor.editor.makeupeffect.photo.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivityV2 extends AppCompatActivity {
    CropImageView iv_cropimage;
    RelativeLayout main_layout;
    RelativeLayout rl_cropper_layout, rl_cropresize;
    ImageView btnClose,btnSave;

    /**
     * Full-size decoded source; setCropLayout only ever displays a scaled copy of it.
     */
    Bitmap origBitmap;

    /**
     * Kept as a field so the click listener can scroll with a pixel offset.
     */
    LinearLayoutManager horizontalLayoutManager;

    private ImageLoader imageLoader;

    /**
     * Shared display options from Constants, passed to the synchronous load in onCreate.
     */
    public DisplayImageOptions options = Constants.options;

    private RecyclerView BottomMenuRecyclerView;
    /**
     * Backing list for the adapter; filled from MenuLoad after the adapter is attached, hence the
     * notifyDataSetChanged in loadMenu.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private StickersCatMenuAdapter mbottomMenuAdapter;

    private RelativeLayout ratio_free;
    private RelativeLayout ratio_1_1;
    private RelativeLayout ratio_16_9;
    private RelativeLayout ratio_9_16;
    private RelativeLayout ratio_3_2;

    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_v2);

        initCrop();
        ads = new Ads(getApplicationContext());
        // The loader must be initialised before loadImageSync below; initCrop has already fetched
        // the singleton.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null cropped image closes the screen without opening the editor.
                if (iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The cropped bitmap travels through BaseActivity's static setter, not through the
                // intent extras.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent editor = new Intent(CropActivityV2.this, EditActivity.class);
                // Ads holds the application context rather than this Activity, and starting an
                // activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                editor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ads.showInterstitial(editor);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        String path = getIntent().getStringExtra("imageuri");

        if (path.contains("content"))
            origBitmap = imageLoader.loadImageSync(path, options);
        else
            origBitmap = imageLoader.loadImageSync("file://" + path, options);

        // A null bitmap from a failed load leaves the cropper hidden, because setCropLayout
        // returns early.
        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap == null)
            return;
        // Posting defers the sizing until main_layout has been laid out, so getWidth and getHeight
        // give real sizes rather than 0.
        main_layout.post(new Runnable() {
            @Override
            public void run() {
                int newW, newH;

                // Compare aspect ratios: if the container is wider than the image, height limits
                // the fit, otherwise width does. Example: container 1080x1500 (0.72) with image
                // 4000x3000 (1.33) takes the else branch, newW 1080, newH 1080*3000/4000 = 810.
                if ((main_layout.getWidth() * 1.0f / main_layout.getHeight()) > (bitmap.getWidth() * 1.0f / bitmap.getHeight())) {
                    newH = main_layout.getHeight();
                    // Zero sizes finish the activity before the division below could divide by
                    // zero.
                    if (newH == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                        finish();
                        return;
                    }
                    // Integer maths truncates. Example: container 1200x1500 (0.8) against image
                    // 3000x4000 (0.75) lands here, newW = 1500*3000/4000 = 1125.
                    newW = newH * bitmap.getWidth() / bitmap.getHeight();
                } else {
                    newW = main_layout.getWidth();
                    if (newW == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                        finish();
                        return;
                    }
                    newH = newW * bitmap.getHeight() / bitmap.getWidth();

                }
                // The cropper is given this scaled copy, not origBitmap; filter false skips
                // bilinear filtering.
                final Bitmap bitmap_scale = Bitmap.createScaledBitmap(bitmap, newW, newH, false);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (newW, newH);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                // The wrapper is sized exactly to the scaled image and centred in its parent.
                rl_cropresize.setLayoutParams(params);

                iv_cropimage.setImageBitmap(bitmap_scale);
                // The cropper container is shown and raised only once an image has been set.
                rl_cropper_layout.setVisibility(View.VISIBLE);
                rl_cropper_layout.bringToFront();
            }
        });
    }


    /**
     * Must run before any view field is used; onCreate calls it ahead of the listener setup and
     * setCropLayout.
     */
    public void initCrop() {
        // loadMenu runs first and looks up the RecyclerView itself.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    /**
     * Attaches the adapter to the empty list, then adds the crop entries from MenuLoad and
     * notifies, so the adapter and the click listener read the same list instance by position.
     */
    private void loadMenu() {
        MenuLoad mMenuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new StickersCatMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivityV2.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(mMenuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    // Centers the tapped menu item and applies its aspect ratio to the cropper
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View caller, final int pos) {
            // The child position of the tapped view drives scrolling, while pos from the adapter
            // selects the menu entry.
            int itemPosition = BottomMenuRecyclerView.getChildPosition(caller);

            // Places the item's centre at the list's centre: list width 1080 and item width 200
            // give 540 - 100 = 440 px from the left edge.
            int int_width = BottomMenuRecyclerView.getWidth() / 2 - caller.getWidth() / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, int_width);
            // Ids map to ratios: 1 frees the frame, 2 to 12 lock it to width:height pairs such as
            // 16:9 for 11; any other id leaves the current setting.
            switch ((int) BottomMenuList.get(pos).getItemId()) {
                case 1: {
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                }
                case 2: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                }
                case 3: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                }
                case 4: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                }
                case 5: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                }
                case 6: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                }
                case 7: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                }
                case 8: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                }
                case 9: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                }
                case 10: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                }
                case 11: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                }
                case 12: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
                }

            }
        }
    };

    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
