/*
 * Stand-in for JieCaoVideoPlayer 5.x (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer), which no
 * registry serves. A FrameLayout around a system VideoView: setUp() gives it the URL, startVideo()
 * plays it (only one player plays at a time) and releaseAllVideos() stops the one playing. There
 * is no full-screen mode, so backPress() never has anything to close and answers false.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

public abstract class JCVideoPlayer extends FrameLayout {

	private static JCVideoPlayer sPlaying;

	protected final VideoView videoView;
	public String url = "";
	public int currentScreen = -1;
	public Object[] objects;

	public JCVideoPlayer(Context context) {
		this(context, null);
	}

	public JCVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public boolean setUp(String url, int screen, Object... objects) {
		this.url = url;
		this.currentScreen = screen;
		this.objects = objects;
		return true;
	}

	public void startVideo() {
		releaseAllVideos();
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();
		sPlaying = this;
	}

	public static boolean backPress() {
		return false;
	}

	public static void releaseAllVideos() {
		if (sPlaying != null) {
			sPlaying.videoView.stopPlayback();
			sPlaying = null;
		}
	}
}
