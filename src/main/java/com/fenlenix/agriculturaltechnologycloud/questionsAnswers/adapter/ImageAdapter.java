/*
 * Shows a form's photos as a RecyclerView grid, with a delete badge on each photo and an optional
 * add cell at the end. The photo list passed in is kept and changed in place, so the caller's list
 * and this adapter share one object. residuenumber, the number of photos still allowed, controls
 * both whether the add cell appears and the picker's limit. It starts as maxCount minus the
 * initial photos, is recomputed after each delete, and can be overwritten through
 * setResiduenumber.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * Missing from the first commit; written from its callers: the picked photos of a form in a
 * RecyclerView. Each photo has a "×" that removes it and reports the remaining list to the
 * DeleteListener. With showAdd, a last "+" cell opens the photo picker (result code
 * PhotoPicker.REQUEST_CODE to the activity) for the residue number of photos still allowed.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.PhotoHolder> {
    /**
     * Photo cells come first; the add cell, when present, is always the last position.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private final ArrayList<String> photos;
    private final Context context;
    private final Activity activity;
    private final int maxCount;
    private final boolean showAdd;
    private int residuenumber;
    private DeleteListener deleteListener;

    public interface DeleteListener {
        void delete(ArrayList<String> list);
    }

    public ImageAdapter(ArrayList<String> photos, Context context, Activity activity, int maxCount, boolean showAdd) {
        // A null list is replaced by an empty one so the size checks below never see null.
        // Otherwise deletes edit the caller's own list.
        this.photos = photos == null ? new ArrayList<String>() : photos;
        this.context = context;
        this.activity = activity;
        this.maxCount = maxCount;
        this.showAdd = showAdd;
        // With maxCount 9 and 3 photos this gives 6. A list longer than maxCount makes it
        // negative, which hides the add cell.
        this.residuenumber = maxCount - this.photos.size();
    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /** How many more photos may be added. */
    public void setResiduenumber(int residuenumber) {
        // The value is used as given, and a value of 0 or less hides the add cell on the refresh
        // that follows.
        this.residuenumber = residuenumber;
        notifyDataSetChanged();
    }

    private boolean hasAddCell() {
        // All three conditions must hold. With maxCount 9 and 9 photos there is no add cell, even
        // if residuenumber is still positive.
        return showAdd && residuenumber > 0 && photos.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        // The one extra position is past the last photo, so getItemViewType maps it to TYPE_ADD.
        return photos.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < photos.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types build the same cell, and binding decides whether the delete badge shows.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        FrameLayout cell = new FrameLayout(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        // These margins are raw pixels, not dp.
        params.setMargins(4, 4, 4, 4);
        cell.setLayoutParams(params);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x80000000);
        delete.setGravity(Gravity.CENTER);
        // The badge is a square a quarter of the cell height, pinned top right. An 80 dp cell at
        // density 2.0 is 160 px, giving a 40 px badge.
        cell.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.RIGHT));
        return new PhotoHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // Holders are recycled across both types, so each branch sets the badge visibility and
        // click listeners it needs.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.delete.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.add_photo_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker limit is residuenumber as read at tap time. The result goes to
                    // the activity's onActivityResult, not to this adapter.
                    PhotoPicker.builder()
                            .setPhotoCount(residuenumber)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(activity, PhotoPicker.REQUEST_CODE);
                }
            });
            // The add cell shows only its fixed picture, so photo loading is skipped.
            return;
        }
        String path = photos.get(position);
        // Web addresses load as URLs, and everything else is loaded as a local file path.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            Picasso.with(context).load(path).placeholder(R.drawable.pic_default_all).fit().centerCrop().into(holder.image);
        } else {
            Picasso.with(context).load(new File(path)).placeholder(R.drawable.pic_default_all).fit().centerCrop().into(holder.image);
        }
        // Clears any picker listener left on a holder that earlier showed the add cell.
        holder.itemView.setOnClickListener(null);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the position bound earlier goes stale
                // after other deletes.
                int index = holder.getAdapterPosition();
                // NO_POSITION (-1), or an index past the end, is ignored.
                if (index < 0 || index >= photos.size()) {
                    return;
                }
                photos.remove(index);
                // Deleting frees a slot. With maxCount 9, going from 9 photos to 8 sets 1, and the
                // add cell comes back.
                residuenumber = maxCount - photos.size();
                // A full refresh is needed because both the photo positions and the presence of
                // the add cell may change.
                notifyDataSetChanged();
                if (deleteListener != null) {
                    // The listener gets the adapter's own list, not a copy, so changing that list
                    // also changes what this adapter shows.
                    deleteListener.delete(photos);
                }
            }
        });
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        PhotoHolder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
