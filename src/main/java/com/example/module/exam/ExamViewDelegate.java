/*
 * Supplies the exam module's fragment through IViewDelegate. Any delegate key returns a new
 * ExamFragment, and getView always returns null.
 */
package com.example.module.exam;

import android.support.annotation.Keep;
import android.view.View;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.base.IViewDelegate;

@Keep
public class ExamViewDelegate implements IViewDelegate {

    @Override
    public BaseFragment getFragment(String fragmentDelegate) {
        return ExamFragment.newInstance();
    }

    @Override
    public View getView(String viewDelegate) {
        return null;
    }
}
