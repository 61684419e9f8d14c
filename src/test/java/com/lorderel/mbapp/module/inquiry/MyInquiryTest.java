/*
 * Drives the inquiry and demand screens through a Phone and checks what they show and what the
 * server's store holds afterwards. Most tests log in first, open the list activity, switch status
 * tabs with the pager and go through detail and offer screens. Several tests edit or add store
 * records before acting, to set up an expired inquiry, an ended demand or a second page of
 * demands. The list shows inquiries when started with no extra and demands with inquiry_type=1.
 */
package com.lorderel.mbapp.module.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The new version's inquiries and demands: lists by status, detail, cancelling, offers and accepting one. */
@RunWith(RobolectricTestRunner.class)
public class MyInquiryTest {
    /**
     * Full class name of the list activity, which Phone.start loads by this name.
     */
    private static final String LIST = "com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListActivity";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // Unlike the dictionary tests, setUp opens no screen; each test logs in or opens the list
        // itself.
        phone = FreshApp.phone();
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    /**
     * Opens the login activity directly, signs in with the demo account and waits 2000 ms so the
     * session exists before any list loads.
     */
    private Phone login() {
        return phone.start("com.lorderel.mbapp.activity.LoginActivity", Collections.<String>emptyList())
                .type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitFor(2000);
    }

    private Phone list(String... extras) {
        // Each extra is a key=value string put on the intent as a string extra. With none, the
        // list opens at its default type.
        return phone.start(LIST, java.util.Arrays.asList(extras)).waitFor(1500);
    }

    private int rows(String idName) {
        ListView list = (ListView) phone.view(idName);
        // getCount includes footer views: with 4 data rows and one footer it returns 5, and this
        // returns 4.
        return list.getCount() - list.getFooterViewsCount();
    }

    private String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }

    private String status(String table, String key, String id, String field) {
        // Reads one field of one store record as a string, to check what a step changed on the
        // server.
        return phone.server().store().find(table, key, id).get(field).getAsString();
    }

    @Test
    public void myInquiriesListByStatusAndOpenWithTheirOffers() {
        login();
        list();
        // The default tab lists four inquiries, the first for Ethanol.
        assertEquals(4, rows("listview"));
        assertEquals("Ethanol", text("text_view_product_name"));

        // On a ViewPager, item sets the page without a smooth scroll. Page 2 holds one inquiry,
        // shown with its unread mark.
        phone.item("inquiry_pager", 2).waitFor(1500);
        assertEquals(1, rows("listview"));
        assertEquals(View.VISIBLE, phone.view("ml_view_read").getVisibility());
        // The detail's list also has the id listview. Phone.view searches only the top activity's
        // window after any popup or dialog, so from here rows counts the detail's three rows.
        phone.item("listview", 0).waitUntil("MyInquiryDetailActivity", 2000).waitFor(1500);
        assertEquals("#NQ20261201001", text("tv_inquiry_sn"));
        // The expiry text is only checked to contain one character, so the exact time left is not
        // fixed by the test.
        assertTrue(text("tv_item_inquirylist_expire_time").contains("天"));
        assertEquals(3, rows("listview"));
        // Opening the detail marks the inquiry read on the server.
        assertEquals("1", status("new_inquiries", "inquiry_id", "7001", "is_read"));
        // the first offer's supplier, East Sea, is VIP level 1
        ListView offers = (ListView) phone.view("listview");
        // Builds adapter position 1 off screen and checks its level image was created from the
        // drawable that SupplierUtil gives for VIP level 1.
        ImageView level = (ImageView) offers.getAdapter().getView(1, null, offers).findViewById(R.id.img_level);
        assertEquals(SupplierUtil.getDrawIdBySupplierVIP("1"), shadowOf(level.getDrawable()).getCreatedFromResId());

        // Back resumes the list, and the unread mark is gone.
        phone.back().waitFor(500);
        assertEquals(View.GONE, phone.view("ml_view_read").getVisibility());
    }

    @Test
    public void cancellingMyInquiryEndsItOnTheServerAndInTheList() {
        login();
        // Gives inquiry 7002 an expire_time the detail shows as expired; row 0 of the default list
        // is that inquiry.
        phone.server().store().find("new_inquiries", "inquiry_id", "7002").addProperty("expire_time", "1700000000");
        list().item("listview", 0).waitUntil("MyInquiryDetailActivity", 2000).waitFor(1500);
        assertEquals("已过期", text("tv_item_inquirylist_expire_time"));
        assertEquals("取消询盘", text("btn_inquiry"));
        // button1 is not an app id, so find falls back to the android package and gets the
        // dialog's positive button, which confirms the cancel.
        phone.tap("btn_inquiry").tap("button1").waitFor(2000);
        // The server stores status 3, and the detail updates its status text and its button label.
        assertEquals("3", status("new_inquiries", "inquiry_id", "7002", "status"));
        assertEquals("已取消", text("tv_item_inquirylist_rowstatus"));
        assertEquals("再次询盘", text("btn_inquiry"));
        phone.back();
        // The list row shows the same status after back.
        assertEquals("已取消", text("ml_tv_order_state"));
    }

    /** The rows of the tab of that type, read in place: showing a tab again reloads it. */
    private int rowsOfTab(int type) {
        // Goes through every fragment of the top activity, including tabs not on screen, matching
        // the inqiryType argument as the fragments spell it.
        for (Fragment f : ((FragmentActivity) phone.current()).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("inqiryType") == type) {
                // Inquiry tabs are MyInquiryListFragment with listview; any other fragment is read
                // as a demand list.
                ListView list = (ListView) f.getView().findViewById(f instanceof MyInquiryListFragment ? R.id.listview
                        : R.id.demand_list_listview);
                return list.getCount() - list.getFooterViewsCount();
            }
        }
        // Fails the test when no fragment has that type.
        throw new AssertionError("no tab of type " + type);
    }

    @Test
    public void aCancelOnTheWaitingTabLeavesTheOfferedTabsRow() {
        login();
        // Visits tab 2 before tab 1 so both tabs exist, then opens the first inquiry on tab 1.
        list().item("inquiry_pager", 2).waitFor(1500).item("inquiry_pager", 1).waitFor(1500)
                .item("listview", 0).waitUntil("MyInquiryDetailActivity", 2000).waitFor(1500);
        phone.tap("btn_inquiry").tap("button1").waitFor(2000).back();
        // After the cancel, tab 1 has no row and tab 2 keeps its one.
        assertEquals(0, rowsOfTab(1));
        assertEquals(1, rowsOfTab(2));

        // The same check for demands, whose detail cancels through inquiry_inquiry.
        list("inquiry_type=1").item("inquiry_pager", 2).waitFor(1500).item("inquiry_pager", 1).waitFor(1500)
                .item("demand_list_listview", 0).waitUntil("DemandDetailActivity", 2000).waitFor(1500);
        phone.tap("inquiry_inquiry").tap("button1").waitFor(2000).back();
        assertEquals(0, rowsOfTab(1));
        assertEquals(1, rowsOfTab(2));
    }

    @Test
    public void anOfferIsAcceptedOnceAndAnEndedInquiryIsNotCancelled() {
        login();
        // Row 1 of the list, then row 1 of its detail, opens that offer.
        list().item("listview", 1).waitUntil("MyInquiryDetailActivity", 2000).waitFor(1500)
                .item("listview", 1).waitUntil("OfferDetailActivity", 2000).waitFor(1500);
        assertEquals("6.70/kg", text("offer_price_text"));
        assertEquals("East Sea Reagents", text("company_name_text"));
        // the offering store's card: region, level, type by name; a field it lacks stays hidden
        assertEquals("Zhejiang Silver Trader Reagents", text("company_address_text") + " " + text("company_level_text")
                + " " + text("company_company_nature_test") + " " + text("company_company_industry_test"));
        // The foreign-trade field is checked through its parent, the row that hides when the store
        // lacks the field.
        assertFalse(((View) phone.view("company_foreign_trade_test").getParent()).isShown());
        // btn_0 accepts the offer. The server then holds offer status 3 and inquiry status 2, and
        // the hidden button allows no second accept.
        phone.tap("btn_0").waitFor(2000);
        assertEquals("3", status("new_inquiry_offers", "id", "1", "offer_status"));
        assertEquals("2", status("new_inquiries", "inquiry_id", "7001", "status"));
        assertFalse(phone.view("btn_0").isShown());

        // the detail below reloaded: the inquiry succeeded, so it offers no cancel
        phone.back().waitFor(1500);
        assertEquals("已成功", text("tv_item_inquirylist_rowstatus"));
        assertEquals("再次询盘", text("btn_inquiry"));
    }

    @Test
    public void demandsListAndOpenTheirOffersOfWhichOnlyALiveOneIsAccepted() {
        login();
        // With inquiry_type=1 the list shows two demands; demand row 1 opens a detail with three
        // rows.
        list("inquiry_type=1");
        assertEquals(2, rows("demand_list_listview"));
        phone.item("demand_list_listview", 1).waitUntil("DemandDetailActivity", 2000).waitFor(1500);
        assertEquals("#ND20261208001", text("tv_demand_detail_num"));
        assertEquals(3, rows("lv_demand_detail"));

        // the second offer is out of date: it can only be called about
        phone.item("lv_demand_detail", 2).waitUntil("OfferDetailActivity", 2000).waitFor(1500);
        assertEquals("39500", text("tv_price"));
        // a store with no level on its card shows its name, region and type only
        assertEquals("Jinling Fine Chem Jiangsu Producer", text("tv_supply") + " " + text("tv_make_area") + " " + text("tv_type"));
        // With no level the level row is hidden, and an out-of-date offer has no accept button.
        assertFalse(((View) phone.view("tv_level").getParent()).isShown());
        assertFalse(phone.view("btn_0").isShown());
        // Accepting offer 8 sets it to 3 on the server and sets the other offer, 9, to 4.
        phone.back().item("lv_demand_detail", 1).waitUntil("OfferDetailActivity", 2000).waitFor(1500)
                .tap("btn_0").waitFor(2000);
        assertEquals("3", status("new_inquiry_offers", "id", "8", "offer_status"));
        assertEquals("4", status("new_inquiry_offers", "id", "9", "offer_status"));
        phone.back().waitFor(1500);
        // The demand detail reloads as succeeded and no longer shows its cancel button.
        assertEquals("已成功", text("tv_demand_detail_state"));
        assertFalse(phone.view("inquiry_inquiry").isShown());
    }

    @Test
    public void demandsLoadTheirSecondPageAgainAfterATabSwitchReloadsTheFirst() {
        login();
        // Inserts nine deep copies of demand 7102, giving 11 demands with the two already there.
        for (int i = 0; i < 9; i++) {
            phone.server().store().insert("new_inquiries", "inquiry_id",
                    phone.server().store().find("new_inquiries", "inquiry_id", "7102").deepCopy());
        }
        // Dragging the list toward row 10 reaches its end and loads the next page: 10 + 1 = 11
        // rows.
        list("inquiry_type=1").scroll("demand_list_listview", 10).waitFor(1500);
        assertEquals(11, rows("demand_list_listview"));
        // Switching to tab 1 and back reloads the first page only: 10 rows.
        phone.item("inquiry_pager", 1).waitFor(1500).item("inquiry_pager", 0).waitFor(1500);
        assertEquals(10, rows("demand_list_listview"));
        // the user scrolls back to the top, then down to the end again
        ((ListView) phone.view("demand_list_listview")).setSelection(0);
        // Dragging from the top to row 11 must load the second page again, giving 11 rows once
        // more.
        phone.waitFor(200).scroll("demand_list_listview", 11).waitFor(1500);
        assertEquals(11, rows("demand_list_listview"));
    }

    @Test
    public void cancellingADemandAndTheServersRefusals() {
        login();
        list("inquiry_type=1").item("demand_list_listview", 0).waitUntil("DemandDetailActivity", 2000).waitFor(1500);
        // the demand ended meanwhile: the server refuses and says why
        phone.server().store().find("new_inquiries", "inquiry_id", "7102").addProperty("status", "2");
        // Confirming the dialog sends the cancel, and the server's refusal text arrives as a
        // toast.
        phone.tap("inquiry_inquiry").tap("button1").waitFor(2000);
        assertEquals("This inquiry can no longer be cancelled", ShadowToast.getTextOfLatestToast());

        // With status 0 again the same cancel succeeds, and the server stores 3.
        phone.server().store().find("new_inquiries", "inquiry_id", "7102").addProperty("status", "0");
        phone.tap("inquiry_inquiry").tap("button1").waitFor(2000);
        assertEquals("3", status("new_inquiries", "inquiry_id", "7102", "status"));
        assertEquals("已取消", text("tv_demand_detail_state"));
        phone.back();
        // The list row shows the cancelled status after back.
        assertEquals("已取消", text("ml_tv_order_state"));
    }

    @Test
    public void withoutASessionTheListsShowTheServersAnswer() {
        // Opened without logging in: the server's message is toasted and no data rows load.
        list();
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("listview"));
    }
}
