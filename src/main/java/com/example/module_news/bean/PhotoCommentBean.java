package com.example.module_news.bean;

/**
 * One CommentList element as the comment list screen reads it: NewsCommentsInfo holds that element.
 */
public class PhotoCommentBean extends NewsCommentsInfo {
}
