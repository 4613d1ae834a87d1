/*
 * Shows a list of local image file paths as fixed-height, centre-cropped ImageViews built in code,
 * with each file loaded through Picasso. The path list is held by reference, so the caller changes
 * it and then calls the notify methods; a null list shows nothing.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/** Missing from the first commit; written from its caller SendFarmMessage_Activity: the picked photos (file paths) in a RecyclerView. */
public class ATPhotoAdapter extends RecyclerView.Adapter<ATPhotoAdapter.PhotoViewHolder> {
    private final Context context;
    private final ArrayList<String> photoPaths;

    public ATPhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are 80 dp tall; at density 3.0 this is 240 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        // These margins are raw pixels, not dp.
        params.setMargins(4, 4, 4, 4);
        imageView.setLayoutParams(params);
        return new PhotoViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // fit() waits for the view's measured size and decodes the file to that size rather than
        // in full; the placeholder shows until loading finishes or fails.
        Picasso.with(context).load(new File(photoPaths.get(position))).placeholder(R.drawable.pic_default_all).fit().centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    /**
     * The ImageView itself is the row view, so the holder keeps just that reference.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoViewHolder(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
