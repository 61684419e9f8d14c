/*
 * Drives the home screen's search on a simulated phone backed by a stub server. Each test first
 * opens SearchListActivity from the main screen, then types a query, taps search and checks list
 * rows, screen text and records in the server's store. The tests that tap cb_dicitem read their
 * results from lv_searchlist, and the test that leaves it alone reads lv_comproductsearchlist. The
 * server is stopped after every test, so each test starts from its own seeded data.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The home page's search: hot words, history, molecules by name or CAS, mall products. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = FreshApp.phone();
        // Waits up to 3000 for the search screen, so every test starts on SearchListActivity with
        // an empty query.
        FreshApp.atMain(phone).tap("search_bt").waitUntil("SearchListActivity", 3000);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private Phone search(String text) {
        // The 800 pause after tapping search gives the results time to reach the list before a
        // test counts its rows.
        return phone.type("et_mol_name", text).tap("btn_search").waitFor(800);
    }

    /** Rows of a list, its load-more footer left out. */
    private int rows(String id) {
        ListView list = (ListView) phone.view(id);
        // A list that shows one result plus a load-more footer reports a count of 2. Subtracting
        // the single footer leaves 1, the figure the tests assert.
        return list.getCount() - list.getFooterViewsCount();
    }

    @Test
    public void moleculeByNameIsListedRememberedAndOpened() {
        phone.tap("cb_dicitem").waitFor(500);
        assertTrue(phone.screen(), phone.screen().contains("Toluene"));   // the server's hot words
        search("acet");
        assertTrue(phone.screen(), phone.screen().contains("1 results"));
        assertEquals(1, rows("lv_searchlist"));

        // Tapping the only row opens the molecule's detail screen, and the extra 500 lets its
        // formula load.
        phone.item("lv_searchlist", 0).waitUntil("MolDetailActivity", 3000).waitFor(500);
        assertTrue(phone.screen(), phone.screen().contains("C3H6O"));

        // Back leaves the detail screen, and btn_back clears the query, so the screen shows the
        // search history again.
        phone.back().tap("btn_back");
        assertTrue(phone.screen(), phone.screen().contains("acet"));      // the history
        // The server keeps a per-keyword counter in hot_searches, and one search for "acet" leaves
        // it at 1.
        assertEquals(1, phone.server().store().find("hot_searches", "keyword", "acet").get("count").getAsInt());
    }

    @Test
    public void casNumberOpensItsMoleculeAndAnUnknownOneFindsNothing() {
        phone.tap("cb_dicitem");
        search("99-99-9");
        // A CAS number the server does not know lists nothing and shows the empty-result view
        // instead.
        assertEquals(View.VISIBLE, phone.view("tv_search_result_null").getVisibility());
        phone.tap("btn_back");
        // A known CAS number goes straight to the molecule's detail screen, with no result list in
        // between.
        search("64-17-5").waitUntil("MolDetailActivity", 3000).waitFor(500);
        // Either the English or the Chinese name is accepted, so the check does not depend on
        // which name the screen shows.
        assertTrue(phone.screen(), phone.screen().contains("Ethanol") || phone.screen().contains("乙醇"));
    }

    @Test
    public void productsByNameAreListedAndOneOpens() {
        search("e");
        assertEquals(4, rows("lv_comproductsearchlist"));
        phone.tap("btn_back");
        search("iso");
        assertEquals(2, rows("lv_comproductsearchlist"));
        // Row 1 is the second of the two "iso" products.
        phone.item("lv_comproductsearchlist", 1).waitUntil("ComProductDetailActivity", 3000);
        assertEquals("ComProductDetailActivity", phone.current().getClass().getSimpleName());
        // The message argument is evaluated first, so back runs before the check. The product list
        // it returns to must show the opened product's price.
        assertTrue(phone.back().screen(), phone.screen().contains("textProductPrice: 9.1"));
    }
}
