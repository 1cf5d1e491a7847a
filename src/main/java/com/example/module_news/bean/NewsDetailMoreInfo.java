/*
 * Wraps a news-detail result in an envelope of Type, Message, IsSuccess and a single Data object,
 * and DataBean holds the detail fields. All accessors pass values straight through except
 * setFavoriteId, which trims a dotted value down to the text before the first dot. Nothing here
 * checks IsSuccess against Data, so a caller reads the flag and null-checks Data itself.
 */
package com.example.module_news.bean;

public class NewsDetailMoreInfo {

    /**
     * Type : 1
     * Message : 获取成功
     * Data : {"Id":1,"Name":"","Img":"","Source":"","SiteBaseURL":"","Link":"","Creator":"系统管理员","Author":"系统管理员","AttachmentName":"","AttachmentUrl":"","ClickCount":33,"Content":null}
     * IsSuccess : true
     */

    private int Type;
    private String Message;
    /**
     * Data holds one DataBean, not a list, and is null until setData runs.
     */
    private DataBean Data;
    /**
     * The accessor names isIsSuccess and setIsSuccess come from this field, because the is prefix
     * is added to the field name as written.
     */
    private boolean IsSuccess;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public static class DataBean {
        /**
         * Id : 1
         * Name :
         * Img :
         * Source :
         * SiteBaseURL :
         * Link :
         * Creator : 系统管理员
         * Author : 系统管理员
         * AttachmentName :
         * AttachmentUrl :
         * ClickCount : 33
         * Content : null
         */

        private int Id;
        private String Name;
        private String Img;
        private String Source;
        private String SiteBaseURL;
        private String Link;
        private String Creator;
        private String Author;
        private String AttachmentName;
        private String AttachmentUrl;
        /**
         * ClickCount is an int here, 33 in the sample, while the article list bean keeps its
         * ClickCount as a String.
         */
        private int ClickCount;
        private String CreateDate;
        /**
         * UpId and DownId are ints that default to 0, paired with UpName and DownName as Strings;
         * this class does not link them to any other field.
         */
        private int UpId;
        private int DownId;
        private String UpName;
        private String DownName;
        /**
         * FavoriteId and IsFavoriteId are separate Strings; only FavoriteId's setter alters its
         * input.
         */
        private String FavoriteId;
        private String IsFavoriteId;
        private String UserPhoto;
        /**
         *点赞数
         **/
        private int ThumbsUpCount;
        /**
         * IsThumbsUp is held as a String rather than a boolean, so its getter returns the stored
         * text and callers compare that text.
         */
        private String IsThumbsUp;
        /**
         * CommentCount is an int kept apart from any comment list; nothing here counts entries.
         */
        private int CommentCount;
        /**
         * Content is null in the sample and is returned as stored, so callers must handle a null
         * body.
         */
        private String Content;

        public String getSiteBaseURL() {
            return SiteBaseURL;
        }

        public void setSiteBaseURL(String siteBaseURL) {
            SiteBaseURL = siteBaseURL;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getUpId() {
            return UpId;
        }

        public void setUpId(int UpId) {
            this.UpId = UpId;
        }

        public int getDownId() {
            return DownId;
        }

        public void setDownId(int DownId) {
            this.DownId = DownId;
        }

        public String getUpName() {
            return UpName;
        }

        public void setUpName(String upName) {
            UpName = upName;
        }

        public String getDownName() {
            return DownName;
        }

        public void setDownName(String downName) {
            DownName = downName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public String getCreator() {
            return Creator;
        }

        public void setCreator(String Creator) {
            this.Creator = Creator;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getAttachmentName() {
            return AttachmentName;
        }

        public void setAttachmentName(String AttachmentName) {
            this.AttachmentName = AttachmentName;
        }

        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public void setAttachmentUrl(String AttachmentUrl) {
            this.AttachmentUrl = AttachmentUrl;
        }

        public int getClickCount() {
            return ClickCount;
        }

        public void setClickCount(int ClickCount) {
            this.ClickCount = ClickCount;
        }


        public String getFavoriteId() {
            return FavoriteId;
        }

        /**
         * Keeps only the text before the first dot. contains checks for a literal dot, while split
         * takes a regex, hence the escaped pattern: a bare dot would match every character. Trace:
         * "12.0" splits to ["12","0"], so 12 is stored; "1.2.3" stores 1; "12" without a dot is
         * stored unchanged. split drops trailing empty strings, so "12." yields one part and the
         * field keeps its earlier value. A null argument throws NullPointerException at contains.
         */
        public void setFavoriteId(String FavoriteId) {
            if (FavoriteId.contains(".")) {
                String[] parts = FavoriteId.split("\\.");
                if (parts.length > 1) {
                    this.FavoriteId = parts[0];
                }
            } else {
                this.FavoriteId = FavoriteId;
            }


        }


        public String getIsFavoriteId() {
            return IsFavoriteId;
        }

        /**
         * Stored without the dot trimming that setFavoriteId applies.
         */
        public void setIsFavoriteId(String isFavoriteId) {
            IsFavoriteId = isFavoriteId;
        }

        public String isIsThumbsUp() {
            return IsThumbsUp;
        }

        public void setIsThumbsUp(String isThumbsUp) {
            IsThumbsUp = isThumbsUp;
        }

        public int getThumbsUpCount() {
            return ThumbsUpCount;
        }

        public void setThumbsUpCount(int thumbsUpCount) {
            ThumbsUpCount = thumbsUpCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }


        public void setCommentCount(int commentCount) {
            CommentCount = commentCount;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            UserPhoto = userPhoto;
        }
    }
}
