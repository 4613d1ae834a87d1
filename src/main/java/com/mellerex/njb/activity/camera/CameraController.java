/*
 * Drives the device camera behind a SurfaceView. resume opens it and starts the preview, and pause
 * stops and releases it. surfaceCreated attaches the preview again, because resume may run before
 * the surface exists. takePicture plays a fade, writes the JPEG bytes to a timestamped file under
 * Common.PHOTO_AUDIO_PATH and passes the file to returnResult. The camera field is the shared
 * state: null means nothing is open, and takePicture then does nothing. Callers must pair each
 * resume with a pause.
 */
package com.mellerex.njb.activity.camera;

// Missing from the first commit; written from its callers (BaseCameraAct): previews the back camera in a
// SurfaceView, takes a picture into the app's photo folder and hands the file back through returnResult.

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AlphaAnimation;

import com.mellerex.njb.constants.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraController implements SurfaceHolder.Callback {
	private final BaseCameraAct activity;
	private final SurfaceView preview;
	private final AnimationCallback animationCallback;
	private Camera camera;

	public CameraController(BaseCameraAct activity, SurfaceView preview, AnimationCallback animationCallback) {
		this.activity = activity;
		this.preview = preview;
		this.animationCallback = animationCallback;
		preview.getHolder().addCallback(this);
	}

	public void resume() {
		try {
			// Camera.open() takes the first back-facing camera and returns null when there is
			// none; any exception, such as the camera being busy, also leaves the field null.
			camera = Camera.open();
			if (camera != null) {
				camera.setPreviewDisplay(preview.getHolder());
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
			camera = null;
		}
	}

	public void pause() {
		if (camera != null) {
			camera.stopPreview();
			// Releasing frees the camera for other apps; clearing the field makes takePicture and
			// surfaceCreated ignore it until the next resume.
			camera.release();
			camera = null;
		}
	}

	public void takePicture() {
		if (camera == null) return;
		// The animation starts before the capture, as feedback while the shutter works.
		animationCallback.playAnimation(new AlphaAnimation(1f, 0.3f));
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera c) {
				File dir = new File(Common.PHOTO_AUDIO_PATH);
				dir.mkdirs();
				// Files are named by the current millisecond, e.g. 1400000000000.jpg.
				File file = new File(dir, System.currentTimeMillis() + ".jpg");
				try (FileOutputStream out = new FileOutputStream(file)) {
					out.write(data);
				} catch (IOException e) {
					e.printStackTrace();
					// On a write failure no result is returned, so the host gets nothing for this
					// shot.
					return;
				}
				activity.returnResult(file, "");
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
