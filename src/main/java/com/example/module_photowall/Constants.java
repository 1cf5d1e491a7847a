/*
 * Holds the photo wall API endpoint URLs. Each is a compile-time constant built by joining one
 * shared base with an api path, and the fields of an interface are implicitly public, static and
 * final.
 */
package com.example.module_photowall;

public interface Constants {

    String PHOTO_WALL_PAGE_LIST = "https://www.campus.example/" + "api/AppPhotoWall/PhotoWallPageList";

    String PHOTO_WALL_DETAIL = "https://www.campus.example/" + "api/AppPhotoWall/PhotoWallDetail";

    String PHOTO_WALL_CREATE = "https://www.campus.example/" + "api/AppPhotoWall/PhotoWallCreate";

    String THUMBS_UP_CREATE = "https://www.campus.example/" + "api/AppPhotoWall/ThumbsUpCreate";

    String PHOTO_WALL_COMMENT_LIST = "https://www.campus.example/" + "api/AppPhotoWall/PhotoWallCommentList";

    String PHOTO_WALL_COMMENT_ADD = "https://www.campus.example/" + "api/AppPhotoWall/PhotoWallCommentAdd";

}
