package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The home banners (/m/business/getMobileActList), the driving-test tips by category
 * (/drivingCheat/getDrivingCheatByParentId) and the plain HTML pages they open: a banner's page
 * (/mobileAct/page?id=) and an article (/drivingCheat/article?id=). Images and pages are named by
 * their full address on this server, as the app loads them as they come.
 */
final class ContentArea implements DscpsServer.Area {

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/m/business/getMobileActList", this::banners);
        server.plain("/drivingCheat/getDrivingCheatByParentId", this::articles);
        server.plain("/mobileAct/page", call -> page(call, "banners", "actName"));
        server.plain("/drivingCheat/article", call -> page(call, "articles", "title"));
    }

    /** This server's address of a path under its context, e.g. /mobileAct/page?id=1. */
    static String address(String path) {
        return DscpsServer.address() + DscpsServer.CONTEXT_PATH + path;
    }

    private Object banners(Call call) {
        List<JSONObject> banners = new ArrayList<>();
        for (Object row : call.store.list("banners")) {
            JSONObject banner = (JSONObject) ((JSONObject) row).clone();
            banner.put("actImg", address("/dsBuBsMobil/getCoachImgMobile?cateogry=" + banner.getString("actImg")));
            if ("001".equals(banner.getString("actCode")) || "1".equals(banner.getString("actType"))) {
                banner.put("actUrl", address("/mobileAct/page?id=" + banner.get("id")));
            }
            banners.add(banner);
        }
        return SchoolArea.answer(banners);
    }

    private Object articles(Call call) {
        List<JSONObject> articles = new ArrayList<>();
        for (Object row : call.store.list("articles")) {
            JSONObject article = (JSONObject) row;
            if (article.getString("parentId").equals(call.param("parentId"))) {
                JSONObject view = new JSONObject();
                view.put("title", article.get("title"));
                view.put("url", address("/drivingCheat/article?id=" + article.get("id")));
                articles.add(view);
            }
        }
        return SchoolArea.answer(articles);
    }

    /** The row's page: its title and its content, a paragraph a line. */
    private Object page(Call call, String collection, String title) {
        JSONObject row = call.store.find(collection, "id", call.param("id"));
        if (row == null) {
            throw new IllegalArgumentException("no page " + call.param("id"));
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(row.getString(title)).append("</title></head><body><h1>").append(row.getString(title)).append("</h1>");
        for (String line : row.getString("content").split("\n")) {
            html.append("<p>").append(line).append("</p>");
        }
        call.contentType = "text/html;charset=UTF-8";
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
