/*
 * Models one comment together with its direct replies, as two parallel bean types with the same
 * scalar fields. The outer NewsCommentsInfo holds a typed List of CommentReplyListBean, while each
 * reply's own CommentReplyList is an untyped Object, so only one level of replies is modelled with
 * named fields. Every accessor reads or writes its field directly; nothing derives one field from
 * another, so ReplyCount and the list size are set independently. Fields never set keep Java
 * defaults: null for Strings and the list, 0 for numbers, false for flags.
 */
package com.example.module_news.bean;

import java.util.List;

public class NewsCommentsInfo {

    /**
     * Id : 4
     * MainName : 信息拍客 - 对信息的评论
     * BatchId : 2424
     * ParentId : -1
     * PortalId : 9
     * UserId : 2
     * Rate : 0.0
     * Type : e
     * Name : 评价计算模式一
     * Content : 评论内容测试
     * Status : Normal
     * TopNum : 0
     * ReplyContent :
     * ReplyFlag : false
     * HistoryFlag : false
     * Class :
     * UserName : 系统管理员
     * ReplyCount : 1
     * CommentReplyList : [{"Id":5,"MainId":4,"MainName":"","BatchId":2424,"ParentId":4,"PortalId":9,"UserId":2,"Rate":0,"Type":"","Name":"","Content":"","Status":"Normal","TopNum":0,"ReplyContent":null,"ReplyFlag":false,"HistoryFlag":false,"Class":"","UserName":"系统管理员","ReplyCount":0,"CommentReplyList":null}]
     */

    private int Id;
    /**
     * MainId appears in the reply sample but not in the top-level one; if never set it stays 0.
     */
    private int MainId;
    private String MainName;
    private int BatchId;
    /**
     * In the sample the top comment has ParentId -1 and its reply has ParentId 4, the top
     * comment's Id, so this field links a reply to its parent.
     */
    private int ParentId;
    private int PortalId;
    private int UserId;
    /**
     * Rate is a double; the sample shows 0.0 on the comment and 0 on the reply, both of which fit
     * this type.
     */
    private double Rate;
    /**
     * CreateDate, UpdateDate and PhotoUrl are absent from the sample but are kept as raw Strings
     * like the other text fields.
     */
    private String CreateDate;
    private String UpdateDate;
    /**
     * Type is a String here; the sample gives a single letter on the comment and an empty value on
     * the reply.
     */
    private String Type;
    private String Name;
    private String Content;
    /**
     * Status is free text; the sample value is Normal on both levels, and no fixed set of values
     * is enforced here.
     */
    private String Status;
    /**
     * TopNum is an int with 0 in the sample; no ordering or check on it happens in this class.
     */
    private int TopNum;
    /**
     * ReplyContent can be null, as in the reply sample, and is returned as stored, so callers must
     * check it before using it as text.
     */
    private String ReplyContent;
    private boolean ReplyFlag;
    private boolean HistoryFlag;
    /**
     * Class is a legal field name because it is not a Java keyword, and its accessors are named
     * getClazz and setClazz since a no-argument getClass would clash with the final
     * Object.getClass.
     */
    private String Class;
    private String UserName;
    private String PhotoUrl;
    /**
     * ReplyCount is stored as given; in the sample it is 1 with one element in CommentReplyList,
     * but no code here keeps the two in agreement.
     */
    private int ReplyCount;
    /**
     * CommentReplyList is not initialised, so it is null until setCommentReplyList runs and
     * callers must null-check it before iterating; the setter keeps the passed list reference
     * rather than a copy.
     */
    private List<CommentReplyListBean> CommentReplyList;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getMainId() {
        return MainId;
    }

    public void setMainId(int MainId) {
        this.MainId = MainId;
    }

    public String getMainName() {
        return MainName;
    }

    public void setMainName(String MainName) {
        this.MainName = MainName;
    }

    public int getBatchId() {
        return BatchId;
    }

    public void setBatchId(int BatchId) {
        this.BatchId = BatchId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public int getPortalId() {
        return PortalId;
    }

    public void setPortalId(int PortalId) {
        this.PortalId = PortalId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double Rate) {
        this.Rate = Rate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getTopNum() {
        return TopNum;
    }

    public void setTopNum(int TopNum) {
        this.TopNum = TopNum;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String ReplyContent) {
        this.ReplyContent = ReplyContent;
    }

    /**
     * ReplyFlag and HistoryFlag use is-prefixed getters, the JavaBeans form for boolean
     * properties, and both default to false.
     */
    public boolean isReplyFlag() {
        return ReplyFlag;
    }

    public void setReplyFlag(boolean ReplyFlag) {
        this.ReplyFlag = ReplyFlag;
    }

    public boolean isHistoryFlag() {
        return HistoryFlag;
    }

    public void setHistoryFlag(boolean HistoryFlag) {
        this.HistoryFlag = HistoryFlag;
    }

    public String getClazz() {
        return Class;
    }

    public void setClazz(String Class) {
        this.Class = Class;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int ReplyCount) {
        this.ReplyCount = ReplyCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public List<CommentReplyListBean> getCommentReplyList() {
        return CommentReplyList;
    }

    public void setCommentReplyList(List<CommentReplyListBean> CommentReplyList) {
        this.CommentReplyList = CommentReplyList;
    }

    /**
     * Reply entry that repeats the comment's fields; because it is a static nested class,
     * instances need no enclosing NewsCommentsInfo.
     */
    public static class CommentReplyListBean {
        /**
         * Id : 5
         * MainId : 4
         * MainName :
         * BatchId : 2424
         * ParentId : 4
         * PortalId : 9
         * UserId : 2
         * Rate : 0.0
         * Type :
         * Name :
         * Content :
         * Status : Normal
         * TopNum : 0
         * ReplyContent : null
         * ReplyFlag : false
         * HistoryFlag : false
         * Class :
         * UserName : 系统管理员
         * ReplyCount : 0
         * CommentReplyList : null
         */

        private int Id;
        private int MainId;
        private String MainName;
        private int BatchId;
        private int ParentId;
        private int PortalId;
        private int UserId;
        private double Rate;
        private String CreateDate;
        private String UpdateDate;
        private String Type;
        private String Name;
        private String Content;
        private String Status;
        private int TopNum;
        private String ReplyContent;
        private boolean ReplyFlag;
        private boolean HistoryFlag;
        private String Class;
        private String UserName;
        private String PhotoUrl;
        private int ReplyCount;
        /**
         * Typed as Object, so whatever value is assigned is kept without a type; in the sample it
         * is null, and code reading nested replies must cast or inspect it at run time.
         */
        private Object CommentReplyList;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getMainId() {
            return MainId;
        }

        public void setMainId(int MainId) {
            this.MainId = MainId;
        }

        public String getMainName() {
            return MainName;
        }

        public void setMainName(String MainName) {
            this.MainName = MainName;
        }

        public int getBatchId() {
            return BatchId;
        }

        public void setBatchId(int BatchId) {
            this.BatchId = BatchId;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public int getPortalId() {
            return PortalId;
        }

        public void setPortalId(int PortalId) {
            this.PortalId = PortalId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String UpdateDate) {
            this.UpdateDate = UpdateDate;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public int getTopNum() {
            return TopNum;
        }

        public void setTopNum(int TopNum) {
            this.TopNum = TopNum;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public void setReplyContent(String ReplyContent) {
            this.ReplyContent = ReplyContent;
        }

        public boolean isReplyFlag() {
            return ReplyFlag;
        }

        public void setReplyFlag(boolean ReplyFlag) {
            this.ReplyFlag = ReplyFlag;
        }

        public boolean isHistoryFlag() {
            return HistoryFlag;
        }

        public void setHistoryFlag(boolean HistoryFlag) {
            this.HistoryFlag = HistoryFlag;
        }

        /**
         * Same naming as the outer class: getClazz reads the Class field because getClass cannot
         * be redefined.
         */
        public String getClazz() {
            return Class;
        }

        public void setClazz(String Class) {
            this.Class = Class;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        /**
         * Returns the untyped Object as stored, or null when it was never set.
         */
        public Object getCommentReplyList() {
            return CommentReplyList;
        }

        public void setCommentReplyList(Object CommentReplyList) {
            this.CommentReplyList = CommentReplyList;
        }
    }
}
