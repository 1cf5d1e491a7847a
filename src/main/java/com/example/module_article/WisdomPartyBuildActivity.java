/*
 * Shows a static menu screen with a back button and four detail entries. Three entries open
 * WebAppActivity with a page address from Constants in the "URL" extra. The fourth entry goes
 * through ARouter to the route "/article/PioneerIndexActivity" instead of an explicit intent. The
 * back button finishes the activity.
 */
package com.example.module_article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module_article.activity.WebAppActivity;

@Route(path = "/article/WisdomPartyBuildActivity")
public class WisdomPartyBuildActivity extends BaseActivity {
    private RelativeLayout partyBuildBackRl;
    private ImageView partyBuildIv;
    private TextView showDetailDFJNTv;
    private TextView showDetailSHYKTv;
    private TextView showDetailXFZSTv;
    private TextView showDetailZPQTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only searches the current
        // content view.
        setContentView(R.layout.activity_wisdom_party_build);
        ARouter.getInstance().inject(this);
        initViews();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up every view that initListener uses, so it must run first or the listener calls hit
     * null fields.
     */
    public void initViews() {
        partyBuildBackRl = (RelativeLayout) findViewById(R.id.partyBuildBackRl);
        partyBuildIv = (ImageView) findViewById(R.id.partyBuildIv);
        showDetailDFJNTv = (TextView) findViewById(R.id.showDetailDFJNTv);
        showDetailSHYKTv = (TextView) findViewById(R.id.showDetailSHYKTv);
        showDetailXFZSTv = (TextView) findViewById(R.id.showDetailXFZSTv);
        showDetailZPQTv = (TextView) findViewById(R.id.showDetailZPQTv);
    }

    public void initListener() {
        partyBuildBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showDetailDFJNTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WisdomPartyBuildActivity.this, WebAppActivity.class);
                // WebAppActivity reads the page address from the "URL" extra key.
                intent.putExtra("URL", Constants.H5_DFJN);
                startActivity(intent);
            }
        });
        showDetailSHYKTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WisdomPartyBuildActivity.this, WebAppActivity.class);
                // Same route as the entry above, only with the Constants.H5_SHYK address.
                intent.putExtra("URL", Constants.H5_SHYK);
                startActivity(intent);
            }
        });
        showDetailXFZSTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry navigates by route path through ARouter, so the target has to be
                // registered under exactly this path.
                ARouter.getInstance().build("/article/PioneerIndexActivity").navigation();
            }
        });
        showDetailZPQTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WisdomPartyBuildActivity.this, WebAppActivity.class);
                // Same route as the other web entries, only with the Constants.H5_ZPQ address.
                intent.putExtra("URL", Constants.H5_ZPQ);
                startActivity(intent);
            }
        });
    }
}
