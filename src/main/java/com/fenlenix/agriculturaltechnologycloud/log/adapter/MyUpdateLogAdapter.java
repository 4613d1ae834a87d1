/*
 * UpdateLogAdapter with nothing of its own: the personal log screen gets exactly the shared log
 * list's behaviour.
 */
package com.fenlenix.agriculturaltechnologycloud.log.adapter;

import android.content.Context;

/** Missing from the first commit; written from its caller MyUpdateLogActivity: the user's own service logs, shown like every log list. */
public class MyUpdateLogAdapter extends UpdateLogAdapter {

    public MyUpdateLogAdapter(Context context) {
        super(context);
    }
}
