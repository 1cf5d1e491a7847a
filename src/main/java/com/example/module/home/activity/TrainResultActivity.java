/*
 * Shows a read-only summary of a submitted booking: initData reads the seven string extras sent by
 * TrainReleaseActivity, and loadViews copies them into matching TextViews. onCreate reads the
 * intent before finding the views. loadViews must run after initViews because it writes to the
 * views that initViews looks up.
 */
package com.example.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.home.R;

@Route(path = "/home/TrainResultActivity")
public class TrainResultActivity extends BaseActivity {
    private RelativeLayout blackRL;
    private TextView dateTv;
    /**
     * These start as empty strings, but any extra missing from the intent turns its field into
     * null, because getStringExtra returns null for an absent key.
     */
    private String title = "", position = "", personnumber = "", date = "", datanumber = "", person = "", phone = "";
    private TextView titleTv;
    private TextView positionTv;
    private TextView personNumberTv;
    private TextView dateNumberTv;
    private TextView personTv;
    private TextView phoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_resule);
        initData();
        initViews();
        initClickLister();
        loadViews();
    }

    private void initViews() {
        blackRL = (RelativeLayout) findViewById(R.id.moduleArticleBackRl);
        titleTv = (TextView) findViewById(R.id.titleTv);
        positionTv = (TextView) findViewById(R.id.positionTv);
        personNumberTv = (TextView) findViewById(R.id.personNumberTv);
        dateTv = (TextView) findViewById(R.id.dateTv);
        dateNumberTv = (TextView) findViewById(R.id.dateNumberTv);
        personTv = (TextView) findViewById(R.id.personTv);
        phoneTv = (TextView) findViewById(R.id.phoneTv);
    }

    private void initClickLister() {
        blackRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainResultActivity.this.finish();
            }
        });
    }

    /**
     * The keys must match those set in TrainReleaseActivity.onSuccess. A missing key leaves its
     * field null, and setText then shows an empty label.
     */
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        position = intent.getStringExtra("position");
        personnumber = intent.getStringExtra("personnumber");
        date = intent.getStringExtra("date");
        datanumber = intent.getStringExtra("datanumber");
        person = intent.getStringExtra("person");
        phone = intent.getStringExtra("phone");
    }

    private void loadViews() {
        titleTv.setText(title);
        positionTv.setText(position);
        personNumberTv.setText(personnumber);
        dateTv.setText(date);
        dateNumberTv.setText(datanumber);
        personTv.setText(person);
        phoneTv.setText(phone);
    }
}
