/*
 * Shows a question's pictures through the parent grid and can replace the full-size URLs with the
 * list of small copies.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.content.Context;

import java.util.List;

/** Missing from the first commit; written from its callers: the pictures of a listed question in its grid; the small copies are shown when the server sent them. */
public class NJGridImageAdapter extends GridImageAdapter {

    public NJGridImageAdapter(Context context, List<String> images) {
        super(context, images);
    }

    /** The small copies of the same pictures, in the same order; shown instead of the full ones. */
    public void setImages_small(List<String> imagesSmall) {
        // The swap happens only when both lists exist and have the same length, so positions still
        // line up; otherwise the full URLs stay. The refresh runs either way.
        if (imagesSmall != null && images != null && imagesSmall.size() == images.size()) {
            images = imagesSmall;
        }
        notifyDataSetChanged();
    }
}
