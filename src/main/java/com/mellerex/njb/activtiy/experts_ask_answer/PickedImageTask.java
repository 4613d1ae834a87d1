/*
 * Compresses the photo held by ExpertsAskQuestionAct's imagePicker on a background thread, then,
 * on the UI thread, appends the path to imagePaths and adds a view for it; a null path from
 * compression adds nothing.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.os.AsyncTask;

/**
 * Missing from the first commit; written from its callers (ExpertsAskQuestionAct.onActivityResult, on
 * the camera's result): compresses the photo off the UI thread, then adds it and its thumbnail.
 */
final class PickedImageTask extends AsyncTask<Void, Void, String> {
    final ExpertsAskQuestionAct activity;

    PickedImageTask(ExpertsAskQuestionAct activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return activity.imagePicker.compressPhoto();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            activity.imagePaths.add(path);
            // size minus one is the index of the path just appended.
            activity.addImageView(activity.imagePaths.size() - 1);
        }
    }
}
