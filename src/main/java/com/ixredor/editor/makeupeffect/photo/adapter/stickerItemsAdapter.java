package com.ixredor.editor.makeupeffect.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {

    /**
     * Display options are read from Constants.optionsadapter once, when the adapter is built.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    int pos;
    Context context;
    String path;
    private LayoutInflater inflater;
    private ImageLoader imageLoader; // Universal Image Loader
    private List<String> items;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // The items list is created by the first addList call, so getCount needs addList to have
        // run at least once.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View vi = convertView;
        // A cell is inflated only when no recycled view is given; in both cases the holder is then
        // read back from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.sticker_item, null);
            holder.image = vi.findViewById(R.id.ivSticker);

            vi.setTag(holder);
        }
        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
        holder = (ViewHolder) vi.getTag();
        // All four loading callbacks are empty, so the outcome of a load changes nothing else in
        // the cell.
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        // Tagging the image with its file name lets code that gets the view know which sticker it
        // displays.
        holder.image.setTag(items.get(position));
        return vi;
    }

    /**
     * Empties the list in place; getList returns this same object, so a caller holding it sees it
     * empty too.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    /**
     * A non-empty existing list is cleared and refilled in place, so a reference from getList
     * follows the new contents; a null or empty list is replaced by a new ArrayList.
     */
    public void addList(List<String> items) {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }

        // The entries are copied into the adapter's own list, so later changes to the passed list
        // do not reach the adapter.
        this.items.addAll(items);


        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    /**
     * Only stores the index; no refresh is triggered.
     */
    public void setSel(int pos) {
        this.pos = pos;
    }

    static class ViewHolder {
        public ImageView image;
    }
}
