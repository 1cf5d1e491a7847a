/*
 * Fetches one channel list from a remote source and hands it to the view's showAllChannelList.
 * Unlike the course list presenters, the constructor does not register itself with the view
 * through setPresenter.
 */
package com.example.module.courses.presenter;

import com.example.module.courses.contract.SignUpFragmentContract;
import com.example.module.courses.data.bean.CourseChannelBean;
import com.example.module.courses.data.source.ChannelDataSource;
import com.example.module.courses.data.source.RemoteChannelDataSource;

import java.util.List;

public class SignUpFragmentPresenter implements SignUpFragmentContract.Presenter {

    private SignUpFragmentContract.View mView;

    private ChannelDataSource channelDataSource;

    public SignUpFragmentPresenter(SignUpFragmentContract.View view) {
        this.mView = view;
        this.channelDataSource = new RemoteChannelDataSource();
    }

    @Override
    public void getCourseChannelListRequest() {
        // The channel name is a fixed literal, so every call asks for the same list.
        channelDataSource.getChannelList("应对能力", new ChannelDataSource.LoadChannelCallback() {
            @Override
            public void onChannelLoaded(List<CourseChannelBean> channelBeanList) {
                mView.showAllChannelList(channelBeanList);
            }

            // On failure nothing is passed to the view.
            @Override
            public void onDataNotAvailable() {

            }
        });
    }
}
