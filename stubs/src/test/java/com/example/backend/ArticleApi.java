package com.example.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the college's servers: the article part's endpoints (com.example.module_article):
 * the article lists by category with the category's picture and description, the article
 * channels and the pioneer index.
 */
public class ArticleApi implements Api {
    @Override
    public void register(Backend b) {
        Store store = b.store();
        // Open to callers without a token (the home page's list sends none); a token that login
        // did not hand out answers 401.
        EndpointSpec articles = b.list("/api/mobile/GetArticleInfoList", "articles", false, "CategoryId=ArticleChannel")
                .where((r, rec) -> Store.str(rec.get("ArticleTitle")).contains(r.param("Keyword", "")));
        Backend.Handler page = articles.handler;
        articles.handler = r -> {
            if (r.header("ASPXAUTH") != null && r.user() == null) throw new Backend.Fail(401, "登录已过期，请重新登录");
            JsonObject data = (JsonObject) page.handle(r);
            JsonObject channel = store.find("articleChannels", r.param("CategoryId"));
            if (channel != null) {
                data.add("ImgUrl", channel.get("Img"));
                data.add("Description", channel.get("Description"));
            }
            return data;
        };
        b.list("/api/mobile/GetArticleChannelInfoList", "articleChannels", true, "ParentId").all("0");
        b.custom("/api/AppVan/GetVanIndex", true, r -> {
            JsonArray types = new JsonArray();
            int total = 0;
            for (JsonObject t : store.table("vanTypes")) {
                types.add(t);
                total += t.get("Value").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("Total", total);
            data.add("VanTypeList", types);
            return data;
        });
    }
}
