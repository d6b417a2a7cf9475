/*
 * Robolectric test of the school search screen opened from the school list's search icon. A blank
 * name is refused with an error on the field and no results, and part of a name lists the seeded
 * schools whose names contain it.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    @Test
    public void anEmptyNameIsRefusedAndPartOfANameFindsTheSchoolsNamedSo() throws Exception {
        MainActivity main = Browse.tab(R.id.main_tab_school);
        Screens.click(Browse.page(main, SchoolListFragment.class).findViewById(R.id.iv_search));
        Activity search = Screens.next(main);
        EditText name = search.findViewById(R.id.et_ds_name);

        // Two spaces count as empty: the field shows the error, and after idling the results stay
        // empty.
        RecyclerView results = Browse.search(search, "  ");
        assertEquals("请输入驾校名称", name.getError().toString());
        MainLooper.idleFor(300);
        assertTrue(Browse.rows(results).isEmpty());

        // A valid search clears the field's error; the results are compared as a set of short
        // names, so their order does not matter.
        Browse.waitRows(Browse.search(search, "机动车"), 2);
        assertNull(name.getError());
        Set<Object> found = new HashSet<>();
        for (Map<String, Object> school : Browse.<Map<String, Object>>rows(results)) {
            found.add(school.get("SHORTEN_NAME"));
        }
        assertEquals(Set.of("城南驾校", "东湖驾校"), found);
    }
}
