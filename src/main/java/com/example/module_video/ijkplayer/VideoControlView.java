/*
 * Wraps an Android VideoView with a play/pause button, a seek bar and an elapsed/total time label.
 * start(url) loads and plays a stream and restarts a self-repeating Runnable that copies position
 * and duration into the bar and label once a second; cancelTimer stops it. Moving the bar by hand
 * seeks the video. setFullScreen and setNormalScreen change only this view's layout height.
 */
package com.example.module_video.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.module_video.R;

/**
 * 视频播放控件: the device's VideoView plays the stream; a play/pause button, a progress bar that
 * seeks, and the time, refreshed each second while the timer runs.
 */
public class VideoControlView extends FrameLayout {

    /**
     * Public so the owning screen can attach listeners and read the position directly.
     */
    public VideoView videoView;
    private ImageView playIv;
    private SeekBar progressSb;
    private TextView timeTv;

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // Reading the duration on every tick picks it up once the stream knows it.
            progressSb.setMax(videoView.getDuration());
            progressSb.setProgress(videoView.getCurrentPosition());
            timeTv.setText(format(videoView.getCurrentPosition()) + "/" + format(videoView.getDuration()));
            // Re-posts itself through the view's handler, so it keeps running until
            // removeCallbacks.
            postDelayed(this, 1000);
        }
    };

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_control_view, this);
        videoView = findViewById(R.id.videoView);
        playIv = findViewById(R.id.playIv);
        progressSb = findViewById(R.id.progressSb);
        timeTv = findViewById(R.id.timeTv);
        playIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                // After toggling, the button's selected state follows the player's real playing
                // state.
                playIv.setSelected(videoView.isPlaying());
            }
        });
        progressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The timer's setProgress arrives with fromUser
                // false, so it does not seek the video back.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void start(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playIv.setSelected(true);
        // Cancels before posting, so repeated start calls still leave just one timer running.
        cancelTimer();
        post(timer);
    }

    public void cancelTimer() {
        removeCallbacks(timer);
    }

    public void setFullScreen() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setNormalScreen(int height) {
        setHeight(height);
    }

    private void setHeight(int height) {
        // Needs existing layout params, so the view must already be inside a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    private static String format(int ms) {
        // A negative value, such as a duration of -1 that is not yet known, becomes "00:00".
        // 125000 ms gives "02:05", and minutes do not wrap into hours: 3725000 ms gives "62:05".
        int seconds = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
