/*
 * Carries one notice's data through getter and setter pairs that read and write the matching field
 * directly, with no checks or conversions.
 */
package com.example.module_news.bean;

/**
 * One notice. The ids are ints and the other fields Strings, matching the sample below.
 */
public class GetNoticeInfo {


    /**
     * NoticeId : 1
     * ContentId : 1
     * NoticeAuthor : 作者
     * Attachment : 附件Name
     * Description : 描述
     */

    private int NoticeId;
    private String NoticeTitle;
    private String NoticeContent;
    /**
     * NoticeId and ContentId are primitive ints, so an object whose ids were never set reports 0
     * rather than null; a real id of 0 cannot be told apart from a missing one.
     */
    private int ContentId;
    /**
     * NoticeCreatedate stays raw text; like the other String fields, it is null until its setter
     * runs.
     */
    private String NoticeCreatedate;
    private String NoticeImg;
    private String NoticeAuthor;
    /**
     * Attachment holds a single String, so one notice carries at most one attachment value here.
     */
    private String Attachment;
    private String Description;

    public int getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(int NoticeId) {
        this.NoticeId = NoticeId;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public void setNoticeTitle(String NoticeTitle) {
        this.NoticeTitle = NoticeTitle;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public void setNoticeContent(String NoticeContent) {
        this.NoticeContent = NoticeContent;
    }

    public int getContentId() {
        return ContentId;
    }

    public void setContentId(int ContentId) {
        this.ContentId = ContentId;
    }

    public String getNoticeCreatedate() {
        return NoticeCreatedate;
    }

    public void setNoticeCreatedate(String NoticeCreatedate) {
        this.NoticeCreatedate = NoticeCreatedate;
    }

    public String getNoticeImg() {
        return NoticeImg;
    }

    public void setNoticeImg(String NoticeImg) {
        this.NoticeImg = NoticeImg;
    }

    public String getNoticeAuthor() {
        return NoticeAuthor;
    }

    public void setNoticeAuthor(String NoticeAuthor) {
        this.NoticeAuthor = NoticeAuthor;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String Attachment) {
        this.Attachment = Attachment;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
