/*
 * Pairs the main screen with its anniversary presenter: the presenter runs the party-date and
 * birthday checks, and the view hears success with a bean, fail with a type and message, or error.
 */
package com.example.module.main.anniversary;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;

public interface AnniversaryContact {

    interface View extends BaseView<Presenter> {
        void getJoinPartySuccess(CheckPartyDateBean checkPartyDateBean);

        void getJoinPartyFail(int type, String massage);

        void getJoinPartyError();

        void getPersonBirthdaySuccess(CheckFigureDateBean checkFigureDateBean);

        void getPersonBirthdayFail(int type, String massage);

        void getPersonBirthdayError();
    }

    interface Presenter extends BasePresenter {
        void checkPartyDate();

        void checkFigureDate();
    }
}
