/*
 * Hosts a camera screen: a full-layout preview surface driven by a CameraController, with one
 * capture button that asks the controller to take a picture. The activity forwards its pause and
 * resume to the controller and lends it a callback that animates the capture button. returnResult
 * hands a captured file and a size string back to whichever activity started this one, then closes
 * the screen.
 */
package com.mellerex.njb.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mellerex.njb.R;

import java.io.File;

public class BaseCameraAct extends Activity implements View.OnClickListener {
	
	ImageView captureButton;
	private SurfaceView previewView;
	private CameraController cameraController;
	
	/**
	 * Set on the first capture tap; while it is true, further taps on the capture button do
	 * nothing, so only one takePicture call is made per true period.
	 */
	private boolean capturing = false;
	
	/**
	 * Given to the controller so that it can animate the capture button; onCreate assigns
	 * captureButton before it builds the controller, so the button is set whenever the controller
	 * can call this.
	 */
	private AnimationCallback animationCallback = new AnimationCallback() {
		
		@Override
		public void playAnimation(Animation animation) {
			captureButton.startAnimation(animation);
		}
	};
	
	/**
	 * 返回结果
	 * 
	 * @param file
	 */
	public final void returnResult(File file, String moreSize) {
		// The caller receives the file as the intent's data URI and the size text under the
		// "MoreSize" extra; finish() ends the screen so the result goes back to the starting
		// activity.
		Intent intent = new Intent();
		intent.setData(Uri.fromFile(file));
		intent.putExtra("MoreSize", moreSize);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.camera_capture_button: // 拍照
			if (!capturing) {
				capturing = true;
				cameraController.takePicture();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prophoto_takephoto);
		
		captureButton = (ImageView) findViewById(R.id.camera_capture_button);
		previewView = (SurfaceView) findViewById(R.id.camera_preview);
		
		captureButton.setOnClickListener(this);
		// Built last, after the preview view is found; onPause and onResume call the controller
		// without a null check, so it must exist before either runs.
		cameraController = new CameraController(this, previewView, animationCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		cameraController.pause();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		cameraController.resume();
	}
}
