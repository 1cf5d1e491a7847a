/*
 * Data side of the party-date and birthday checks; each call answers its callback with success and
 * a bean, fail with a type and message, or error.
 */
package com.example.module.main.anniversary;

public interface AnniversarySource {

    interface CheckPartyDateCallback {
        void checkPartyDateSuccess(CheckPartyDateBean checkPartyDateBean);

        void checkPartyDateFail(int type, String massage);

        void checkPartyDateError();
    }

    interface CheckFigureDateCallback {
        void checkFigureDateSuccess(CheckFigureDateBean checkFigureDateBean);

        void checkFigureDateFail(int type, String massage);

        void checkFigureDateError();
    }

    void checkPartyDate(CheckPartyDateCallback callback);

    void checkFigureDate(CheckFigureDateCallback callback);
}
