/*
 * Holds one student feedback entry: the text, the creation time already formatted as text, the
 * author's name and avatar, and the attached pictures.
 */
package com.example.module.home.data.bean;

import java.util.List;

/**
 * 学员反馈
 */
public class FeedMsgBean {
    private String Content;
    private String CreateTimeStr;
    private String UserName;
    private String UserAvatar;
    /**
     * No default is assigned, so the list stays null when the reply has no AttachList.
     */
    private List<AttachListBean> AttachList;

    public String getContent() {
        return Content;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public List<AttachListBean> getAttachList() {
        return AttachList;
    }
}
