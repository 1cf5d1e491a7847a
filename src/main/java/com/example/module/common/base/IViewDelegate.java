package com.example.module.common.base;

import android.view.View;

/**
 * What a part offers to its host: the fragment or view named by the given key.
 */
public interface IViewDelegate {
    BaseFragment getFragment(String fragmentDelegate);

    View getView(String viewDelegate);
}
