/*
 * Plays one video full screen with JCVideoPlayerStandard, using a path, thumbnail, title and flag
 * passed in the intent. The flag decides whether the path and thumbnail are used as given (flag
 * 11) or are prefixed with the server's mobile base path (any other value, including a missing
 * extra). The back button and the system back key both go through the player first. Pausing the
 * activity releases every playing video.
 */
package com.fenlenix.agriculturaltechnologycloud.log.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayLogActivity extends AppCompatActivity {


    private JCVideoPlayerStandard mPlayer;

    private String url;
    private String titlestr;
    private String imgurl;
    /**
     * Defaults to -999 when the intent has no "flag" extra.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is drawn without the status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);

        mPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoview);

        mPlayer.backButton.setImageResource(R.drawable.back_icon);
        // Posted so the padding is applied after the button is attached and laid out.
        mPlayer.backButton.post(new Runnable() {
            @Override
            public void run() {
                mPlayer.backButton.setPadding(0,0,50,0);
            }
        });

        mPlayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayLogActivity.this.finish();
            }
        });


            getIntentData();

    }

    private void getIntentData() {

        url = getIntent().getStringExtra("path");
        imgurl = getIntent().getStringExtra("imgurl");
        titlestr = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag",-999);
        iniData();

    }

    private void iniData() {
        String videoUrl = "";
        String bgImgUrl = "";
        // A missing title falls back to "视频".
        if(TextUtils.isEmpty(titlestr)){
            titlestr="视频";
        }
        if(!TextUtils.isEmpty(url)){
            // Flag 11 takes the path and thumbnail as complete URLs. Every other flag, including
            // the -999 default, prefixes both with the server base path. If the path is empty, no
            // branch runs and videoUrl stays "".
            switch (flag){
                case 11:
                    videoUrl = url;
                    bgImgUrl=imgurl;
                    break;
                case -999:
                    videoUrl = "http://agri-cloud.example//mobile/"+url;
                    bgImgUrl="http://agri-cloud.example//mobile/"+imgurl;
                    break;
                default:
                    videoUrl = "http://agri-cloud.example//mobile/"+url;
                    bgImgUrl="http://agri-cloud.example//mobile/"+imgurl;
                    break;

            }
        }

        mPlayer.setUp(videoUrl, 2, titlestr);

        // The thumbnail is loaded only when a URL was built. With flag 11 and no "imgurl" extra,
        // this step is skipped.
        if(!TextUtils.isEmpty(bgImgUrl)){
            Picasso.with(this).load(bgImgUrl).into(mPlayer.thumbImageView);
        }

    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open. Only otherwise
        // does the default back behaviour run.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen loses the foreground, so audio does not
        // continue in the background.
        JCVideoPlayer.releaseAllVideos();
    }
}
