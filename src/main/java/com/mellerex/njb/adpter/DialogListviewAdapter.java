/*
 * Adds nothing to DialogListviewNewAdapter; it passes the rows and the current position through,
 * so both names give the same dialog list.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers: the single-choice dialog list adapter, the same as DialogListviewNewAdapter (String rows, the current row marked). */

import android.content.Context;

public class DialogListviewAdapter extends DialogListviewNewAdapter {

    public DialogListviewAdapter(Context context, String[] list, int curPosition) {
        super(context, list, curPosition);
    }
}
