/*
 * Feeds a RecyclerView with sticker thumbnails, where each list entry is a file name that
 * Universal Image Loader loads from the sticker folder in the app's assets. A tap reports the
 * position to the listener, stores it as the selected index and rebinds every row, so only that
 * row gets the sticker highlight background. setSel changes the highlight from code without
 * notifying the listener. The constructor initialises the shared loader singleton with a default
 * configuration before any bind asks it to display an image.
 */
package com.ixredor.editor.makeupeffect.photo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixredor.editor.makeupeffect.photo.Interface.stickersMenuItemClickListener;
import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {

    DisplayImageOptions options;
    Context context;
    stickersMenuItemClickListener listener;
    /**
     * Selected position; -1 matches no row, so no thumbnail starts out highlighted.
     */
    int pos = -1;
    private List<String> stickerList;
    private ImageLoader imageLoader;

    public StickersMenuAdapter(Context mContext, List<String> mStickerList, stickersMenuItemClickListener listener) {
        options = Constants.optionsadapter;
        this.stickerList = mStickerList;
        this.context = mContext;
        this.listener = listener;
        imageLoader = ImageLoader.getInstance();

        // The loader must be initialised before displayImage runs in onBindViewHolder; getInstance
        // returns the one shared loader, so every adapter built here initialises that same object.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final GroceryViewHolder mViewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);

        mViewHolder = new GroceryViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read from the holder at click time, so a recycled holder reports
                // the row it shows now.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, int position) {


        imageLoader.displayImage("assets://sticker/" + stickerList.get(position), holder.imageView, options);
        // The background is set in both branches so a recycled row loses any earlier highlight.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }
}
