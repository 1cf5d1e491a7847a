/*
 * Pairs the registration presenter and view contracts: the presenter takes the form values, and
 * the view receives only a success or error signal with no details.
 */
package com.example.module.main.register.view;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;

public interface RegisterCourse {
    interface Presenter extends BasePresenter {
        void getRegister(String Account,String pw,String name,
                         String groupId,String idcard,String gradeId,String phone,String PortalId,boolean isFaceRegister);
    }

    interface View extends BaseView<Presenter> {
        void getRegisterSuccess();
        void getRegisterError();
    }
}
