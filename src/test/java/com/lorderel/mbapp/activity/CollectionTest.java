/*
 * Covers collecting a molecule from MolDetailActivity and the two tabs of MyCollectionActivity.
 * Each test starts on the mine tab of a fresh app. Tests that log in add collections either
 * through the detail page or by inserting rows straight into the store's collects table, then
 * count adapter rows and read the screen text. The last test starts logged out, so collecting has
 * to pass through the login page first.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Collecting a molecule, and the two pages of my collections (pinyin index, delete). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = FreshApp.phone();
        FreshApp.atMain(phone).tap("tabbar_shopicon_person_rel");
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private void logIn() {
        phone.tap("btn_login").type("autoCompleteTextView_login_username", "demo@example.com")
                .type("editText_login_password", "demo123").tap("button_login").waitUntil("MainActivity", 4000);
    }

    private Phone molecule(String molId) {
        // Opens a molecule's detail directly, with its id as the molId extra, and waits for it to
        // load.
        return phone.start("com.lorderel.mbapp.activity.MolDetailActivity", Arrays.asList("molId=" + molId)).waitFor(800);
    }

    private int rows(String id) {
        return ((ListView) phone.view(id)).getAdapter().getCount();
    }

    @Test
    public void collectedMoleculeIsListedByPinyinAndDeleted() {
        logIn();
        // Collecting 3002 adds a third molecule to the two seeded ones. The list is grouped by
        // catalog letter, with B above J in the screen text.
        molecule("3002").tap("mol_detail_button_collect").waitFor(800);
        assertTrue(phone.screen(), phone.screen().contains("Collected"));
        phone.back().tap("rl_mine_collect").waitUntil("MyCollectionActivity", 3000).waitFor(800);
        assertEquals(3, rows("lv_product_collect_my"));
        String list = phone.screen();
        assertTrue(list, list.indexOf("catalog: B") < list.indexOf("catalog: J"));

        // Deleting the checked first row removes molecule 3001's row from the store.
        phone.tap("btn_edit").tap("cb_item").tap("deletebtn").tap("button1").waitFor(800);
        assertEquals(2, rows("lv_product_collect_my"));
        assertNull(phone.server().store().find("collects", "mol_id", "3001"));
    }

    @Test
    public void collectedProductsAreListedAndDeleted() {
        logIn();
        // Product collections are inserted straight into the store for user 1001, and the
        // commodity tab then lists both of them.
        for (String id : new String[] {"2001", "2003"}) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", "1001");
            row.addProperty("product_id", id);
            phone.server().store().insert("collects", "collect_id", row);
        }
        phone.tap("rl_mine_collect").waitUntil("MyCollectionActivity", 3000).waitFor(800)
                .tap("rb_mycollection_commodity").waitFor(800);
        assertEquals(2, rows("mCommdity"));
        assertTrue(phone.screen(), phone.screen().contains("Toluene"));
        // Select-all followed by delete empties the tab, which then shows its empty text, and
        // product 2003's row is gone from the store.
        phone.tap("btn_edit").tap("cbAllItem").tap("deleteBtn").tap("button1").waitFor(800);
        assertNull(phone.server().store().find("collects", "product_id", "2003"));
        assertTrue(phone.screen(), phone.screen().contains("No collections yet"));
    }

    @Test
    public void collectingWithoutLoginOpensTheLoginAndCancelUncollects() {
        // When logged out, collect opens LoginActivity. After logging in, the app returns to the
        // detail, where 3001 is already collected in the seed data, so the next tap cancels the
        // collection and deletes the row.
        molecule("3001").tap("mol_detail_button_collect");
        assertEquals("LoginActivity", phone.current().getClass().getSimpleName());
        phone.type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitUntil("MolDetailActivity", 4000).waitFor(800);
        assertTrue(phone.screen(), phone.screen().contains("Collected"));   // seeded
        phone.tap("mol_detail_button_collect").waitFor(800);
        assertTrue(phone.screen(), phone.screen().contains("Cancle collect success"));
        assertNull(phone.server().store().find("collects", "mol_id", "3001"));
    }
}
