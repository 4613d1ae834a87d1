/*
 * A picture grid that starts empty and receives its URLs later through setPicsBeen.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Missing from the first commit; written from its callers: the pictures of a question on its detail screen. */
public class NewGridImgAdapter extends GridImageAdapter {

    public NewGridImgAdapter(Context context) {
        super(context, new ArrayList<String>());
    }

    public void setPicsBeen(List<String> pics) {
        // The list is stored as given, and null shows no cells because getCount treats null as
        // empty.
        this.images = pics;
        notifyDataSetChanged();
    }
}
