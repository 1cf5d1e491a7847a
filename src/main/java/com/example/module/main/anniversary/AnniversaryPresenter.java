/*
 * Connects the anniversary view to the data source. The constructor creates an
 * AnniversaryDataSource and hands itself to the view through setPresenter. Each check method
 * forwards the source's success, fail and error outcomes one-to-one to view methods: party-date
 * results go to the getJoinParty methods and figure-date results to the getPersonBirthday methods.
 */
package com.example.module.main.anniversary;

public class AnniversaryPresenter implements AnniversaryContact.Presenter {

    private AnniversaryContact.View mView;
    private AnniversarySource source;

    public AnniversaryPresenter(AnniversaryContact.View mView){
        this.mView = mView;
        // setPresenter is called last, after both fields are set, so a view that calls back into
        // the presenter right away finds the source ready.
        source = new AnniversaryDataSource();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void checkPartyDate() {
        source.checkPartyDate(new AnniversarySource.CheckPartyDateCallback() {
            @Override
            public void checkPartyDateSuccess(CheckPartyDateBean checkPartyDateBean) {
                mView.getJoinPartySuccess(checkPartyDateBean);
            }

            @Override
            public void checkPartyDateFail(int type, String massage) {
                mView.getJoinPartyFail(type,massage);
            }

            @Override
            public void checkPartyDateError() {
                mView.getJoinPartyError();
            }
        });
    }

    @Override
    public void checkFigureDate() {
        source.checkFigureDate(new AnniversarySource.CheckFigureDateCallback() {
            @Override
            public void checkFigureDateSuccess(CheckFigureDateBean checkFigureDateBean) {
                mView.getPersonBirthdaySuccess(checkFigureDateBean);
            }

            @Override
            public void checkFigureDateFail(int type, String massage) {
                mView.getPersonBirthdayFail(type,massage);
            }

            @Override
            public void checkFigureDateError() {
                mView.getPersonBirthdayError();
            }
        });
    }
}
