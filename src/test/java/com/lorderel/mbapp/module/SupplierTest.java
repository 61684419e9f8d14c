/*
 * Tests the supplier list of molecule 3005 and holds the login helper that the other tests in this
 * package share. login starts the old login screen directly, types the account, taps login and
 * waits; it does not check that the login worked. The single test counts rows without the footer,
 * narrows them with the filter drawer, then taps a row without a card and a row with one.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.Arrays;
import java.util.Collections;

/** The new version's suppliers of a molecule: the list, its filter and a supplier's card. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest {
    static final String SUPPLIERS = "com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    /** Logs in on the old login screen, which keeps the new session (SN_API) too. */
    static void login(Phone phone, String user, String password) {
        // Callers run this before starting any screen that needs the session. A wrong password is
        // not reported here, only by later checks.
        phone.start("com.lorderel.mbapp.activity.LoginActivity", Collections.<String>emptyList())
                .type("autoCompleteTextView_login_username", user).type("editText_login_password", password)
                .tap("button_login").waitFor(2000);
    }

    private int rows() {
        ListView list = (ListView) phone.view("supplierList");
        // The load-more footer is subtracted so only supplier rows are counted.
        return list.getCount() - list.getFooterViewsCount();
    }

    @Test
    public void suppliersAreListedFilteredAndOneShowsItsCard() {
        phone.start(SUPPLIERS, Arrays.asList("mol_id=3005")).waitFor(1500);
        assertEquals(3, rows());
        // the filter drawer: spec 99.9% (the choice list leads with "all")
        phone.tap("筛选").tap("supplier_rl_choice_standard").waitFor(500);
        // Item 1 of the drawer's list is the 99.9% spec because item 0 is "all"; confirming
        // reloads the list to 2 rows.
        phone.item("listview", 1).waitFor(500).tap("supplier_btn_titlebar_ok").waitFor(1500);
        assertEquals(2, rows());
        // Jinling has no card
        phone.item("supplierList", 1);
        assertEquals("暂无该供应商名片信息！", ShadowToast.getTextOfLatestToast());
        // Row 0 is the user's own store, which has a card screen.
        phone.item("supplierList", 0).waitUntil("SupplierCardActivity", 2000).waitFor(1000);
        assertEquals("Demo Chemicals", ((TextView) phone.view("supplier_company_name_tv")).getText().toString());
        assertEquals("Producer", ((TextView) phone.view("supplier_card_type")).getText().toString());
    }
}
