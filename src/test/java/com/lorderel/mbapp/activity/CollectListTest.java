/*
 * Logs in the demo user, then opens CollectListActivity by class name and checks its list through
 * the adapter. The two seeded molecules are sorted by the pinyin letter of their names. Deleting
 * the first one goes through edit mode and a confirm dialog, and the store loses that row. A tap
 * on the remaining row opens MolDetailActivity.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.lorderel.mbapp.bean.CollectModel;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The old collected-molecules list (activity.CollectListActivity): the user's molecules by pinyin letter, delete one. */
@RunWith(RobolectricTestRunner.class)
public class CollectListTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = FreshApp.phone();
        FreshApp.atMain(phone).tap("tabbar_shopicon_person_rel")
                .tap("btn_login").type("autoCompleteTextView_login_username", "demo@example.com")
                .type("editText_login_password", "demo123").tap("button_login").waitUntil("MainActivity", 4000);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private static CollectModel row(ListView list, int position) {
        // Reads the bean behind a position from the adapter, so rows can be checked whether or not
        // they are drawn.
        return (CollectModel) list.getAdapter().getItem(position);
    }

    @Test
    public void listsTheUsersMoleculesByLetterAndDeletesOne() {
        phone.start("com.lorderel.mbapp.activity.CollectListActivity", Collections.<String>emptyList()).waitFor(1000);
        ListView list = (ListView) phone.view("country_lvcountry");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("B", row(list, 0).getSortLetters());   // acetone, 丙酮
        assertEquals("J", row(list, 1).getSortLetters());   // toluene, 甲苯

        // cb_item checks the first row and button1 confirms the delete. Molecule 3001 then leaves
        // both the list and the store, and 3003 moves up to position 0.
        phone.tap("country_list_edit").tap("cb_item").tap("country_list_delete").tap("button1").waitFor(1000);
        assertEquals(1, list.getAdapter().getCount());
        assertNull(phone.server().store().find("collects", "mol_id", "3001"));
        assertEquals("3003", row(list, 0).getMol_id());

        phone.item("country_lvcountry", 0).waitUntil("MolDetailActivity", 3000);
        assertEquals("MolDetailActivity", phone.current().getClass().getSimpleName());
    }
}
