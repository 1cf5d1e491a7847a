package com.example.backend;

import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * Stand-in for the college's servers: the start part's endpoints (com.example.module.main and
 * common): login, register, the anniversary checks, the grade list and the version file.
 */
public class MainApi implements Api {
    @Override
    public void register(Backend b) {
        Store store = b.store();
        b.custom("/api/mobile/Login", false, r -> {
            JsonObject u = store.first("users", "Account", r.param("Account"));
            if (u == null || !r.param("PassWord", "").equals(Store.str(u.get("PassWord")))) {
                throw Backend.fail("用户名或密码错误");
            }
            JsonObject data = u.deepCopy();
            data.remove("PassWord");
            data.addProperty("sign", b.token(u));
            return data;
        });
        b.custom("/api/mobile/Register", false, r -> {
            String account = r.param("Account", "");
            if (account.isEmpty() || r.param("PassWord", "").isEmpty()) throw Backend.fail("账号和密码不能为空");
            if (store.first("users", "Account", account) != null) throw Backend.fail("该账号已被注册");
            JsonObject u = new JsonObject();
            u.addProperty("Account", account);
            u.addProperty("PassWord", r.param("PassWord"));
            u.addProperty("Name", r.param("Name", account));
            u.addProperty("Username", r.param("Name", account));
            u.addProperty("UserAccount", account);
            u.addProperty("Mobile", r.param("Mobile", ""));
            u.addProperty("GroupId", r.param("GroupId", ""));
            u.addProperty("Roles", "student");
            u.addProperty("IsAdmin", false);
            u.addProperty("IsFaceRegister", false);
            u.addProperty("TotalCredit", "0");
            u.addProperty("UserPhoto", "");
            JsonObject data = store.insert("users", u).deepCopy();
            data.remove("PassWord");
            return data;
        });
        // Type 1 without Data means "no anniversary today"; failures carry "Massage" as well.
        b.custom("/api/AppEnum/CheckPartyDate", true, r -> {
            JsonObject u = r.user();
            String date = Store.str(u.get("JoinPartyDate"));
            if (!isToday(date)) return null;
            JsonObject d = new JsonObject();
            d.addProperty("Name", Store.str(u.get(u.has("Name") ? "Name" : "Username")));
            d.addProperty("PartyDate", date.length() == 10 ? date + " 00:00:00" : date);
            d.add("GroupName", u.get("GroupName"));
            d.add("Img", u.get("UserPhoto"));
            return d;
        }).massage();
        b.custom("/api/AppEnum/CheckFigureDate", false, r -> {
            for (JsonObject f : store.table("figures")) if (isToday(Store.str(f.get("Birthday")))) return f;
            return null;
        }).massage();
        b.list("/api/mobile/GetGradeList", "grades", false).listKey("GroupInfoList");
        // the version file is "version;apkUrl"; the apk's path answers a few bytes
        b.custom("/update/app/androidupdate.ini", false, r -> Backend.text(store.setting("version")));
        String version = store.setting("version");
        if (version != null && version.contains(";")) {
            byte[] apk = "PK stand-in apk".getBytes(StandardCharsets.UTF_8);
            b.custom(URI.create(version.split(";")[1].trim()).getPath(), false,
                    r -> new Backend.Raw(200, "application/vnd.android.package-archive", apk));
        }
    }

    /** Whether a "yyyy-MM-dd..." date falls on today's month and day (JVM clock). */
    static boolean isToday(String date) {
        return date != null && date.length() >= 10
                && date.substring(5, 10).equals(LocalDate.now().toString().substring(5, 10));
    }
}
