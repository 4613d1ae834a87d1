/*
 * Extends GridImageAdapter so that getItem prefers the small copy at the same index, which also
 * changes what the base class loads for each cell.
 */
package com.fenlenix.agriculturaltechnologycloud.log.adapter;

import android.content.Context;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.GridImageAdapter;

import java.util.List;

/**
 * Missing from the first commit; written from its callers: the pictures of a log or an
 * agricultural-condition post in a grid. The small copies (may be null) are shown when there is
 * one for each picture.
 */
public class UpdateLOgGridImageAdapter extends GridImageAdapter {
    private final List<String> picsSmall;

    public UpdateLOgGridImageAdapter(Context context, List<String> pics, List<String> picsSmall) {
        super(context, pics);
        this.picsSmall = picsSmall;
    }

    @Override
    public String getItem(int position) {
        // Used only with exactly one small copy per picture, so index i is the copy of picture i;
        // for example, 3 pictures with 2 small copies falls back to the full pictures for all
        // three.
        if (picsSmall != null && picsSmall.size() == getCount()) {
            return picsSmall.get(position);
        }
        return super.getItem(position);
    }
}
