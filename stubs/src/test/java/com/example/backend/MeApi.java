package com.example.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the college's servers: the "me" part's endpoints (com.example.module.me): the user's
 * info, photo, password and e-mail, the user's courses, and feedback with its types.
 */
public class MeApi implements Api {
    @Override
    public void register(Backend b) {
        b.custom("/api/mobile/GetUserInfo", true, r -> {
            JsonObject data = r.user().deepCopy();
            data.remove("PassWord");
            return data;
        });
        b.custom("/api/mobile/SetUserPhoto", true, r -> set(r.user(), "UserPhoto", r.param("PhotoUrl", "")));
        b.custom("/api/mobile/SetUserEmail", true, r -> set(r.user(), "Email", r.param("Email", "")));
        b.custom("/api/mobile/SetUserPassword", true, r -> {
            if (!r.param("OldPassWord", "").equals(Store.str(r.user().get("PassWord")))) throw Backend.fail("原密码错误");
            return set(r.user(), "PassWord", r.param("NewPassWord", ""));
        });
        b.list("/api/mobile/CommentType", "commenttypes", true).dataIsArray();
        b.create("/api/mobile/AddMessage", "messages", true);
    }

    private static Object set(JsonObject user, String field, String value) {
        user.addProperty(field, value);
        return null;
    }
}
