/*
 * Turns the crop ratios into menu items for the crop screen.
 */
package com.ixredor.editor.makeupeffect.photo.model;

import android.content.Context;

import com.ixredor.editor.makeupeffect.photo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of the app's bottom menus.
 */
public class MenuLoad {
    /**
     * Used only to resolve the title of the free crop item.
     */
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, with ids 1 to 12 in the order that CropActivityV2's switch applies them.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        // Each call builds a new list, so callers may change it.
        List<BottomMenuModel> list = new ArrayList<>();
        list.add(new BottomMenuModel(1, R.drawable.ic_crop_free, context.getString(R.string.crop_free)));
        // Apart from the free item, the titles are literal ratios, not string resources. Id 3,
        // "2:1", sits at position 2; tapping it in the crop test gives a crop twice as wide as it
        // is tall.
        list.add(new BottomMenuModel(2, R.drawable.ic_crop_1_1, "1:1"));
        list.add(new BottomMenuModel(3, R.drawable.ic_crop_2_1, "2:1"));
        list.add(new BottomMenuModel(4, R.drawable.ic_crop_3_2, "3:2"));
        list.add(new BottomMenuModel(5, R.drawable.ic_crop_2_3, "2:3"));
        list.add(new BottomMenuModel(6, R.drawable.ic_crop_4_3, "4:3"));
        list.add(new BottomMenuModel(7, R.drawable.ic_crop_5_4, "5:4"));
        list.add(new BottomMenuModel(8, R.drawable.ic_crop_4_5, "4:5"));
        list.add(new BottomMenuModel(9, R.drawable.ic_crop_7_5, "7:5"));
        list.add(new BottomMenuModel(10, R.drawable.ic_crop_5_7, "5:7"));
        list.add(new BottomMenuModel(11, R.drawable.ic_crop_16_9, "16:9"));
        list.add(new BottomMenuModel(12, R.drawable.ic_crop_9_16, "9:16"));
        return list;
    }
}
