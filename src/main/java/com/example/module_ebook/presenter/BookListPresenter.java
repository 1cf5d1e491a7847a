/*
 * Passes page requests from the view to a BookListDetailSource and relays each of the three
 * callback results unchanged to the view.
 */
package com.example.module_ebook.presenter;

import com.example.module_ebook.bean.BookInfo;
import com.example.module_ebook.model.BookListDetailSource;
import com.example.module_ebook.model.BookListSource;

import java.util.List;

public class BookListPresenter implements BookListConstract.Presenter {
    private BookListConstract.View view;
    private BookListSource bookListSource;

    public BookListPresenter(BookListConstract.View view) {
        this.view = view;
        bookListSource = new BookListDetailSource();
        // Because the presenter registers itself here, the view holds it as soon as the
        // constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getBookList(int page) {
        // Each callback method maps one-to-one onto the view method with the same name, with no
        // filtering or conversion.
        bookListSource.getBookList(page, new BookListSource.BookListCallBack() {
            @Override
            public void onGetBookListSuccess(List<BookInfo> bookLists) {
                view.onGetBookListSuccess(bookLists);
            }

            @Override
            public void onGeBookListFail(int type, String message) {
                view.onGeBookListFail(type, message);
            }

            @Override
            public void onGeBookListError(String detailmessage) {
                view.onGeBookListError(detailmessage);
            }
        });
    }
}
