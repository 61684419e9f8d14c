/*
 * Tests the supplier side of inquiries: the demo user opens the list of inquiries sent to their
 * store and acts on them. Before each test the static EventBus instance is cleared, then a new
 * stub server, a login and the received list are set up in that order. Tests tap rows, buttons and
 * dialog buttons by id or by text. They check both the screen and store 501's offer row in the
 * stub store, which offer() reads. The last test stops the server partway through to reach the
 * network-failure message.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

/** A supplier's received inquiries: the list, one's detail, an offer, "cannot supply" and a complaint. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedInquiryTest {
    static final String RECEIVED = "com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListActivity";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // the event bus is static: screens of an earlier test would still answer its events
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The bus is reset before any screen is started, so only this test's screens subscribe to
        // it.
        phone = new Phone(new StubServer());
        SupplierTest.login(phone, "demo@example.com", "demo123");
        // Waits so the list has loaded before any test counts or taps its rows.
        phone.start(RECEIVED, Collections.<String>emptyList()).waitFor(2000);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private ListView list() {
        return (ListView) phone.view("listview");
    }

    private String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }

    /** Demo Chemicals' (store 501) offer row on an inquiry. */
    private JsonObject offer(String inquiryId) {
        // Scans the inquiry's offer rows and returns the first one from supplier 501, or null if
        // that store has no row.
        for (JsonObject o : phone.server().store().where("new_inquiry_offers", "inquiry_id", inquiryId)) {
            if ("501".equals(Store.text(o, "supplier_id"))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void anInquiryIsOpenedAndOffered() {
        // Footer views are subtracted so the count covers only inquiries: two in the seed data.
        assertEquals(2, list().getCount() - list().getFooterViewsCount());
        // newest first: the isopropanol inquiry, then ethanol
        phone.item("listview", 0).waitUntil("CustomerInquiryDetailActivity", 2000).waitFor(1500);
        // The newest row is inquiry 7006, whose serial number ends in that id.
        assertEquals("#NQ20261207006", text("tv_sn"));
        // The buyer's contact stays hidden until this supplier has made an offer.
        assertEquals("报价后可查看", text("tv_contact"));
        phone.tap("offer_0").waitUntil("PostOfferInquiryActivity", 2000).waitFor(1500);
        assertEquals("Li Ming", text("tv_contact_name"));   // the default contact
        assertTrue(text("tv_buyer_product"), text("tv_buyer_product").contains("67-63-0"));
        // an empty price is refused by the server: nothing changes
        phone.tap("btn_post_offer").waitFor(1500);
        // Status 1 after tapping with an empty price shows the server refused the offer and
        // nothing was written.
        assertEquals("1", Store.text(offer("7006"), "offer_status"));
        // The price 8.40 and the unit kg are stored together as "8.40元/kg", and the offer status
        // moves from 1 to 2.
        phone.type("et_price", "8.40").type("et_price_type", "kg").tap("btn_post_offer").waitFor(1500);
        assertEquals("发送报价成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Store.text(offer("7006"), "offer_status"));
        assertEquals("8.40元/kg", Store.text(offer("7006"), "price"));
        // back on the reloaded detail the buyer's contact shows
        phone.waitUntil("CustomerInquiryDetailActivity", 2000).waitFor(1500);
        // The detail reloaded after the offer now shows the buyer's phone.
        assertEquals("13800000002", text("tv_tel"));
        assertEquals("已报价", text("tv_state"));
    }

    @Test
    public void theOfferFormTellsTheContactsWhetherTheBuyerIsInChina() {
        // the buyer's store is in Germany
        phone.server().store().user("1002").addProperty("store_id", "504");
        phone.item("listview", 0).waitUntil("CustomerInquiryDetailActivity", 2000).waitFor(1500)
                .tap("offer_0").waitUntil("PostOfferInquiryActivity", 2000).waitFor(1500)
                .tap("btn_choose_contact").waitUntil("ContactListActivity", 2000);
        // getIntExtra defaults to 1 here, so reading 0 proves the form sent ischina=0 explicitly.
        assertEquals(0, phone.current().getIntent().getIntExtra("ischina", 1));
    }

    @Test
    public void aSupplierGivesUpOneInquiryAndComplainsAboutAnother() {
        phone.item("listview", 0).waitUntil("CustomerInquiryDetailActivity", 2000).waitFor(1500);
        // button1 is the dialog's positive button. Confirming "cannot supply" sets the offer to
        // status 5 and shows the cancelled state.
        phone.tap("offer_3").tap("button1").waitFor(1500);
        assertEquals("5", Store.text(offer("7006"), "offer_status"));
        assertEquals("已取消", text("tv_state"));

        // The second row of the list is inquiry 7005, which is still waiting.
        phone.back().item("listview", 1).waitUntil("CustomerInquiryDetailActivity", 2000).waitFor(1500);
        // a VIP supplier may complain about a waiting inquiry
        phone.tap("申诉").waitUntil("PostInquiryComplainActivity", 2000);
        // "spam" has 4 characters, below the 10-character minimum, so the form refuses it without
        // posting.
        phone.type("et_reason", "spam").tap("btn_post");
        assertEquals("申诉理由不得少于10个字符！", ShadowToast.getTextOfLatestToast());
        phone.type("et_reason", "The same inquiry every day").tap("btn_post").waitFor(1500);
        assertEquals("您的申诉提交成功！", ShadowToast.getTextOfLatestToast());
        // close_reason "1" on 7005's offer row is how the stub records the complaint.
        assertEquals("1", Store.text(offer("7005"), "close_reason"));
        phone.waitUntil("CustomerInquiryDetailActivity", 2000).waitFor(1500);
        assertEquals("申诉处理中", text("tv_complain_state"));
        // the received list, opened again, shows the complaint on its row
        phone.start(RECEIVED, Collections.<String>emptyList()).waitFor(2000);
        assertEquals("申诉处理中", ((TextView) list().getChildAt(1).findViewById(R.id.tv_complaint)).getText().toString());
    }

    @Test
    public void aComplaintThatCannotReachTheServerSaysSo() {
        phone.item("listview", 1).waitUntil("CustomerInquiryDetailActivity", 2000).waitFor(1500)
                .tap("申诉").waitUntil("PostInquiryComplainActivity", 2000);
        // The server is stopped only after the complaint screen is open, so the post itself fails
        // and the earlier loads do not.
        phone.server().stop();
        phone.type("et_reason", "The same inquiry every day").tap("btn_post").waitFor(1500);
        assertEquals("网络异常，申诉未能提交，请您稍后重试！", ShadowToast.getTextOfLatestToast());
        // After the failure the complaint screen stays open instead of returning to the detail.
        assertEquals("PostInquiryComplainActivity", phone.current().getClass().getSimpleName());
    }
}
