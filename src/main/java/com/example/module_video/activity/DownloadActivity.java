/*
 * Lists every entry of the Constants.downrootPath directory by name. Tapping one opens the
 * /video/BannerVideoPlayActivity route with that file's URI as the URL extra.
 */
package com.example.module_video.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module_video.Constants;
import com.example.module_video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载: the course files saved under Constants.downrootPath; a tap plays one in the player.
 */
@Route(path = "/video/DownloadActivity")
public class DownloadActivity extends BaseActivity {

    /**
     * Filled in the same loop as the name list, so one list position indexes both.
     */
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        // listFiles returns null when the directory is missing or cannot be read. The list then
        // stays empty and emptyTv shows instead.
        File[] saved = new File(Constants.downrootPath).listFiles();
        List<String> names = new ArrayList<>();
        if (saved != null) {
            for (File file : saved) {
                files.add(file);
                names.add(file.getName());
            }
        }
        ListView downloadLv = findViewById(R.id.downloadLv);
        downloadLv.setEmptyView(findViewById(R.id.emptyTv));
        downloadLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        downloadLv.setOnItemClickListener((parent, view, position, id) -> ARouter.getInstance()
                .build("/video/BannerVideoPlayActivity")
                .withCharSequence("URL", Uri.fromFile(files.get(position)).toString())
                .navigation(this));
    }
}
