/*
 * Plays the video whose address arrives in the "URL" intent extra, in a VideoControlView with the
 * status bar hidden. Playback and the control timer stop in onStop and start again from the same
 * address in onRestart. A configuration change switches the view between full screen and a saved
 * normal height. The back key first turns landscape into portrait before it finishes the activity.
 */
package com.example.module_video.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_video.R;
import com.example.module_video.ijkplayer.VideoControlView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

@Route(path = "/video/BannerVideoPlayActivity")
public class BannerVideoPlayActivity extends AppCompatActivity {

    private String URL = "";
    private VideoControlView bannerVideoView;
    /**
     * The player's normal-screen height, measured once on the first landscape change. While it is
     * still 0, a portrait change passes 0 to setNormalScreen.
     */
    private int hight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_video_play);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Playback and the control timer stop whenever the activity is hidden. onRestart starts
        // both again on return.
        bannerVideoView.videoView.stopPlayback();

        bannerVideoView.cancelTimer();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        bannerVideoView.start(URL);
    }
    private void initView(){
        bannerVideoView = (VideoControlView) findViewById(R.id.bannerVideoView);
    }
    private void initData() {
        if(getIntent()!=null){
            // With no "URL" extra, getStringExtra returns null. That null replaces the empty
            // default, and start receives null.
            URL = getIntent().getStringExtra("URL");
        }
        bannerVideoView.start(URL);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
//      横屏 newConfig.orientation=2
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(hight == 0) {
                // Read before setFullScreen resizes the view, so it records the portrait size.
                // Later rotations keep this first value.
                hight = bannerVideoView.getMeasuredHeight();
            }
            bannerVideoView.setFullScreen();
        } else {
            bannerVideoView.setNormalScreen(hight);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is skipped in both orientations, and returning false reports the
        // key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int current = getResources().getConfiguration().orientation;
            if (current == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else if (current == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
