/*
 * Subclasses implement initViews and loadDatas, and the base runs them in that order once the view
 * exists. It also owns a loading dialog for as long as the view lives.
 */
package com.example.module.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: once the view exists it calls initViews() then loadDatas().
 */
public abstract class BaseFragment extends Fragment {

    public ProgressDialog dialog;

    public abstract void initViews();

    public abstract void loadDatas();

    public Activity getHoldingActivity() {
        return getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new dialog is made each time the view is created and is tied to the current activity;
        // it is null before the first onViewCreated.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        // Views are set up before data loads, so loaders can write into them.
        initViews();
        loadDatas();
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view goes keeps a showing dialog from being left behind.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
}
