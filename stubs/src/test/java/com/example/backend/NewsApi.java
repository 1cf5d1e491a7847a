package com.example.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the college's servers: the news and e-book parts' endpoints (com.example.module_news,
 * com.example.module_ebook): an article's page and details, likes, favourites, comments, notices,
 * books.
 */
public class NewsApi implements Api {
    @Override
    public void register(Backend b) {
        Store store = b.store();
        // the channel and article lists are ArticleApi's (one server API): news.json adds channels to its
        // table, and the details its article records lack (author, attachment, link) in articleDetails
        b.list("/api/mobile/GetNoticeInfoList", "notices", false)
                .where((r, n) -> Store.str(n.get("NoticeTitle")).contains(r.param("Keyword", "")));
        b.custom("/api/mobile/GetArticleDetail/*", false, r -> {
            JsonObject a = store.find("articles", r.path.substring(r.path.lastIndexOf('/') + 1));
            if (a == null) return new Backend.Raw(404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            String html = "<html><body>" + Store.str(a.get("ArticleTitle")) + "</body></html>";
            return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        b.custom("/api/mobile/GetArticleDetailMore", false, r -> {
            JsonObject a = store.find("articles", r.param("Id")), more = store.find("articleDetails", r.param("Id"));
            if (a == null) throw Backend.fail("记录不存在");
            JsonObject d = more == null ? new JsonObject() : more.deepCopy();
            d.add("Name", a.get("ArticleTitle"));
            d.add("CreateDate", a.get("ArticleCreateDate"));
            JsonObject fav = mine(store, "favorites", r);
            d.addProperty("IsFavoriteId", String.valueOf(fav != null));
            if (fav != null) d.add("FavoriteId", fav.get("Id"));
            d.addProperty("IsThumbsUp", String.valueOf(mine(store, "thumbs", r) != null));
            d.addProperty("ThumbsUpCount", store.table("thumbs").stream().filter(t -> Store.same(t.get("MainId"), a.get("Id"))).count());
            d.addProperty("CommentCount", store.table("comments").stream().filter(c -> Store.same(c.get("MainId"), a.get("Id"))).count());
            return d;
        });
        b.custom("/api/AppEnum/ThumbsUpCreate", true, r -> {
            if (mine(store, "thumbs", r) != null) throw Backend.fail("已点赞");
            JsonObject t = r.record();
            t.add("Username", r.user().get("Username"));
            store.insert("thumbs", t);
            return done("点赞成功", null);
        });
        b.custom("/api/AppEnum/ThumbsUpCancle", true, r -> {
            JsonObject t = mine(store, "thumbs", r);
            if (t == null) throw Backend.fail("未点赞");
            store.table("thumbs").remove(t);
            return done("取消点赞成功", null);
        });
        b.custom("/api/mobile/FavoriteAdd", true, r -> {
            if (mine(store, "favorites", r) != null) throw Backend.fail("已收藏");
            JsonObject f = r.record();
            f.add("Username", r.user().get("Username"));
            return done("收藏成功", store.insert("favorites", f).get("Id"));
        });
        b.delete("/api/mobile/FavoriteDelete", "favorites", true, "Id");
        b.custom("/api/AppEnum/CommentAdd", true, r -> {
            if (r.param("Content", "").trim().isEmpty()) throw Backend.fail("评论内容不能为空");
            JsonObject c = r.record();
            JsonObject parent = store.find("comments", r.param("ParentId"));
            c.addProperty("ParentId", parent == null ? 0 : parent.get("Id").getAsInt());
            if (parent != null) parent.addProperty("ReplyCount", parent.get("ReplyCount").getAsInt() + 1);
            c.add("UserName", r.user().get("Name"));
            c.add("PhotoUrl", r.user().get("UserPhoto"));
            c.addProperty("ReplyCount", 0);
            store.insert("comments", c);
            return done("评论成功", null);
        });
        // a comment list without Rows gives ten a page
        EndpointSpec comments = b.list("/api/AppEnum/CommentList", "comments", false, "MainId", "Type", "ParentId").newestFirst();
        Backend.Handler all = comments.handler;
        comments.handler = r -> {
            if (r.param("Rows", "").isEmpty()) r.params().put("Rows", "10");
            return all.handle(r);
        };
        b.list("/api/mobile/GetBookInfoList", "books", false);
    }

    /** A Type 1 reply with a message for the user. */
    private static Backend.Raw done(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", 1);
        o.addProperty("Message", message);
        o.add("Data", data);
        return new Backend.Raw(200, "application/json; charset=utf-8", Backend.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** The logged-in user's record of the table for the request's article (MainId or Id), or null. */
    private static JsonObject mine(Store store, String table, Request r) {
        String id = r.param("MainId", r.param("Id"));
        for (JsonObject t : store.table(table)) {
            if (r.user() != null && id != null && id.equals(Store.str(t.get("MainId")))
                    && Store.same(t.get("Username"), r.user().get("Username"))) return t;
        }
        return null;
    }
}
