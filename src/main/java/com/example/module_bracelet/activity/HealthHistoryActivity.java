/*
 * Shows a month calendar of the user's health measurements, marks in red each day that has
 * records, and lists a day's records when that day is picked. Every load, the first from initData
 * and each later one from the month-change listener, shows the inherited dialog and asks the
 * presenter for the month as a "year-month-01" string. The success callback parses each record's
 * measure time, groups records by day into historys, rebuilds map and hands it to the calendar.
 * Day selection reads historys, and setHasData switches between the list and the empty image.
 */
package com.example.module_bracelet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module_bracelet.R;
import com.example.module_bracelet.adapter.HealthHistoryAdapter;
import com.example.module_bracelet.bean.HealthRecordBean;
import com.example.module_bracelet.contract.UserHealthRecordContract;
import com.example.module_bracelet.contract.UserHealthRecordPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康历史记录
 */
public class HealthHistoryActivity extends BaseActivity implements UserHealthRecordContract.View {
    private RelativeLayout back;
    private RelativeLayout lastMonth;
    private RelativeLayout nextMonth;
    private RelativeLayout settings;
    private TextView curMonth;
    private CalendarView calendarView;
    private EasyRecyclerView healthHistory;
    private HealthHistoryAdapter mAdapter;

    private ImageView noData;//无数据显示
    /**
     * Keys are the toString() of the marked Calendar, so one key per date; cleared and refilled on
     * each successful fetch.
     */
    private Map<String, Calendar> map = new HashMap<>();//历史记录日期标记

    /**
     * Built lazily by the first getMonthData call; setPresenter is never used to supply it.
     */
    private UserHealthRecordPresenter mPresenter;

    /**
     * Records of the last fetched month, grouped by day of month (1–31). Keys carry no month or
     * year, so a month change empties it. Stays null until the first successful fetch.
     */
    private Map<Integer, List<HealthRecordBean>> historys;//历史记录数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_health_history);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorPrimaryRed)
                .init();
        // Order matters: the listeners set in initCalendar call mAdapter, which only exists once
        // initData has run.
        initView();
        initListener();
        initCalendar();
        initData();
    }

    private void initView() {
        back = findViewById(R.id.back);
        lastMonth = findViewById(R.id.lastMonth);
        nextMonth = findViewById(R.id.nextMonth);
        curMonth = findViewById(R.id.curMonth);
        calendarView = findViewById(R.id.calendarView);
        healthHistory = findViewById(R.id.health_history);
        settings = findViewById(R.id.settings);
        noData = findViewById(R.id.noData);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only moves the calendar; the reload for the new month happens in the
                // month-change listener.
                calendarView.scrollToPre(true);
            }
        });
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext(true);
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HealthHistoryActivity.this, BleScanActivity.class);
                intent.putExtra("needCallback", false);
                startActivity(intent);
            }
        });
    }

    private void initCalendar() {
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Month is not zero-padded, so March reads as "year - 3".
                curMonth.setText(year + " - " + month);
                // The records listed and grouped were the old month's.
                mAdapter.clear();
                if (historys != null) {
                    historys.clear();
                }
                // Drops the old month's red marks before the new month's records arrive.
                calendarView.clearSchemeDate();
                // The request string is likewise unpadded, e.g. "year-3-01"; the day part is
                // always 01.
                getMonthData(year + "-" + month + "-" + "01");
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mAdapter.clear();
                // Looks up by day of month alone, which only works because historys holds nothing
                // but the last fetched month.
                if (historys != null && historys.get(calendar.getDay()) != null) {
                    mAdapter.addAll(historys.get(calendar.getDay()));
                    setHasData(true);
                } else {
                    setHasData(false);
                }
            }
        });
    }

    private void initData() {
        curMonth.setText(calendarView.getCurYear() + " - " + calendarView.getCurMonth());
        healthHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HealthHistoryAdapter(this);
        healthHistory.setAdapter(mAdapter);

        // Loads only the current month; later months are loaded from onMonthChange.
        getMonthData(calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + "01");
    }

    /**
     * Two equal Calendar objects are built, one only for its key string and one stored as the
     * mark.
     */
    private void setScheme(int year, int month, int day) {
        // The same day always yields the same key, so several records on one day leave a single
        // mark.
        map.put(getSchemeCalendar(year, month, day, Color.RED, "").toString(),
                getSchemeCalendar(year, month, day, Color.RED, ""));
    }

    private void getMonthData(String time) {
        if (mPresenter == null) {
            mPresenter = new UserHealthRecordPresenter(this);
        }
        // Dismissed again in each of the three presenter callbacks below.
        dialog.show();
        mPresenter.getHistoryUserHealthRecord(time);
    }


    /**
     * 自定义标记单个日期标记
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        // Empty scheme text means the day is marked by colour only.
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void setPresenter(UserHealthRecordContract.Presenter presenter) {

    }

    @Override
    public void onGetUserHealthRecordSuccess(List<HealthRecordBean> result) {
        // A null result keeps whatever was grouped and marked before, but the dialog is still
        // dismissed.
        if (result != null) {
            if (historys == null) {
                historys = new HashMap<>();
            }
            // Cleared even when just created, because day keys from an earlier month would collide
            // with this month's.
            historys.clear();
            map.clear();
            int maxDay = 0;
            // One Calendar is reused, so after the loop it holds the last parsed record's time,
            // whose year and month the check below compares.
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (HealthRecordBean healthRecordBean : result) {
                try {
                    // A time not in the format above throws ParseException; that record is printed
                    // and skipped, neither grouped nor marked. E.g. a record measured on the 15th
                    // ends up in list 15 and marks the 15th.
                    calendar.setTime(sdf.parse(healthRecordBean.getMeasureTime()));
                    int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                    if (!historys.containsKey(day)) {
                        List<HealthRecordBean> value = new ArrayList<>();
                        value.add(healthRecordBean);
                        historys.put(day, value);
                    } else {
                        List<HealthRecordBean> value = historys.get(day);
                        value.add(healthRecordBean);
                    }
                    // Calendar.MONTH is zero-based, so 1 is added to match the calendar view's
                    // 1–12 months.
                    setScheme(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, day);
                    // Stays 0 when nothing parsed; historys.get(0) is then null, so the list is
                    // not filled.
                    maxDay = Math.max(day, maxDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            calendarView.setSchemeDate(map);
            // The list is filled only when the latest recorded day is today (the records are all of
            // one month, the last parsed one's) and nothing is listed yet, so an existing selection
            // is kept.
            if (historys.get(maxDay) != null && maxDay == calendarView.getCurDay()
                    && calendar.get(java.util.Calendar.YEAR) == calendarView.getCurYear()
                    && calendar.get(java.util.Calendar.MONTH) + 1 == calendarView.getCurMonth()) {
                if (mAdapter.getAllData().isEmpty()) {
                    mAdapter.clear();
                    mAdapter.addAll(historys.get(maxDay));
                    setHasData(true);
                }
            }

        }
        dialog.dismiss();
    }

    @Override
    public void onGetUserHealthRecordFailure(int code, String msg) {
        if (code == 401) {
            // The 401 dialog comes first, and the message is still toasted afterwards.
            AlertDialogUtils.show401Dialog(null, this, false);
        }
        ToastUtils.showShortToast(msg);
        // Shows the empty image; historys is left as it was.
        setHasData(false);
        dialog.dismiss();
    }

    @Override
    public void onGetUserHealthRecordError(String msg) {
        ToastUtils.showShortToast(msg);
        // Same handling as a failure but without a status code to check.
        setHasData(false);
        dialog.dismiss();
    }

    /**
     * true shows the list, false shows the noData image.
     */
    private void setHasData(boolean hasData) {
        healthHistory.setVisibility(hasData ? View.VISIBLE : View.GONE);
        noData.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }
}
