/*
 * Stand-in for JieCaoVideoPlayer 5.x JCVideoPlayerStandard, which no registry serves: the player
 * with a cover image (thumbImageView), a top bar with backButton and the title, and a start
 * button that hides the cover and plays the video.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

	public ImageView thumbImageView;
	public ImageView backButton;
	public TextView titleTextView;
	public ImageView startButton;

	public JCVideoPlayerStandard(Context context) {
		this(context, null);
	}

	public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbImageView = new ImageView(context);
		thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		thumbImageView.setBackgroundColor(Color.BLACK);
		addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout top = new LinearLayout(context);
		top.setGravity(Gravity.CENTER_VERTICAL);
		backButton = new ImageView(context);
		top.addView(backButton);
		titleTextView = new TextView(context);
		titleTextView.setTextColor(Color.WHITE);
		top.addView(titleTextView);
		addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		startButton = new ImageView(context);
		startButton.setImageResource(android.R.drawable.ic_media_play);
		startButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				thumbImageView.setVisibility(View.GONE);
				startButton.setVisibility(View.GONE);
				startVideo();
			}
		});
		addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** The first extra object is the title, as in the library. */
	@Override
	public boolean setUp(String url, int screen, Object... objects) {
		super.setUp(url, screen, objects);
		titleTextView.setText(objects != null && objects.length > 0 ? String.valueOf(objects[0]) : "");
		return true;
	}
}
