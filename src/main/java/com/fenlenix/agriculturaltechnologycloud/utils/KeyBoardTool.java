/*
 * A lazily created singleton that holds the InputMethodManager. It offers one call to show the
 * keyboard for a view and one to hide it for that view's window.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Missing from the first commit; written from its callers: shows and hides the soft keyboard. */
public class KeyBoardTool {
    private static KeyBoardTool instance;
    private InputMethodManager imm;

    private KeyBoardTool(Context context) {
        // Uses the application context, so the singleton does not hold on to the Activity it was
        // first requested from.
        imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * synchronized so two threads cannot each build an instance. Calls after the first ignore
     * their context argument.
     */
    public static synchronized KeyBoardTool getInstances(Context context) {
        if (instance == null) {
            instance = new KeyBoardTool(context);
        }
        return instance;
    }

    public void showKeyboard(View view) {
        // The view takes focus first, because showSoftInput acts on the view that has input focus.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(View view) {
        // A view not attached to a window has a null token, and nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
