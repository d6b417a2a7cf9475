/*
 * Follows the home screen's driving-tips entry through three screens: the category list, a
 * category's article list fetched from the server, and an article opened in a WebView. It then
 * fetches the loaded URL to check the page that is served. The Browse rule resets the app's state
 * before the test.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.ui.CheatArticleActivity;
import com.miravel.administrator.dscpsmobile.ui.CheatListActivity;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class CheatSelectFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    /**
     * Each adapter item is a map, and its "title" entry is collected in adapter order.
     */
    private static List<Object> titles(ListView list) {
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("title"));
        }
        return titles;
    }

    @Test
    public void aCategoryListsItsArticlesFromTheServerAndAnArticleOpensItsPageInTheWebView() throws Exception {
        MainActivity main = Browse.tab(R.id.main_tab_home);
        Screens.click(Browse.page(main, HomeFragment.class).findViewById(R.id.main_drivingCheat));
        Activity select = Screens.next(main);
        ListView categories = select.findViewById(android.R.id.list);
        assertEquals(List.of("学车流程", "科目一切记集锦", "科目二通关攻略", "科目三无所畏惧", "新手上路须知"), titles(categories));

        // Position 2 is the third category, and its title must become the next screen's heading.
        categories.performItemClick(null, 2, 2);
        CheatListActivity articles = Screens.next(select);
        assertEquals("科目二通关攻略", ((TextView) articles.findViewById(R.id.cheatList_title)).getText().toString());
        ListView list = articles.getListView();
        // The article list's adapter is set only after the server responds.
        MainLooper.idleUntil(() -> list.getAdapter() != null);
        assertEquals(List.of("倒车入库要点", "坡道定点停车"), titles(list));

        // Position 1 opens the second article.
        list.performItemClick(null, 1, 1);
        CheatArticleActivity article = Screens.next(articles);
        // The test reads the URL that the shadow records as last loaded and then fetches that page
        // directly. Finding the article's heading in it shows the URL points to this article. The
        // try-with-resources block closes the stream.
        String url = shadowOf((WebView) article.findViewById(R.id.cheatArticle_webView)).getLastLoadedUrl();
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>坡道定点停车</h1>"));
        }
    }
}
