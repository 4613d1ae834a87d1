/*
 * A single-method callback through which CameraController asks its host to play an animation.
 */
package com.mellerex.njb.activity.camera;

// Missing from the first commit; written from its callers (BaseCameraAct): plays the capture button's animation.

import android.view.animation.Animation;

public interface AnimationCallback {
	void playAnimation(Animation animation);
}
