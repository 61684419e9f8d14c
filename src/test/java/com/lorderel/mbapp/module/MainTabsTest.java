/*
 * Tests the main screen's four tabs under module.main against a new StubServer, with MainActivity
 * started before every test. Home and wiki tabs are read straight from their views. The demand and
 * mine tabs need the demo user. The logIn helper starts from the demand tab, which sends the user
 * to LoginActivity and returns to the tabs afterwards. Posted demands are checked by counting the
 * server's new_inquiries table before and after a post.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The new version's main screen: home, wiki, demand and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The full class name of the module's MainActivity, used to start the screen.
     */
    static final String MAIN = "com.lorderel.mbapp.module.main.view.activity.MainActivity";
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
        phone.start(MAIN, Collections.<String>emptyList()).waitFor(1500);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }

    private int count(String idName) {
        // AdapterView covers both the wiki ListView and the hot-search GridView, so one helper
        // counts either.
        return ((AdapterView<?>) phone.view(idName)).getCount();
    }

    /** The demand tab asks for a login first; the login screen returns to the tabs. */
    private void logIn() {
        phone.tap("tabbar_shopicon_message_rel").waitUntil("LoginActivity", 2000)
                .type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitUntil("MainActivity", 3000).waitFor(500);
    }

    @Test
    public void homeTabListsHotMoleculesMostCollectedFirst() {
        // The home tab's hot list must follow the server's most-collected order: acetone first,
        // toluene's CAS number second, ethanol third.
        assertEquals("丙酮", text("tv_product_1"));
        assertEquals("108-88-3", text("tv_product_cas_2"));
        assertEquals("乙醇", text("tv_product_3"));
        // The first recommended product is the same molecule as the first hot product.
        assertEquals("丙酮", text("tv_recom_1"));
    }

    @Test
    public void wikiTabListsChemicalsAndHotSearches() {
        phone.tap("tabbar_shopicon_category_rel").waitFor(1500);
        // Five chemicals and five hot searches are shown.
        assertEquals(5, count("wiki_lv"));
        assertEquals(5, count("hot_gv"));
        assertTrue(phone.screen(), phone.screen().contains("itemBtn: Toluene"));
    }

    @Test
    public void demandTabNeedsLoginThenPostsADemandAndChecksItsFields() {
        logIn();
        // the login lands on the tab that asked for it
        assertEquals("MainActivity", phone.current().getClass().getSimpleName());
        assertTrue(phone.view("goods_name").isShown());
        List<JsonObject> demands = phone.server().store().table("new_inquiries");
        // The table's size is taken before posting, so each assert compares against it rather than
        // a fixed count.
        int before = demands.size();
        // The letters "abc" as a telephone number stop the post, and the table keeps its size.
        phone.type("goods_name", "Acetone").type("quantity", "5").type("contact", "Li Ming").type("telephone", "abc")
                .tap("btn_post").waitFor(500);
        assertEquals(before, demands.size());
        // Spinner position 4 is the unit posted as "mL". With a valid number the post adds exactly
        // one row.
        phone.item("demand_resevice_spinner", 4).type("telephone", "13800000001").tap("btn_post").waitFor(1500);
        assertEquals(before + 1, demands.size());
        JsonObject posted = demands.get(before);
        // The posted row carries the logged-in user as buyer and an inquiry_type of 1.
        assertEquals("1001", posted.get("buyer_id").getAsString());
        assertEquals("1", posted.get("inquiry_type").getAsString());
        assertEquals("mL", posted.get("unit").getAsString());
        assertEquals("Demand posted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDemandWithAWordForItsQuantityIsRefusedWithTheAmountError() {
        logIn();
        List<JsonObject> demands = phone.server().store().table("new_inquiries");
        int before = demands.size();
        phone.type("goods_name", "Acetone").type("quantity", "five").type("contact", "Li Ming").type("telephone", "13800000001")
                .tap("btn_post").waitFor(500);
        assertEquals("Demand product amount error", ShadowToast.getTextOfLatestToast());
        assertEquals(before, demands.size());
    }

    @Test
    public void aDemandPostedFromTheTabOpensWithItsDetails() {
        logIn();
        phone.type("goods_name", "Methanol").type("quantity", "18").type("contact", "Li Ming").type("telephone", "13800000001")
                .tap("btn_post").waitFor(1500);
        phone.start("com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListActivity", List.of("inquiry_type=1"))
                .waitFor(1500).item("demand_list_listview", 0).waitUntil("DemandDetailActivity", 2000).waitFor(1500);
        assertEquals("Methanol", text("iv_demand_detail_title"));
        // The demand number is "#ND" followed by at least nine digits. For example "#ND123456789"
        // matches, while "#ND1234" fails.
        assertTrue(text("tv_demand_detail_num").matches("#ND\\d{8}\\d+"));
        // No CAS number was typed, so the label stands alone.
        assertEquals("CAS号：", text("iv_demand_detail_code"));
    }

    @Test
    public void mineTabShowsTheLoggedInUsersCounts() {
        phone.tap("tabbar_shopicon_person_rel");
        // Before any login the mine tab offers only a login button.
        assertTrue(phone.view("mine_login_btn").isShown());
        logIn();
        phone.tap("tabbar_shopicon_person_rel").waitFor(1500);
        assertEquals("demo", text("mine_user_name"));
        // The demo user's counts come from the server: six inquiries and demands, and two
        // collections.
        assertEquals("Sent inquiries and demands: 6", text("mine_send_count"));
        assertEquals("Collections: 2", text("mine_collect_count"));
    }
}
