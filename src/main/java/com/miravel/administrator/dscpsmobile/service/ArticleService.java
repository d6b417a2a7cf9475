/*
 * Fetches the articles for one parent chapter over HTTP into a static list. Static indexes for the
 * current parent and article are shared with callers.
 */
package com.miravel.administrator.dscpsmobile.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.common.Article;
import com.miravel.http.SitHttpClient;

import java.util.List;

public class ArticleService {

    public static List<Article> articles;

    public static int curCheatParentId = 0;
    public static int curArticleIndex = 0;
    /**
     * 加载章节对应文章
     * @param parentId
     * @return
     */
    public static boolean getArticlesByParentId(int parentId) {
        String pId = String.valueOf(parentId);
        String httpResult = SitHttpClient.getInstance().fetchBody(AppConfig.createUrl("/drivingCheat/getDrivingCheatByParentId?parentId="+pId));

        // A null body is treated as failure and returns false.
        if(httpResult != null) {
            try {
                JSONObject json = JSON.parseObject(httpResult);
                // Expects a JSON object whose success flag is true and whose data field holds an
                // array of articles. If the flag is missing, getBoolean gives null and unboxing it
                // throws, which the catch turns into a false result.
                if(json.getBoolean("success")) {
                    String dataJson = json.getString("data");
                    // The shared list is overwritten only here, so any failed call leaves the
                    // previous articles in place.
                    articles = JSON.parseArray(dataJson, Article.class);

                    return articles != null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
