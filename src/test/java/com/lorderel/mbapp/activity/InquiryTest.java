/*
 * Runs the inquiry screens both as buyer and as supplier, against the orders, quick inquiries and
 * offers seeded in the store. Before each test, setUp logs in the demo user and dismisses the
 * dialog that follows through button2. Tests that need another user start LoginActivity again and
 * press back until MainActivity is on top. Checks read view texts, toasts and store rows. List
 * rows are drawn straight from the adapter, so rows that are off screen can still be checked. The
 * Chinese expected values are the app's own labels, compared verbatim.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Inquiry orders sent and received, their offers, sending an offer, cancelling and inquiring again;
 * quick inquiries, deleting one, and their offers.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {
    /**
     * Built fresh by setUp for each test.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = FreshApp.phone();
        FreshApp.atMain(phone).tap("tabbar_shopicon_person_rel");
        // Logs in from the mine page. The wait of up to five seconds for button2 covers the dialog
        // shown after login, which is closed before any test runs.
        logIn("demo@example.com", "demo123");
        phone.waitUntilShown("button2", 5000).tap("button2");
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private void logIn(String user, String password) {
        // Starts from the mine page's login button; the 1.5-second wait gives the login time to
        // finish before the caller goes on.
        phone.tap("btn_login").type("autoCompleteTextView_login_username", user)
                .type("editText_login_password", password).tap("button_login").waitFor(1500);
    }

    private String top() {
        return phone.current().getClass().getSimpleName();
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** Opens the received page's row, whose detail is the supplier's view. */
    private void openReceived(int row) {
        // The sent page opens by default, and rb_guest_inquire_obj switches to received orders.
        // Waiting for btnRight to show means the order's detail has loaded.
        phone.tap("rl_mine_inquiry").waitFor(1500).tap("rb_guest_inquire_obj").waitFor(1500)
                .item("lv_all_inquiry", row).waitUntilShown("btnRight", 3000).waitFor(500);
    }

    @Test
    public void sentAndReceivedPagesListTheUsersOrders() {
        // The sent page must hold the user's own orders and none of the received ones; the
        // received page is checked the same way in reverse.
        phone.tap("rl_mine_inquiry").waitFor(1500);
        String sent = phone.screen();
        assertTrue(sent, sent.contains("XP20261201001") && sent.contains("XP20261115002"));
        assertFalse(sent, sent.contains("XP20261205003"));

        phone.tap("rb_guest_inquire_obj").waitFor(1500);
        String received = phone.screen();
        assertTrue(received, received.contains("XP20261206004") && received.contains("XP20261205003"));
        assertFalse(received, received.contains("XP20261201001"));
    }

    @Test
    public void buyerSeesAllOffersAndReadingOneSuppliersThreadMarksItRead() {
        // The first sent order has two offers. Opening one supplier's offer and going back twice
        // lowers the count in btnRight's label from 2 to 1.
        phone.tap("rl_mine_inquiry").waitFor(1500).item("lv_all_inquiry", 0).waitUntilShown("btnRight", 3000).waitFor(500);
        assertEquals("供应商回复", text("tvState"));
        assertEquals("查看报价(2)", text("btnRight"));

        phone.tap("btnRight").waitFor(1500);
        assertEquals("AllOfferActivity", top());
        assertEquals("2", text("tv_offer"));
        assertTrue(phone.screen().contains("Jinling Fine Chem"));

        phone.item("lv_offer", 0).waitFor(1500);
        assertEquals("FindOfferActivity", top());
        assertEquals("East Sea Reagents", text("tv_title_name"));
        assertEquals("/25kg", text("tv_find_offer_unit"));

        phone.back().back().waitFor(1500);
        assertEquals("查看报价(1)", text("btnRight"));
    }

    @Test
    public void supplierSendsAnOfferThatShowsInTheBuyersList() {
        // Received row 1 is still open for offers. Submitting without a price gets a toast and the
        // form stays open.
        openReceived(1);
        assertEquals("马上报价", text("btnRight"));
        phone.tap("btnRight").tap("commit_edit");
        assertEquals("价格不能为空!", ShadowToast.getTextOfLatestToast());

        // A valid offer opens FindOfferActivity showing the price, and the identical offer sent
        // again is refused. The buyer then logs in and finds the supplier's offer under the first
        // sent order.
        phone.type("et_voffer_pricenum", "6.30").type("et_voffer_unitnum", "25").tap("commit_edit").waitFor(1000);
        assertEquals("提交报价成功！", ShadowToast.getTextOfLatestToast());
        phone.waitUntil("FindOfferActivity", 4000).waitFor(1000);
        assertEquals("6.30", text("tv_find_offer_price"));

        // the same offer again is refused
        phone.tap("btn_bottom").type("et_voffer_pricenum", "6.30").type("et_voffer_unitnum", "25")
                .tap("commit_edit").waitFor(1000);
        assertEquals("您的报价已经发送给客户,不需要重复提交!", ShadowToast.getTextOfLatestToast());

        phone.start("com.lorderel.mbapp.activity.LoginActivity", Collections.<String>emptyList());
        phone.type("autoCompleteTextView_login_username", "buyer@example.com")
                .type("editText_login_password", "buyer123").tap("button_login").waitFor(1500);
        // Presses back until MainActivity is on top, whatever screens the login left above it.
        while (!top().equals("MainActivity")) {
            phone.back();
        }
        phone.tap("rl_mine_inquiry").waitFor(1500).item("lv_all_inquiry", 0).waitUntilShown("btnRight", 3000)
                .waitFor(500).tap("btnRight").waitFor(1500);
        assertTrue(phone.screen(), phone.screen().contains("Demo Chemicals"));
    }

    @Test
    public void theSentListShowsAnInquiryCancelledOnItsDetail() {
        // Cancels from the detail and goes back. Drawing the row fresh from the adapter shows the
        // failed state without relying on what is on screen.
        phone.tap("rl_mine_inquiry").waitFor(1500).item("lv_all_inquiry", 0).waitUntilShown("btnRight", 3000).waitFor(500)
                .tap("tvRightOperate").tap("btn_cancel").waitFor(1500).back().waitFor(1500);
        assertEquals("询盘失败", ((TextView) row("lv_all_inquiry", 0).findViewById(R.id.inquire_state_tv)).getText().toString());
    }

    @Test
    public void buyerCancelsAnOrderAndInquiresAgain() {
        // After the buyer cancels, the state shows failure and the same operate button switches to
        // inquiring again, which opens PostInquiryActivity with the order's CAS number filled in.
        phone.tap("rl_mine_inquiry").waitFor(1500).item("lv_all_inquiry", 0).waitUntilShown("btnRight", 3000).waitFor(500);
        assertEquals("取消询盘", text("tvRightOperate"));
        phone.tap("tvRightOperate").tap("btn_cancel").waitFor(1500);
        assertEquals("Inquiry deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("询盘失败", text("tvState"));

        assertEquals("再次询盘", text("tvRightOperate"));
        phone.tap("tvRightOperate");
        assertEquals(PostInquiryActivity.class, phone.current().getClass());
        assertEquals("67-64-1", text("tv_cas"));

        // the old form refuses an empty quantity, then hands its values on to the suppliers' choice
        phone.tap("btn_next");
        // An empty quantity is refused with a toast. The filled form moves on to choosing
        // suppliers, where submit creates the order and opens its detail.
        assertEquals("Message uncomplete: Text num", ShadowToast.getTextOfLatestToast());
        phone.type("et_quantity", "3").type("et_unit", "t").type("et_purity", "99.5%").tap("btn_next").waitFor(1500);
        phone.tap("btn_submit").waitFor(1500);
        assertEquals("InquiryOrderDetailActivity", top());
        // After refreshing the sent list, the new order is at row 0, with quantity and unit joined
        // as "3t".
        phone.back().tap("btn_refresh").waitFor(1500);
        View sent = row("lv_all_inquiry", 0);
        assertEquals("3t", ((TextView) sent.findViewById(R.id.quantity_tv)).getText().toString());
        assertEquals("99.5%", ((TextView) sent.findViewById(R.id.purity_tv)).getText().toString());
    }

    @Test
    public void gradeSixSupplierAppealsInPlaceOfCancellingAndSeesItsComplaintsState() {
        phone.start("com.lorderel.mbapp.activity.LoginActivity", Collections.<String>emptyList());
        // Logs in as a different supplier. Its received row 0 offers an appeal where others see
        // cancel, and the detail of row 1 shows the state of a complaint in progress.
        phone.type("autoCompleteTextView_login_username", "sales@rhine.example.com")
                .type("editText_login_password", "rhine123").tap("button_login").waitFor(1500);
        while (!top().equals("MainActivity")) {
            phone.back();
        }
        openReceived(0);
        assertEquals("询盘申诉", text("tvRightOperate"));

        phone.back().item("lv_all_inquiry", 1).waitUntilShown("btnRight", 3000).waitFor(500);
        assertEquals("申诉处理中", text("tvTopState"));
    }

    @Test
    public void supplierCancelsAReceivedOrderAndCanNoLongerOfferOnIt() {
        // After the supplier cancels, the operate button is hidden and btnRight shows the no-offer
        // label without any click listener, so no offer can be started.
        openReceived(1);
        phone.tap("tvRightOperate").tap("btn_cancel").waitFor(1500);
        assertEquals("供应商取消", text("tvState"));
        assertEquals(View.GONE, phone.view("tvRightOperate").getVisibility());
        assertEquals("暂无报价", text("btnRight"));
        assertFalse(phone.view("btnRight").hasOnClickListeners());
    }

    // ---------------------------------------------------------------- quick inquiries

    private ListView list(String id) {
        return (ListView) phone.view(id);
    }

    private int rows(String id) {
        // The adapter also counts footer views, such as a load-more row, so they are subtracted to
        // leave data rows only.
        return list(id).getAdapter().getCount() - list(id).getFooterViewsCount();
    }

    /** The row the list's adapter draws for a position, on screen or not. */
    private View row(String id, int position) {
        // Passing a null convertView makes the adapter build a new row view for that position.
        return list(id).getAdapter().getView(position, null, list(id));
    }

    @Test
    public void listShowsTheUsersInquiriesAndAnExpiredOneOffersANewInquiryInsteadOfDelete() {
        // The user has three quick inquiries. The expired one at position 2 shows the re-inquire
        // action instead of delete, while the open one at position 0 keeps delete.
        phone.tap("rl_mine_demand").waitFor(1500);
        assertEquals(3, rows("listview_goods_detail"));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("Ethanol") && screen.contains("Toluene"));

        View expired = row("listview_goods_detail", 2);
        assertEquals("Expired", ((TextView) expired.findViewById(R.id.account_text_title_right_status)).getText().toString());
        assertEquals(View.GONE, expired.findViewById(R.id.rel_delete).getVisibility());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.rel_inquiry).getVisibility());
        View open = row("listview_goods_detail", 0);
        assertEquals(View.VISIBLE, open.findViewById(R.id.rel_delete).getVisibility());
    }

    @Test
    public void deletingAnInquiryRemovesItHereAndOnTheServer() {
        // Deletes the first row, inquiry 4003, through its confirm dialog. The list drops to two
        // rows and the store no longer has it.
        phone.tap("rl_mine_demand").waitFor(1500).tap("ll_item_inquiry").tap("Btn_delete").tap("button1").waitFor(1500);
        assertEquals("Inquiry deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows("listview_goods_detail"));
        assertFalse(phone.screen().contains("Ethanol"));
        assertNull(phone.server().store().find("inquiries", "inquiry_id", "4003"));
    }

    @Test
    public void deletingAnInquiryGoneFromTheServerFailsAndKeepsTheRow() {
        phone.tap("rl_mine_demand").waitFor(1500);
        Store store = phone.server().store();
        // Removing 4003 from the store after the list has loaded makes the delete fail on the
        // server, so the toast reports the failure and all three rows stay.
        store.remove("inquiries", store.find("inquiries", "inquiry_id", "4003"));
        phone.tap("ll_item_inquiry").tap("Btn_delete").tap("button1").waitFor(1500);
        assertEquals("Could not delete the inquiry", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows("listview_goods_detail"));
    }

    @Test
    public void offersListOpensAnInquirysLatestOfferPerSupplierCheapestFirst() {
        // Offers are grouped per inquiry with a count. Row 1 opens Toluene's offers, which show
        // the latest offer of each supplier, cheapest first: 7.05, then 7.60.
        phone.tap("rl_mine_quote").waitFor(1500);
        assertEquals(2, rows("offerListView"));
        assertTrue(phone.screen().contains("3 offers"));

        phone.item("offerListView", 1).waitFor(1500);
        assertEquals("OfferDetailListActivity", phone.current().getClass().getSimpleName());
        assertEquals("Toluene", text("tv_productTitle"));
        assertEquals(2, rows("offerDetailListView"));
        assertEquals("7.05", ((TextView) row("offerDetailListView", 0).findViewById(R.id.textProductPrice)).getText().toString());
        assertEquals("7.60", ((TextView) row("offerDetailListView", 1).findViewById(R.id.textProductPrice)).getText().toString());
    }

    @Test
    public void anOlderOfferArrivingAfterTheSameSuppliersNewerOneIsDropped() {
        // An offer for inquiry 4002 from store 503 with an earlier add_time is inserted. It is
        // dropped because that supplier already has a newer offer, so there are still two rows and
        // the second price stays 7.60, not 7.90.
        JsonObject older = new JsonObject();
        older.addProperty("inquiry_id", "4002");
        older.addProperty("store_id", "503");
        older.addProperty("price", "7.90");
        older.addProperty("add_time", "1796040000");
        phone.server().store().insert("quick_offers", "id", older);
        phone.tap("rl_mine_quote").waitFor(1500).item("offerListView", 1).waitFor(1500);
        assertEquals(2, rows("offerDetailListView"));
        assertEquals("7.60", ((TextView) row("offerDetailListView", 1).findViewById(R.id.textProductPrice)).getText().toString());
    }
}
