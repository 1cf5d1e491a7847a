package com.example.module_ebook;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.AppTest;
import com.example.backend.Backend;
import com.example.module.main.MainActivity;
import com.example.module_ebook.downloader.DownloadBookService;
import com.example.module_ebook.ui.BookListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BookListTest extends AppTest {

    /** Lets animations and delayed work run for a second of the app's clock. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls the list down as a finger would: the spinner shows and the refresh listener is called. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        layout.setRefreshing(true);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void bookGridPagesRefreshesToEmptyAndHasSearchToast() throws Exception {
        MainActivity main = startMain();
        ARouter.getInstance().build("/ebook/BookListActivity").navigation(main);
        BookListActivity books = next(main, BookListActivity.class);
        assertEquals(DownloadBookService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        RecyclerView rv = books.findViewById(R.id.bookRv);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 13);
        // the test's clock stands still, so the spinner of the first frame comes after the first page;
        // a pull ends it as the first page does on a device
        SwipeRefreshLayout srl = books.findViewById(R.id.bookSrlt);
        pull(srl);
        waitFor("the refreshed page", () -> {
            settle();
            return !srl.isRefreshing();
        });

        waitFor("the last page", () -> {
            rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
            settle();
            return "数据已加载完毕".equals(latestToast());
        });
        assertEquals(15, rv.getAdapter().getItemCount());

        books.findViewById(R.id.searchBookRat).performClick();
        assertEquals("搜索功能建设中", latestToast());

        backend.store().table("books").clear();
        pull(srl);
        waitFor("the empty list", () -> {
            settle();
            return books.findViewById(R.id.booklist_nodataiv).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void refusedListStopsTheSpinner() throws Exception {
        // the server refuses the list (Type 0) until it is open again
        backend.custom("/api/mobile/GetBookInfoList", false, r -> {
            throw Backend.fail("书库维护中");
        });
        try {
            MainActivity main = startMain();
            ARouter.getInstance().build("/ebook/BookListActivity").navigation(main);
            BookListActivity books = next(main, BookListActivity.class);
            SwipeRefreshLayout srl = books.findViewById(R.id.bookSrlt);
            waitFor("the refusal", () -> "书库维护中".equals(latestToast()));
            pull(srl);
            waitFor("the refused refresh", () -> {
                settle();
                return !srl.isRefreshing();
            });
        } finally {
            backend.list("/api/mobile/GetBookInfoList", "books", false);
        }
    }
}
