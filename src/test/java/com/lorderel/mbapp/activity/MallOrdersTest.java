/*
 * Runs the mall flows against FreshApp's phone and reads the server's Store directly to check what
 * each action saved. setUp clears a static listener, builds the phone and opens the mine tab,
 * where logIn starts by tapping btn_login. openAcetone then opens row 0 of the home list, the
 * product the tests check as id 2001. Order lists sit in a pager, so list, tapInRow and rows first
 * find the page scrolled into view and then skip the list's header rows. Views are named by their
 * id strings throughout.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.common.wheel.widget.WheelView;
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

import java.util.Arrays;

/** Mall products and orders: product detail, price notice, buying, and the order lists with their actions. */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {
    private Phone phone;
    /**
     * Server-side tables as JSON rows, read after actions to see what the app stored.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        // the pickup form's static listener would name an order screen of an earlier test
        InputGetByYourselfActivity.listener = null;
        phone = FreshApp.phone();
        store = phone.server().store();
        // Each test starts on the mine tab, where btn_login is shown while logged out.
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

    /**
     * Waits for the home title, opens row 0 and waits for the product name, then 500 ms more
     * before the detail is read.
     */
    private void openAcetone() {
        phone.tap("tabbar_shopicon_index_rel").waitUntilShown("index_text_title", 4000).item("index_product_listview", 0)
                .waitUntilShown("mTextView_productname", 4000).waitFor(500);
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so assertEquals reports a plain
     * mismatch.
     */
    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private String activity() {
        return phone.current().getClass().getSimpleName();
    }

    private JsonObject order(String id) {
        // One order row by its order_id, for example 6001, or the one a purchase creates.
        return store.find("orders", "order_id", id);
    }

    /** The order list of the page on screen (the pager keeps its neighbours laid out beside it). */
    private ListView list() {
        ViewGroup pager = (ViewGroup) phone.view("myorder_pager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's horizontal
            // scroll; with scrollX 720 that is the child laid out at left 720, not its neighbours
            // at 0 or 1440.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ListView) pager.getChildAt(i).findViewById(R.id.lv_content);
            }
        }
        throw new AssertionError("no order page on screen");
    }

    /** Taps a row's view in the order list shown (rows below the pull header). */
    private void tapInRow(int row, String id) {
        ListView list = list();
        // Only laid-out rows are children, with header rows first, so data row 0 is child
        // getHeaderViewsCount().
        View v = list.getChildAt(list.getHeaderViewsCount() + row);
        // The id name is resolved to an int resource id in the row's own package before the view
        // is clicked.
        v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName())).performClick();
        phone.waitFor(1000);
    }

    private int rows() {
        // Counting the wrapped adapter leaves out the header and footer rows that
        // HeaderViewListAdapter adds.
        return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void productDetailShowsTiersPicturesAndCollects() {
        logIn();
        openAcetone();
        // The first price tier is 1 to 9 drums at 6.5 a drum.
        assertEquals("1-9 drum", text("tv_price1_titleTWO"));
        assertEquals("6.5", text("tv_price2_valueTWO"));
        // Expanding the tier list shows the open-ended tier From 50 drum as well.
        phone.tap("com_product_more_layout");
        assertEquals(View.VISIBLE, phone.view("com_product_price_listView").getVisibility());
        assertTrue(phone.screen(), phone.screen().contains("From 50 drum"));

        phone.tap("imageView");
        assertEquals("BigPictureActivity", activity());
        // Collecting toggles: the first tap adds a collects row for product 2001, and the second
        // removes it, so the count goes 1 then 0.
        phone.back().tap("com_add_collected").waitFor(1000);
        assertEquals(1, store.where("collects", "product_id", "2001").size());
        phone.tap("com_add_collected").waitFor(1000);
        assertEquals(0, store.where("collects", "product_id", "2001").size());
    }

    @Test
    public void priceNoticeWantsAPriceBelowTheCurrentOne() {
        logIn();
        openAcetone();
        // Submitting with no price gives the first toast; each later submit retypes the field and
        // is checked in turn.
        phone.tap("com_price_info").tap("btn_rfq_submit");
        assertEquals("Please enter the expected price", toast());
        phone.type("edit_price", "6.255").tap("btn_rfq_submit");
        assertEquals("At most two decimals", toast());
        // 7.5 passes the format rules but is not below the current 6.5, so the screen stays open
        // and no notice is stored.
        phone.type("edit_price", "7.5").tap("btn_rfq_submit").waitFor(1000);
        assertEquals("NoticeSetActivity", activity());
        assertTrue(store.table("price_notices").isEmpty());

        // 5.99 is below 6.5; with btn_sms chosen, the stored notice has method 1 and the app
        // returns to the product detail.
        phone.type("edit_price", "5.99").tap("btn_sms").tap("btn_rfq_submit").waitFor(1000);
        assertEquals("ComProductDetailActivity", activity());
        JsonObject notice = store.table("price_notices").get(0);
        assertEquals("5.99", Store.text(notice, "expect_price"));
        assertEquals("1", Store.text(notice, "method"));
    }

    @Test
    public void buyingCreatesTheOrderWithTheAddressAndInvoiceChosen() {
        logIn();
        openAcetone();
        phone.tap("com_post_mb").tap("btn_add").type("shopnum", "12").tap("btn_submit").waitFor(1000);
        assertEquals("OrderSubmitActivity", activity());
        // 12 drums at the first tier price give 12 × 6.50 = 78.00 as the total.
        assertEquals("合计：¥78.00", text("total_price_tv"));

        phone.tap("address_tv").waitFor(1000);
        // The address form opens filled with the account's existing region.
        assertEquals("上海 浦东新区", text("regin_et"));
        // A single space counts as an empty name, so the save is refused with a toast.
        phone.type("name_et", " ").tap("submit_btn");
        assertEquals("Format error empty: Address name", toast());
        phone.type("name_et", "Chen Jie").waitFor(900).tap("regin_et");
        WheelView province = (WheelView) phone.view("id_province");
        // Province index 2 with city index 1 gives 江苏 无锡, whose region code 320200 the order later
        // stores.
        province.setCurrentItem(2);
        ((WheelView) phone.view("id_city")).setCurrentItem(1);
        phone.tap("btn_confirm");
        assertEquals("江苏 无锡", text("regin_et"));
        // This chain saves the new address, passes through the invoice screen and submits the
        // order; the asserts below show the order carries the new address.
        phone.tap("submit_btn").waitFor(900).tap("invoice_tv").waitFor(1000).tap("submit_btn").waitFor(900)
                .tap("submit_btn").waitFor(1500);

        assertEquals("OrderDetailActivity", activity());
        JsonObject order = order("6006");
        assertEquals("12", Store.text(order, "num"));
        assertEquals("6.50", Store.text(order, "price"));
        assertEquals("320200", Store.text(order.getAsJsonObject("address"), "region_id"));
        // User 1001 now has two addresses: the one the form opened with and the one just saved.
        assertEquals(2, store.where("addresses", "user_id", "1001").size());
        // 108 equals 120 − 12, where 120 is the value the quantity field is reset to in
        // quantityAndPriceRulesBeforeTheOrder.
        assertEquals("108", Store.text(store.find("product_details", "product_id", "2001"), "stock"));
        assertTrue(phone.screen().contains("Chen Jie"));
    }

    @Test
    public void anotherProvinceAloneGivesItsFirstCity() {
        logIn();
        openAcetone();
        // City 0 is picked first and province 2 after it, so the province change resets the city
        // wheel to that province's first city.
        phone.tap("com_post_mb").type("shopnum", "3").tap("btn_submit").waitFor(1000).tap("address_tv").waitFor(1000)
                .tap("regin_et").item("id_city", 0).item("id_province", 2).tap("btn_confirm");
        assertEquals("江苏 南京", text("regin_et"));
    }

    @Test
    public void quantityAndPriceRulesBeforeTheOrder() {
        logIn();
        openAcetone();
        // A quantity of 500 is refused, and the field is then set back to 120.
        phone.tap("com_post_mb").type("shopnum", "500").tap("btn_submit");
        assertEquals("Quantity out of range", toast());
        assertEquals("120", text("shopnum"));
        // The detail screen is started by class name with a product_id extra. For 2004 there is no
        // price, so buying shows a toast and the screen stays. For 2003 there is no stock, so the
        // buy button's text changes.
        phone.tap("btn_cancle").start("com.lorderel.mbapp.activity.ComProductDetailActivity", Arrays.asList("product_id=2004"))
                .waitFor(1000).tap("com_post_mb");
        assertEquals("No price for this product", toast());
        assertEquals("ComProductDetailActivity", activity());
        phone.start("com.lorderel.mbapp.activity.ComProductDetailActivity", Arrays.asList("product_id=2003")).waitFor(1000);
        assertEquals("Out of stock", text("com_post_mb"));
    }

    @Test
    public void aBuyerLoggedOutLogsInAndComesBackToTheOrder() {
        openAcetone();
        // Logged out, submitting the quantity leads to login, and logging in returns to the order
        // with the quantity 3 kept.
        phone.tap("com_post_mb").type("shopnum", "3").tap("btn_submit");
        assertEquals("LoginActivity", activity());
        phone.type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitUntil("OrderSubmitActivity", 4000).waitFor(1000);
        assertEquals("数量：3 drum", text("buy_num_tv"));
    }

    @Test
    public void ordersByStateCancelAndConfirmReceipt() {
        logIn();
        // The btn_verify list holds order 6001 alone. Its row's right button plus the dialog
        // cancels it, which sets order_state -2 and empties the list.
        phone.tap("btn_verify").waitFor(1000);
        assertEquals(1, rows());
        tapInRow(0, "my_order_listview_item_buttonright");
        phone.tap("cancle_dialog_cancle").waitFor(1000);
        assertEquals("-2", Store.text(order("6001"), "order_state"));
        assertEquals(0, rows());

        // menu_1 lists 4 orders; on the menu_5 list, row 0 is order 6003, in state 4.
        phone.tap("menu_1").waitFor(1000);
        assertEquals(4, rows());
        phone.tap("menu_5").waitFor(1000);
        tapInRow(0, "my_order_listview_item_buttonright");
        // Confirming receipt checks the typed text against the account password. "wrong" gives
        // error 1019 and leaves state 4. demo123, the password logIn uses, moves the order to 5
        // and off this list.
        phone.type("confire_receviced_reasion", "wrong").tap("confire_receviced_dialog_sure").waitFor(1000);
        assertEquals("Error msg 1019", toast());
        assertEquals("4", Store.text(order("6003"), "order_state"));
        tapInRow(0, "my_order_listview_item_buttonright");
        phone.type("confire_receviced_reasion", "demo123").tap("confire_receviced_dialog_sure").waitFor(1000);
        assertEquals("5", Store.text(order("6003"), "order_state"));
        assertEquals(0, rows());
    }

    @Test
    public void orderDetailLeadsToTheLogistics() {
        logIn();
        // Tapping a row opens that order's detail, which shows the latest logistics step.
        phone.tap("btn_receive").waitFor(1000).tap("my_order_listview_item").waitFor(1000);
        assertEquals("OrderDetailActivity", activity());
        assertEquals("Order no.: MB201603010003", text("tv_order_id"));
        assertEquals("Arrived at Shanghai hub", text("tv_revice_now_at"));
        phone.tap("btn_one").waitFor(1000);
        assertEquals("Logistics_infoActivity", activity());
        assertEquals("SF Express", text("tv_logistics_name"));
        String screen = phone.screen();
        // The logistics screen lists steps newest first, so the hub line comes before the pickup
        // line.
        assertTrue(screen, screen.indexOf("Arrived at Shanghai hub") < screen.indexOf("Picked up in Ningbo"));
    }

    @Test
    public void cancellingOnTheOrderDetailShowsTheCancelledState() {
        logIn();
        phone.tap("btn_verify").waitFor(1000).tap("my_order_listview_item").waitFor(1000);
        assertEquals("Order unpaid", text("tv_state"));
        // Cancelling from the detail through btn_two and its dialog updates both the store and the
        // state text shown.
        phone.tap("btn_two").tap("dialog_btn_confirm").waitFor(1000);
        assertEquals("-2", Store.text(order("6001"), "order_state"));
        assertEquals("Order canced", text("tv_state"));
    }

    @Test
    public void selfPickupDetailsAreCheckedAndKept() {
        logIn();
        // The btn_send list's first row is order 6005, and its left button opens the pickup form.
        phone.tap("btn_send").waitFor(1000);
        tapInRow(0, "my_order_listview_item_buttonleft");
        // AB12345 lacks the leading province character, so the plate is refused and no pickup is
        // stored.
        phone.type("et_01", "Wang Wei").type("et_02", "13912345678").type("et_03", "AB12345").tap("btn_submit");
        assertEquals("Not a car plate (e.g. 沪A12345)", toast());
        assertFalse(order("6005").has("pickup"));
        phone.type("et_03", "沪A12345").type("et_04", "310101199001011234").tap("btn_submit").waitFor(1000);
        assertEquals("沪A12345", Store.text(order("6005").getAsJsonObject("pickup"), "car_number"));

        phone.back().tap("my_order_listview_item").waitFor(1000);
        // The contact line joins name and phone with two spaces, and the add-pickup row is hidden
        // once details exist.
        assertEquals("Wang Wei  13912345678", text("tv_contactAndPhone"));
        assertEquals(View.GONE, phone.view("rl_add_pick_up").getVisibility());
    }

    @Test
    public void pickupDetailsAddedOnTheOrderDetailOpenFilledInThere() {
        logIn();
        // Details added from the detail screen return there, and rl_pickup_info opens the form
        // filled with them.
        phone.tap("btn_send").waitFor(1000).tap("my_order_listview_item").waitFor(1000).tap("rl_add_pick_up");
        phone.type("et_01", "Wang Wei").type("et_02", "13912345678").type("et_03", "沪A12345")
                .type("et_04", "310101199001011234").tap("btn_submit").waitFor(1000);
        assertEquals("OrderDetailActivity", activity());
        phone.tap("rl_pickup_info");
        assertEquals("Wang Wei", text("et_01"));
    }

    @Test
    public void aLowerCasePickupPlateIsStoredUpperCase() {
        logIn();
        phone.tap("btn_send").waitFor(1000);
        tapInRow(0, "my_order_listview_item_buttonleft");
        // The lower-case letter in 沪a12345 is upper-cased before the plate is stored.
        phone.type("et_01", "Wang Wei").type("et_02", "13912345678").type("et_03", "沪a12345")
                .type("et_04", "310101199001011234").tap("btn_submit").waitFor(1000);
        assertEquals("沪A12345", Store.text(order("6005").getAsJsonObject("pickup"), "car_number"));
    }

    @Test
    public void confirmOrderScreenShowsItsLayout() {
        // The screen is started with no extras, and the test only checks that it comes up.
        phone.start("com.lorderel.mbapp.activity.ConfirmOrderActivity", Arrays.<String>asList());
        assertEquals("ConfirmOrderActivity", activity());
    }
}
