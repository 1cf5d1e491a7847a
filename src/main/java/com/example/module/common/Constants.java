/*
 * Exposes one endpoint URL as an implicitly public static final interface field.
 */
package com.example.module.common;

public interface Constants {

    /**
     * 获取联系人列表
     */
    String GET_NOTICE_CONTACT_LIST = "https://www.training.example/api/AppMeet/UserList";

}
