/*
 * Tests the contact list under module.contact for user 1001, logged in with ContactListActivity
 * already open before each test. Rows are reached through the ListView's child views to click
 * their edit, delete and default controls. After each change the tests read the server's contacts
 * table. The seeded data holds two contacts, and the list refuses to go past five.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.Store;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The new version's contacts: list, add, edit, delete and the default one. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * The contact list's full class name is used both in setUp and to reopen the list.
     */
    static final String CONTACTS = "com.lorderel.mbapp.module.contact.view.impl.ContactListActivity";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
        SupplierTest.login(phone, "demo@example.com", "demo123");
        phone.start(CONTACTS, Collections.<String>emptyList()).waitFor(1500);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private ListView list() {
        return (ListView) phone.view("listview");
    }

    private String names() {
        // The user's contact rows are rendered as JSON text, so a name check is a plain substring
        // search.
        return phone.server().store().where("contacts", "user_id", "1001").toString();
    }

    @Test
    public void contactsAreAddedEditedAndDeleted() {
        assertEquals(2, list().getCount());
        phone.tap("btn_add_contact").waitUntil("AddOrEditContactActivity", 2000)
                .type("et_name", "Wu Hao").type("et_email", "wu@example.com").tap("btn_save");
        // Saving without a mobile number shows the toast and keeps the form open.
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        // Once a number is added the save goes through, and the list reloads with three contacts.
        phone.type("et_phone", "13900000022").tap("btn_save").waitUntil("ContactListActivity", 3000).waitFor(1500);
        assertEquals(3, list().getCount());

        // Clicking the edit button inside the first child row opens that contact's form.
        list().getChildAt(0).findViewById(R.id.btn_edit).performClick();
        phone.waitUntil("AddOrEditContactActivity", 2000).type("et_name", "Li Wei").tap("btn_save")
                .waitUntil("ContactListActivity", 3000);
        assertTrue(phone.screen(), phone.screen().contains("Li Wei"));
        assertTrue(names(), names().contains("Li Wei"));

        // The second row belongs to the contact that the last assert expects gone.
        list().getChildAt(1).findViewById(R.id.btn_delete).performClick();
        phone.tap("button1").waitFor(1500);
        assertEquals(2, list().getCount());
        assertTrue(names(), !names().contains("Chen Jie"));
    }

    @Test
    public void aContactBecomesTheDefaultAndTheServerKeepsOnlyOne() {
        // Ticking the second row's checkbox makes contact 2 the default.
        phone.tapIn("listview", 1, "cb").waitFor(1500);
        assertEquals("1", Store.text(phone.server().store().find("contacts", "id", "2"), "is_default"));
        // Contact 1 loses its default at the same time, so the server keeps only one default.
        assertEquals("0", Store.text(phone.server().store().find("contacts", "id", "1"), "is_default"));
        // the offer form fills in the default contact
        phone.start("com.lorderel.mbapp.module.inquiry.offer.view.impl.PostOfferInquiryActivity",
                Collections.singletonList("inquiry_id=7006")).waitFor(1500);
        // The offer form for inquiry 7006 takes its contact name from the new default.
        assertEquals("Chen Jie", ((TextView) phone.view("tv_contact_name")).getText().toString());
    }

    @Test
    public void deletingAContactAboveTheDefaultKeepsTheCheckOnTheDefault() {
        // choosing Chen Jie as the default closes the list: it is opened again
        phone.tapIn("listview", 1, "cb").waitFor(1500);
        phone.start(CONTACTS, Collections.<String>emptyList()).waitFor(1500);
        // Deleting the first row, above the default, moves the default up to row 0.
        list().getChildAt(0).findViewById(R.id.btn_delete).performClick();
        phone.tap("button1").waitFor(1500);
        assertEquals("Chen Jie", ((TextView) list().getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Its checkbox must stay ticked after the shift.
        assertTrue("the default keeps its check mark", ((CheckBox) list().getChildAt(0).findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void theListRefusesASixthContactItself() {
        for (int i = 0; i < 3; i++) {
            // Three copies of contact 2 join the two seeded contacts, so the user has five.
            phone.server().store().insert("contacts", "id", phone.server().store().find("contacts", "id", "2").deepCopy());
        }
        phone.start(CONTACTS, Collections.<String>emptyList()).waitFor(1500);
        // A sixth add is refused by the list itself, without opening the edit form.
        phone.tap("btn_add_contact").waitFor(500);
        assertEquals("最多可创建5条联系人信息！", ShadowToast.getTextOfLatestToast());
        assertEquals("ContactListActivity", phone.current().getClass().getSimpleName());
    }
}
