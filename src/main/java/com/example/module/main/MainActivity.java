/*
 * Hosts five tab fragments in one container, adding each on first use and afterwards only hiding
 * and showing it; fragments, needLogin and the bar's TextViews share one index per tab. A
 * login-only tab tapped while logged out is parked in pending while the login screen opens for
 * request 101, and onActivityResult then shows it or, still logged out, drops the login-only
 * fragments. It also starts the version check and the anniversary checks, whose dialogs appear
 * unless turned off for today.
 */
package com.example.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.courses.StudyFragment;
import com.example.module.exam.ExamViewDelegate;
import com.example.module.home.HomePageFragment;
import com.example.module.main.anniversary.AnniversaryContact;
import com.example.module.main.anniversary.AnniversaryPresenter;
import com.example.module.main.anniversary.CheckFigureDateBean;
import com.example.module.main.anniversary.CheckPartyDateBean;
import com.example.module.main.version.CheckVersion;
import com.example.module.main.widget.AnniversaryDialog;
import com.example.module_signup.SignUpViewDelegate;
import com.example.module.me.MeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The launcher: the main tabs, the version check and the anniversary check. Every "log in first"
 * (request 101) of the tabs comes back here.
 */
public class MainActivity extends BaseActivity implements AnniversaryContact.View {

    /**
     * Request code for the login screen; onActivityResult treats any result with this code as the
     * end of a login attempt.
     */
    private static final int REQUEST_LOGIN_CODE = 101;

    private LinearLayout tabBar;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Boolean> needLogin = new ArrayList<>();
    /**
     * Index of the tab on screen; -1 before the first one is shown or after its fragment was
     * removed.
     */
    private int current = -1;
    /**
     * Tab waiting for a login; -1 when none is waiting, and reset after every activity result.
     */
    private int pending = -1;
    private AnniversaryContact.Presenter anniversaryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        initTabs();
        selectTab(0);
        new CheckVersion(this).startCheck();
        new AnniversaryPresenter(this);
        // checkAnniversary dereferences anniversaryPresenter, which only setPresenter assigns, so
        // that must have happened by this point.
        checkAnniversary();
    }

    private void initTabs() {
        // The call order is the tab order; the flag marks tabs that need a logged-in user, e.g.
        // index 1 needs one and index 0 does not.
        addTab("首页", HomePageFragment.newInstance(), false);
        addTab("学习", StudyFragment.newInstance(), true);
        addTab("报名", new SignUpViewDelegate().getFragment(""), false);
        addTab("考试", new ExamViewDelegate().getFragment(""), true);
        addTab("我的", MeFragment.newInstance(), true);
    }

    private void addTab(String label, Fragment fragment, boolean login) {
        // Taken before add, so this tab's click, fragment and flag all use the same index: the
        // first call gets 0, the fifth gets 4.
        final int index = fragments.size();
        fragments.add(fragment);
        needLogin.add(login);
        TextView tab = new TextView(this);
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        tabBar.addView(tab);
    }

    /** Shows the tab; one that needs a logged-in user opens the login screen first. */
    public void selectTab(int index) {
        if (index < 0 || index >= fragments.size() || index == current) return;
        if (needLogin.get(index) && !User.getInstance().isLogin()) {
            // Only remembered here; current is unchanged, so the old tab stays on screen while the
            // login screen is open.
            pending = index;
            ARouter.getInstance().build("/main/LoginActivity").navigation(this, REQUEST_LOGIN_CODE);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments.get(current));
        Fragment fragment = fragments.get(index);
        // Each fragment is added once and then only hidden or shown, so it keeps its state across
        // switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // Runs at once, and even after state was saved, so isAdded is up to date on the next call
        // and this can run from onActivityResult.
        transaction.commitNowAllowingStateLoss();
        current = index;
        // Each bar child is cast to TextView, so the bar must hold only the tabs addTab puts in.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.colorPrimary : R.color.tab_normal));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_CODE && User.getInstance().isLogin()) {
            // For example, tapping tab 3 while logged out sets pending to 3, and after a
            // successful login this shows tab 3.
            if (pending >= 0) selectTab(pending);
            // Run again because the party-date check was skipped while nobody was logged in.
            checkAnniversary();
        } else if (requestCode == REQUEST_LOGIN_CODE) {
            // Nobody is logged in: the tabs that need a login leave (so they load nothing on resume)
            // and the home tab shows in their place.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (needLogin.get(i) && fragments.get(i).isAdded()) transaction.remove(fragments.get(i));
            }
            transaction.commitNowAllowingStateLoss();
            if (current >= 0 && needLogin.get(current)) {
                // Cleared because that fragment was just removed, so selectTab(0) does not try to
                // hide it.
                current = -1;
                selectTab(0);
            }
        }
        // Reset in both branches so a later result cannot reopen an old tab.
        pending = -1;
    }

    private void checkAnniversary() {
        if (User.getInstance().isLogin()) {
            anniversaryPresenter.checkPartyDate();
        }
        // The birthday check runs whether or not anyone is logged in.
        anniversaryPresenter.checkFigureDate();
    }

    private static String today() {
        // Local date in this pattern; it matches a saved no-remind date only if that date was
        // written in the same pattern.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    @Override
    public void setPresenter(AnniversaryContact.Presenter presenter) {
        anniversaryPresenter = presenter;
    }

    @Override
    public void getJoinPartySuccess(CheckPartyDateBean checkPartyDateBean) {
        SaveDataUtil saveDataUtil = new SaveDataUtil(this);
        // && binds before ||, so the no-remind flag suppresses the dialog only when its saved date
        // is today; on any other day the dialog shows again.
        if (checkPartyDateBean == null || isFinishing()
                || saveDataUtil.getNoRemindJoinParty() && today().equals(saveDataUtil.getNoRemindJoinPartyDate())) {
            return;
        }
        AnniversaryDialog.showPartyAnniversaryDialog(null, this, checkPartyDateBean);
    }

    @Override
    public void getJoinPartyFail(int type, String massage) {
    }

    @Override
    public void getJoinPartyError() {
    }

    @Override
    public void getPersonBirthdaySuccess(CheckFigureDateBean checkFigureDateBean) {
        SaveDataUtil saveDataUtil = new SaveDataUtil(this);
        if (checkFigureDateBean == null || isFinishing()
                || saveDataUtil.getNoRemindPersonBirthday() && today().equals(saveDataUtil.getNoRemindPersonBirthdayDate())) {
            return;
        }
        // Same rule as the party dialog, using the birthday's own flag and date.
        AnniversaryDialog.showFigureAnniversaryDialog(null, this, checkFigureDateBean);
    }

    @Override
    public void getPersonBirthdayFail(int type, String massage) {
    }

    @Override
    public void getPersonBirthdayError() {
    }
}
