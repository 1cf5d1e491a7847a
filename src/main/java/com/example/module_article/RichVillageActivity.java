/*
 * Shows a static screen with a back button and two detail links. Each link opens WebAppActivity
 * and passes it a page address from Constants in the "URL" extra. The back button only finishes
 * the activity.
 */
package com.example.module_article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module_article.activity.WebAppActivity;

@Route(path = "/article/RichVillageActivity")
public class RichVillageActivity extends BaseActivity {
    private RelativeLayout richVillageBackRl;
    private TextView showDetailZSTv;
    private TextView showDetailYXJDTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because findViewById searches the content
        // view and would find nothing without it.
        setContentView(R.layout.activity_rich_village_build);
        ARouter.getInstance().inject(this);
        initViews();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds the back row and the two detail text views; initListener depends on these fields being
     * set first.
     */
    public void initViews() {
        richVillageBackRl = (RelativeLayout) findViewById(R.id.richVillageBackRl);
        showDetailZSTv = (TextView) findViewById(R.id.showDetailZSTv);
        showDetailYXJDTv = (TextView) findViewById(R.id.showDetailYXJDTv);
    }

    public void initListener() {
        richVillageBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showDetailZSTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RichVillageActivity.this, WebAppActivity.class);
                // WebAppActivity reads its page address from the "URL" extra key.
                intent.putExtra("URL", Constants.H5_FMZS);
                startActivity(intent);
            }
        });
        showDetailYXJDTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RichVillageActivity.this, WebAppActivity.class);
                // Same route as the link above, only with the other Constants address.
                intent.putExtra("URL", Constants.H5_FMXCJD);
                startActivity(intent);
            }
        });

    }
}
