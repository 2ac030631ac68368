/*
 * Stand-in for the multi-image-selector library (me.nereo.multi_image_selector), which is not
 * served: the builder the app calls to start the picker screen, MultiImageSelectorActivity.
 * The picked paths come back in the result extra "select_result" (an ArrayList<String>).
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public final class MultiImageSelector {

    private boolean showCamera = true;
    private int count = 9;
    private boolean multi = true;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The stand-in has no camera cell; the flag is passed on for completeness of the request. */
    public MultiImageSelector showCamera(boolean show) {
        this.showCamera = show;
        return this;
    }

    /** The most pictures the user may pick. */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several pictures may be picked. */
    public MultiImageSelector multi() {
        this.multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, multi ? MultiImageSelectorActivity.MODE_MULTI : MultiImageSelectorActivity.MODE_SINGLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
