/*
 * Fetches the channel list and the rolling course list from remote sources and passes each one to
 * the view. start sends both requests back to back. Each callback updates the view on its own, so
 * nothing here fixes the order in which the two results arrive.
 */
package com.example.module_signup.presenter;

import com.example.module_signup.data.ChannelDataSource;
import com.example.module_signup.data.RollSignDataSource;
import com.example.module_signup.data.bean.CourseChannelBean;
import com.example.module_signup.data.bean.CourseInfoBean;
import com.example.module_signup.data.source.RemoteChannelDataSource;
import com.example.module_signup.data.source.RemoteSignRollDataSource;

import java.util.List;

public class SignFragmentPresenter implements SignFragmentContract.Presenter {

    private SignFragmentContract.View mView;
    private ChannelDataSource channelDataSource;
    private RollSignDataSource rollSignDataSource;

    public SignFragmentPresenter(SignFragmentContract.View view) {
        this.mView = view;
        channelDataSource = new RemoteChannelDataSource();
        rollSignDataSource = new RemoteSignRollDataSource();
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getCourseChannelListRequest();
        getRollListRequest();
    }

    @Override
    public void getCourseChannelListRequest() {
        // The channel request uses a fixed label string. If it fails, the failure is swallowed and
        // the view gets no call at all.
        channelDataSource.getChannelList("报名", new ChannelDataSource.LoadChannelCallback() {
            @Override
            public void onChannelLoaded(List<CourseChannelBean> channelBeanList) {
                mView.showAllChannelList(channelBeanList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void getRollListRequest() {
        // The rolling-list request passes a fixed "-3" argument. Only a success method is
        // overridden, so this presenter has no path that tells the view about a failure.
        rollSignDataSource.getSignRollList("-3", new RollSignDataSource.InfoCallback() {
            @Override
            public void showSignRollList(List<CourseInfoBean> courseInfoBeanList) {
                mView.showRollList(courseInfoBeanList);
            }
        });
    }
}
