package com.ixredor.editor.makeupeffect.photo.model;

/**
 * One item of a bottom menu: its id, its image resource and its title.
 */
public class BottomMenuModel {
    /**
     * Ids from MenuLoad start at 1, so an id is not the item's list position.
     */
    private long itemId;
    private int image;
    private String title;

    public BottomMenuModel(long itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public long getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
