/*
 * Shows a party-anniversary greeting card with looping background music. onCreate binds the views
 * in initViews, which starts the music and reads the CheckPartyDateBean from the intent. It then
 * loads the avatar from the portal host plus the bean's image path, and fills the name and
 * greeting texts with the party date reformatted by changeTimeFormat. The player stays in
 * mMediaPlayer until onDestroy calls stopVoice to stop and release it.
 */
package com.example.module.main.anniversary;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.module.common.base.BaseActivity;
import com.example.module.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ECardActivity extends BaseActivity {

    private TextView contentTv;
    private TextView nameTv;
    private TextView headNameTv;
    private ImageView headerIv;
    private ImageView musicPlayIv;

    private CheckPartyDateBean checkPartyDateBean;

    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecard);
        initViews();
        initListener();
    }

    public void initViews() {
        musicPlayIv = (ImageView) findViewById(R.id.musicPlayIv);
        headerIv = (ImageView) findViewById(R.id.headerIv);
        headNameTv = (TextView) findViewById(R.id.headNameTv);
        nameTv = (TextView) findViewById(R.id.nameTv);
        contentTv = (TextView) findViewById(R.id.contentTv);

        if(getIntent() != null){
            playMusic();
            // The extra key must match the one used by the screen that starts this activity; the
            // bean is dereferenced right after, so the extra has to be present.
            checkPartyDateBean = (CheckPartyDateBean) getIntent().getSerializableExtra("CheckPartyDateBean");
            // Img is appended directly to the host, so it has to be a path beginning with a slash;
            // if loading fails the bundled avatar drawable is shown instead.
            Glide.with(this).load("https://www.portal.example" + checkPartyDateBean.getImg())
                    .error(R.drawable.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(headerIv);

            headNameTv.setText(checkPartyDateBean.getName());
            nameTv.setText("    亲爱的" + checkPartyDateBean.getName() + "：");
            // The party date appears in the form produced by changeTimeFormat, e.g. "2001-07-01
            // 08:30:00" becomes "2001年07月01日".
            contentTv.setText("    今天是你的政治生日，" + changeTimeFormat(checkPartyDateBean.getPartyDate()) + "你光荣的加入中国共产党，在这神圣的日子里，组织向您致以节日的问候！"
                    + "希望您时刻牢记自己是一个共产党员，注重党性修养，增强党员意识，不负党的重任，践行入党誓言，永葆共产党员的先进本色！");
        }
    }

    public void initListener() {
        musicPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 创建MediaPlayer对象，并且加载音频完成，将MediaPlayer跟指定的音频资源关联在一起，并且完成音频的装载
     * 依赖具体的音频资源，创建MediaPlayer音频播放器
     * 播放音频，并且控制循环播放
     */
    public void playMusic(){
        mMediaPlayer = MediaPlayer.create(this, R.raw.annversary);
        //控制循环播放
        mMediaPlayer.setLooping(true);
        //播放音频
        mMediaPlayer.start();
    }

    public void stopVoice(){
        // The null check plus resetting the field make a second call do nothing, so stopVoice can
        // run more than once.
        if (mMediaPlayer != null ){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * If parsing fails, time stays 0 and the result is the epoch's date in the device time zone,
     * e.g. "1970年01月01日" under UTC, instead of an exception.
     */
    public String changeTimeFormat(String timeString){
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long time = 0;
        try {
            time = fromFormat.parse(timeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return toFormat.format(new Date(time));
    }

    @Override
    public void onDestroy() {
        stopVoice();
        super.onDestroy();
    }
}
