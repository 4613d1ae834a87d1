/*
 * Wraps AddressDialogEngine's view in a dialog with no title bar and passes listener registration
 * straight through to the engine. Every show() first rewinds the engine to the province list and
 * then stretches the shown window to full width.
 */
package com.fenlenix.agriculturaltechnologycloud.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

/**
 * Missing from the first commit; written from its callers: a dialog that picks a region from the
 * region database (see AddressDialogEngine). The caller closes it in its listener with dismiss().
 */
public class AddressDialog extends Dialog {
    private final AddressDialogEngine engine;

    public AddressDialog(Context context, List<CityInfoBean> extraItems) {
        super(context);
        // Android accepts window features only before content is added, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        engine = new AddressDialogEngine(context, extraItems);
        setContentView(engine.getView());
    }

    public void setOnSaveItemClickListener(AddressDialogEngine.OnSaveItemClickListener listener) {
        engine.setOnSaveItemClickListener(listener);
    }

    public void setOnSaveItemClickListenerFull(AddressDialogEngine.OnSaveItemClickListenerFull listener) {
        engine.setOnSaveItemClickListenerFull(listener);
    }

    @Override
    public void show() {
        // Runs on every show, so a reopened dialog starts at the province list, not at the level
        // where the last pick left off.
        engine.reset();
        super.show();
        if (getWindow() != null) {
            // Full screen width, with height wrapping the header and list; set once the window is
            // shown.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the picker over the given screen. */
    public void showAddressDialog(Activity activity) {
        // Showing a dialog over a finishing activity can throw a window-token error, so in that
        // case nothing is shown.
        if (!activity.isFinishing()) {
            show();
        }
    }
}
