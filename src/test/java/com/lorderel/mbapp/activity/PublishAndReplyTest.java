/*
 * Covers publishing a quick inquiry and replying on inquiries, with a fresh StubServer per test
 * and the app started at the main screen. logIn only fills and submits the login form, so each
 * test first reaches LoginActivity, through the middle tab or btn_login. inquiries and
 * unreadReplies read the server store for user 1001, so the checks see what was saved, not just
 * what is shown. Once logged in, the middle tab leads to PublishActivity. Replies open
 * ChatActivity, whose message_pool the test reads directly.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.bean.IMMessage;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A quick inquiry published from the main screen, and the replies on an inquiry: list, chat, read, send. */
@RunWith(RobolectricTestRunner.class)
public class PublishAndReplyTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
        FreshApp.atMain(phone);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private String top() {
        return phone.current().getClass().getSimpleName();
    }

    private void logIn() {
        phone.type("autoCompleteTextView_login_username", "demo@example.com")
                .type("editText_login_password", "demo123").tap("button_login");
    }

    private List<JsonObject> inquiries() {
        return phone.server().store().where("inquiries", "user_id", "1001");
    }

    private int unreadReplies() {
        int n = 0;
        for (JsonObject m : phone.server().store().where("messages", "user_id", "1001")) {
            // Adds one for each message of kind reply whose read field is anything other than "1".
            n += "reply".equals(m.get("kind").getAsString()) && !"1".equals(m.get("read").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void publishFromTheMiddleTabAfterLogin() {
        // The middle tab asks for login first and opens the publish form once it succeeds.
        phone.tap("tabbar_shopicon_category_rel");
        assertEquals("LoginActivity", top());
        logIn();
        phone.waitUntil("PublishActivity", 4000);
        // The count before publishing; the new inquiry is expected at this index, which relies on
        // where keeping insertion order.
        int before = inquiries().size();

        // no contact, then a CAS number whose check digit is wrong: nothing is sent
        phone.type("et_product", "Acetone").type("et_cas_1", "67").type("et_cas_2", "64").type("et_cas_3", "1")
                .type("et_num", "3").type("et_spe", "99.5").tap("btn_post_demand");
        assertEquals("Message uncomplete: Text contact", ShadowToast.getTextOfLatestToast());
        // 67-64-2 fails the CAS check digit. Reading 6764 from the right with weights 1 to 4 gives
        // 4·1 + 6·2 + 7·3 + 6·4 = 61, and 61 mod 10 = 1, not 2.
        phone.type("et_contact", "Li Ming").type("et_cas_3", "2").waitFor(900).tap("btn_post_demand");
        assertEquals("Mess productname no", ShadowToast.getTextOfLatestToast());
        assertEquals(before, inquiries().size());

        String unit = ((Spinner) phone.view("sp_unit")).getSelectedItem().toString();   // the form's first unit
        phone.type("et_cas_3", "1").waitFor(900).tap("btn_post_demand").waitUntil("MainActivity", 4000);
        assertEquals("Publish inquiry success", ShadowToast.getTextOfLatestToast());
        // The CAS is saved as its three fields joined with hyphens.
        JsonObject sent = inquiries().get(before);
        assertEquals("67-64-1", sent.get("cas").getAsString());
        assertEquals("3", sent.get("num").getAsString());
        assertEquals("Li Ming", sent.get("contact").getAsString());
        phone.tap("tabbar_shopicon_person_rel").tap("rl_mine_demand").waitFor(800);
        assertEquals("InquiryListActivity", top());
        assertTrue(phone.screen().contains("account_text_title: Acetone"));
        // The list shows the quantity and unit run together, so 3 is followed directly by the
        // spinner's text.
        assertTrue(phone.screen(), phone.screen().contains("account_text_title_right_text: 3" + unit));
    }

    @Test
    public void aFractionalQuantityIsRefusedWithAToast() {
        phone.tap("tabbar_shopicon_category_rel");
        logIn();
        phone.waitUntil("PublishActivity", 4000);
        int before = inquiries().size();
        // The CAS fields are left empty here, yet the toast is about the fractional quantity, and
        // nothing reaches the store.
        phone.type("et_product", "Acetone").type("et_contact", "Li Ming").type("et_num", "1.5").type("et_spe", "99.5")
                .tap("btn_post_demand");
        assertEquals("Up one", ShadowToast.getTextOfLatestToast());
        assertEquals(before, inquiries().size());
    }

    @Test
    public void repliesOpenAChatThatReadsAndSends() {
        phone.tap("tabbar_shopicon_person_rel").tap("btn_login");
        logIn();
        phone.waitUntil("MainActivity", 4000).tap("rl_mine_reply").waitFor(800);
        ListView replies = (ListView) phone.view("id_reply_listview");
        // Three replies, counted without the list's header rows.
        assertEquals(3, ((HeaderViewListAdapter) replies.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(phone.screen().contains("200 L steel drums."));
        assertEquals(3, unreadReplies());

        phone.item("id_reply_listview", 1).waitFor(800);
        assertEquals("ChatActivity", top());
        // message_pool holds three messages: the first is the supplier's text and the second was
        // sent by user 1001.
        List<IMMessage> chat = ((ChatActivity) phone.current()).message_pool;
        assertEquals(3, chat.size());
        assertEquals("We hold 2 t of toluene in Ningbo.", chat.get(0).getContent());
        assertEquals("1001", chat.get(1).getFrom_user());
        // Opening this chat marks its replies read, leaving 1 of the 3 unread.
        assertEquals(1, unreadReplies());

        phone.tap("message_input_sendbtn");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        phone.type("message_input", "3 t in drums, please.").tap("message_input_sendbtn").waitFor(800);
        assertTrue(phone.screen().contains("3 t in drums, please."));
        // The sent text is stored under user 502, the store this chat is with, and is the newest
        // row there.
        List<JsonObject> toStore = phone.server().store().where("messages", "user_id", "502");
        assertEquals("3 t in drums, please.", toStore.get(toStore.size() - 1).get("content").getAsString());

        // a pushed reply of this chat is shown, one of another inquiry is not
        phone.broadcast("com.lorderel.mbapp.intent.action.ACTION_CHAT_BROADCAST", Arrays.asList(
                "message={\"store_id\":\"502\",\"inquiry_id\":\"4002\",\"content\":\"Shipping Monday.\"}"));
        phone.broadcast("com.lorderel.mbapp.intent.action.ACTION_CHAT_BROADCAST", Arrays.asList(
                "message={\"store_id\":\"502\",\"inquiry_id\":\"4999\",\"content\":\"Other inquiry\"}"));
        assertTrue(phone.screen().contains("Shipping Monday."));
        assertTrue(!phone.screen().contains("Other inquiry"));
    }

    @Test
    public void chatOpenedFromAnOfferMarksItRead() {
        phone.tap("tabbar_shopicon_person_rel").tap("btn_login");
        logIn();
        phone.waitUntil("MainActivity", 4000);
        // Opening the chat with an offer_id marks that quick offer read on the server.
        phone.start("com.lorderel.mbapp.activity.ChatActivity", Arrays.asList("from_type=2", "inquiry_id=4002",
                "from_user=502", "offer_id=2", "is_read=1")).waitFor(800);
        assertEquals("1", phone.server().store().find("quick_offers", "id", "2").get("read").getAsString());
    }

    @Test
    public void noReplyOnAnInquiryThatIsOver() {
        phone.tap("tabbar_shopicon_person_rel").tap("btn_login");
        logIn();
        phone.waitUntil("MainActivity", 4000);
        JsonObject over = new JsonObject();
        over.addProperty("user_id", "1001");
        over.addProperty("product", "Toluene");
        over.addProperty("dateline", "2016-01-31");
        // insert returns the stored row with the inquiry_id it assigned, and the chat is then
        // opened on that inquiry.
        String id = phone.server().store().insert("inquiries", "inquiry_id", over).get("inquiry_id").getAsString();

        phone.start("com.lorderel.mbapp.activity.ChatActivity", Arrays.asList("from_type=2", "inquiry_id=" + id,
                "from_user=502", "from_user_name=East Sea Reagents", "is_read=1")).waitFor(800);
        phone.type("message_input", "Still open?").tap("message_input_sendbtn").waitFor(800);
        // Sending on this inquiry is refused with a toast, and the text is not added to the chat.
        assertEquals("Sub error beyond reply", ShadowToast.getTextOfLatestToast());
        assertTrue(!phone.screen().contains("Still open?"));
    }
}
