/*
 * Checks the collections list for user 1001 against a new StubServer in every test. One test logs
 * in on LoginActivity before opening the list, and the other opens it with no session. Rows are
 * counted without the list's footer, and the server's collects table confirms what was deleted or
 * kept.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The new version's collections, for the user logged in on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private void openCollections() {
        phone.start("com.lorderel.mbapp.module.personal.view.activity.CollectListActivity", Collections.<String>emptyList())
                .waitFor(1000);
    }

    private int rows() {
        ListView list = (ListView) phone.view("collect_lv");
        // With two collections and a load-more footer, getCount is 3, and subtracting the one
        // footer gives 2.
        return list.getCount() - list.getFooterViewsCount();
    }

    @Test
    public void collectionsListTheUsersMoleculesAndDeleteTheSelectedOne() {
        phone.start("com.lorderel.mbapp.activity.LoginActivity", Collections.<String>emptyList())
                .type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitFor(1500);
        openCollections();
        assertEquals(2, rows());
        // The first collected molecule's name shows in tv_title.
        assertEquals("甲苯", ((TextView) phone.view("tv_title")).getText().toString());
        // This enters edit mode, ticks the first item and deletes it, and button1 confirms the
        // dialog with Android's positive button.
        phone.tap("btn_head_edit").tap("cb_item").tap("delete_btn").tap("button1").waitFor(1000);
        assertEquals(1, rows());
        // The remaining collection is molecule 3001, so the first row was the other molecule.
        assertEquals("3001", phone.server().store().where("collects", "user_id", "1001").get(0).get("mol_id").getAsString());
    }

    @Test
    public void collectionsNeedALogin() {
        openCollections();
        // Opening the list without a session shows the re-login toast.
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
        // Without a session, both of the user's collections stay on the server.
        assertEquals(2, phone.server().store().where("collects", "user_id", "1001").size());
    }
}
