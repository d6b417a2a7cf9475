/*
 * Saves contacts from JSON through DataSyncHelper, reads them back from the DBFlow table ordered
 * by sort letter and then id, and renders each one with ContactAdapter. The test checks that the
 * letter header shows only on the first row of each letter group and that a name starting with a
 * digit is grouped under "#".
 */
package com.miravel.widget.contact;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.widget.contact.adapter.ContactAdapter;
import com.miravel.widget.contact.data.DataSyncHelper;
import com.miravel.widget.contact.entity.SitContactEntity;
import com.miravel.widget.contact.entity.SitContactEntity_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.xinty.dscps.client.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    @Test
    public void savedContactsAreListedUnderThePinyinLettersOfTheirNames() {
        DataSyncHelper helper = new DataSyncHelper(App.INSTANCE);
        // The expected rows leave out this contact, so the second save, which is also passed true,
        // must drop what the first save stored.
        helper.saveOrUpdateContactFromJson("[{\"id\":9,\"name\":\"旧联系人\",\"cellNumber\":\"13900000000\"}]", true);
        helper.saveOrUpdateContactFromJson("[{\"id\":1,\"name\":\"王建国\",\"cellNumber\":\"13911110001\"},"
                + "{\"id\":2,\"name\":\"李明\",\"cellNumber\":\"13911110002\"},"
                + "{\"id\":3,\"name\":\"刘芳\",\"cellNumber\":\"13911110003\"},"
                + "{\"id\":4,\"name\":\"8号教练\",\"cellNumber\":\"13911110004\"}]", true);

        // Ordering by id breaks the tie inside a letter group, keeping 李明 (id 2) ahead of 刘芳 (id
        // 3) under L.
        List<SitContactEntity> contacts = SQLite.select().from(SitContactEntity.class)
                .orderBy(SitContactEntity_Table.sortLetters, true).orderBy(SitContactEntity_Table.id, true).queryList();
        ContactAdapter adapter = new ContactAdapter(App.INSTANCE, contacts);
        ListView list = new ListView(App.INSTANCE);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build each row fresh, so no state
            // carries over from a recycled row.
            View row = adapter.getView(i, null, list);
            TextView letter = row.findViewById(R.id.catalog);
            rows.add((letter.getVisibility() == View.VISIBLE ? letter.getText() + " " : "")
                    + ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.phone)).getText());
        }
        // Ascending order puts "#" before the letters, as '#' sorts before 'A' in ASCII. 刘芳 shows
        // no header because it shares L with the row before it.
        assertEquals(List.of("# 8号教练 13911110004", "L 李明 13911110002", "刘芳 13911110003", "W 王建国 13911110001"), rows);
    }
}
