package com.example.module_ebook.model;

import com.example.module_ebook.bean.BookInfo;

import java.util.List;

public interface BookListSource {

    /** Fetches one page (from 1) of e-books and reports through one of the three callbacks. */
    void getBookList(int page, BookListCallBack callBack);

    interface BookListCallBack {
        void onGetBookListSuccess(List<BookInfo> bookLists);

        void onGeBookListFail(int type, String message);

        void onGeBookListError(String detailmessage);
    }
}
