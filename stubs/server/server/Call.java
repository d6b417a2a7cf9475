package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * One request as an endpoint sees it: its parameters, its headers and the store. An endpoint may
 * set the success message (encrypted endpoints) or the content type (plain ones).
 */
public final class Call {

    public final HttpExchange exchange;

    public final JSONObject params;

    public final Store store;

    public String message = "操作成功";

    public String contentType = "application/json;charset=UTF-8";

    Call(HttpExchange exchange, JSONObject params, Store store) {
        this.exchange = exchange;
        this.params = params;
        this.store = store;
    }

    public String param(String name) {
        return params.getString(name);
    }

    /** The student whose login issued the request's tickets header; else refused as not logged in. */
    public JSONObject student() {
        JSONObject ticket = store.find("tickets", "tickets", exchange.getRequestHeaders().getFirst("tickets"));
        JSONObject student = ticket == null ? null : store.find("students", "id", ticket.get("studentId"));
        if (student == null) {
            throw Refusal.notLoggedIn();
        }
        return student;
    }
}
