/*
 * Feeds a RecyclerView with bottom-menu category items, each showing the image and title from a
 * BottomMenuModel. A tap passes the tapped position to the listener, stores it as the selected
 * index and rebinds every row, so only that row gets the dark tint and shaded background. setSel
 * moves the highlight the same way from code, without calling the listener. The selected index
 * starts at -1, which matches no row, so nothing is highlighted until a tap or a setSel call.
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
import android.widget.TextView;

import com.ixredor.editor.makeupeffect.photo.Interface.bottomMenuItemClickListener;
import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.model.BottomMenuModel;

import java.util.List;

public class StickersCatMenuAdapter extends RecyclerView.Adapter<StickersCatMenuAdapter.GroceryViewHolder> {

    Context context;
    bottomMenuItemClickListener listener;
    /**
     * Selected row index; -1 equals no adapter position, so at first no row is drawn highlighted.
     */
    int pos = -1;
    private List<BottomMenuModel> BottomMenuList;

    public StickersCatMenuAdapter(Context mContext, List<BottomMenuModel> mBottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = mBottomMenuList;
        this.context = mContext;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final GroceryViewHolder mViewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);

        mViewHolder = new GroceryViewHolder(view);

        // The click listener is attached once per created holder and reads the holder's position
        // when the click happens, so it still reports the right row after the holder is recycled
        // for another item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is told first, then the highlight moves; a full
                // notifyDataSetChanged is used because both the previously selected row and the
                // new one must be redrawn.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, int position) {

        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        // Both branches set the tint and the background, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (pos == position) {
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_87));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_40));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Changes the highlight without calling the listener; an index outside 0 to size-1 leaves no
     * row highlighted.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }
}
