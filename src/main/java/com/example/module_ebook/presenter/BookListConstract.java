/*
 * Defines the contract between the book list screen and its presenter. The presenter fetches one
 * page at a time, and the view receives either the books, a failure with a type code, or an error
 * detail.
 */
package com.example.module_ebook.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_ebook.bean.BookInfo;

import java.util.List;

//V、P的定义都放在契约类中
public interface BookListConstract {
    interface View extends BaseView<Presenter> {
        void onGetBookListSuccess(List<BookInfo> bookLists);

        void onGeBookListFail(int type, String message);

        void onGeBookListError(String detailmessage);
    }

    interface Presenter extends BasePresenter {
        void getBookList(int page);
    }
}
