/*
 * A single callback that receives a UserInfoBean, or null when the request gave no bean.
 */
package com.example.module.me.contract;

import com.example.module.me.bean.UserInfoBean;

public interface UserInfoInterface {
    void responseUserInfo(UserInfoBean bean);
}
