/*
 * Binds a list of ImageItem entries to RecyclerView cells. Each cell is inflated from
 * custom_image, Glide loads the item's URL into its ImageView, and a tap on the cell starts a
 * viewer activity for that item. The adapter keeps the caller's list reference and does not copy
 * it, so after the list changes, refresh must be called before the RecyclerView redraws. The
 * holder is a non-static inner class because its click handler reads the adapter's list and
 * context.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvozo.wallpaper.ultrahd.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    List<ImageItem> items;
    Context context;
    public ImageAdapter(List<ImageItem> items, Context context) {
        this.items = items;
        this.context = context;
    }
    /**
     * Same as the other constructor with the arguments swapped; both only store the references.
     */
    public ImageAdapter(Context context, List<ImageItem> items) {
        this(items, context);
    }
    /** Shows the list's current contents. */
    public void refresh() {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Read straight from the shared list, so an empty list shows no cells.
        return items.size();
    }
    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Glide.with(context).load(items.get(position).getUrl()).into(holder.imageView);

    }
    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the cell to the parent itself.
        View view = inflater.inflate(R.layout.custom_image, parent, false);
        return new ImageHolder(view);
    }

    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        public ImageHolder(View itemView) {
            super(itemView);
// The listener is on the whole cell, so a tap anywhere on it opens the viewer, not only a tap on
// the image.
itemView.setOnClickListener(this);
imageView = itemView.findViewById(R.id.imageview);
        }
        /**
         * Opens the full view for the tapped cell. "images" is the extra key ViewActivity reads
         * the URL from; a favourite opens ViewActivity2 with its file path in "images1".
         */
        public void onClick(View v) {
            ImageItem item = items.get(getAdapterPosition());
            Intent intent;
            if (item.path == null) {
                intent = new Intent(context, ViewActivity.class);
                intent.putExtra("images", item.getUrl());
            } else {
                intent = new Intent(context, ViewActivity2.class);
                intent.putExtra("images1", item.path);
            }
            context.startActivity(intent);
        }
    }
}
