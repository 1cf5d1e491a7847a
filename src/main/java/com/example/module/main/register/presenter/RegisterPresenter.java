/*
 * Connects the registration view to RegisterDataSourse. getRegister passes the form values
 * straight through and forwards each success or error callback to the matching view method. The
 * constructor registers the presenter with the view through setPresenter, so creating a presenter
 * is all it takes to wire the view.
 */
package com.example.module.main.register.presenter;

import com.example.module.main.register.module.RegisterDataSourse;
import com.example.module.main.register.module.RegisterSourse;
import com.example.module.main.register.view.RegisterCourse;

public class RegisterPresenter implements RegisterCourse.Presenter {
    private RegisterCourse.View mView;
    private RegisterSourse sourse;
    public RegisterPresenter(RegisterCourse.View mView ) {
        this.mView = mView;
        sourse=new RegisterDataSourse();
        mView.setPresenter(this);
    }

    /**
     * Nothing is loaded on start; work only happens when getRegister is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getRegister(String Account, String pw, String name, String groupId, String idcard, String gradeId, String phone, String PortalId, boolean isFaceRegister) {
        sourse.getRegister(Account, pw, name, groupId, idcard, gradeId, phone, PortalId, isFaceRegister,new RegisterSourse.GetRegisterData() {
            @Override
            public void getRegisterSuccess() {
                mView.getRegisterSuccess();
            }

            @Override
            public void getRegisterError() {
                mView.getRegisterError();

            }
        });
    }
}
