/*
 * Returns a new SignUpBigFragment for any requested type and no view, ignoring the type argument
 * in both methods.
 */
package com.example.module_signup;

import android.support.annotation.Keep;
import android.view.View;

import com.example.module.common.base.BaseFragment;
import com.example.module.common.base.IViewDelegate;

@Keep
public class SignUpViewDelegate implements IViewDelegate {


    @Override
    public BaseFragment getFragment(String type) {


        return SignUpBigFragment.newInstance();
    }

    @Override
    public View getView(String type) {
        return null;
    }

}
