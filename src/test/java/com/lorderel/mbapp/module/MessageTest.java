/*
 * Tests the message list and message settings screens under module.personal for user 1001, who
 * logs in from the main screen before every test. Push messages arrive as a MESSAGE_RECEIVED
 * broadcast carrying their JSON in an extra. Settings changed on MsgSetActivity are saved when the
 * screen is left with back. The tests then read the server's msg_settings row and the app's
 * in-memory MsgSetInfo. AccountBiz.msgList is called directly to pull server messages into the
 * local database.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The new version's server messages, and its message settings and their hours, as a logged-in user changes them. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private static final String MSG_SET = "com.lorderel.mbapp.module.personal.view.activity.MsgSetActivity";
    private static final String MSG_LIST = "com.lorderel.mbapp.module.personal.view.activity.MsgListActivity";
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = FreshApp.phone();
        FreshApp.atMain(phone).tap("tabbar_shopicon_person_rel").tap("btn_login")
                .type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitUntil("MainActivity", 4000);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private JsonObject serverSettings() {
        // The user's single settings row, re-read after each save.
        return phone.server().store().find("msg_settings", "user_id", "1001");
    }

    @Test
    public void aPushedSystemMessageIsListedAndOpensItsList() {
        // The pushed JSON wraps a Notice with id 9101 and a title in a retval of type 10.
        phone.broadcast("cn.jpush.android.intent.MESSAGE_RECEIVED", List.of("cn.jpush.android.MESSAGE={\"done\":\"true\","
                + "\"retval\":{\"type\":10,\"data\":{\"id\":\"9101\",\"type\":\"Notice\",\"title\":\"Holiday hours\","
                + "\"content\":\"Closed on Friday\",\"time\":\"1481900000\"}}}"));
        phone.start(MSG_LIST, List.of()).waitFor(500);
        // The pushed notice appears as one row of the system message list.
        assertEquals(1, ((ListView) phone.view("sys_msg_list")).getAdapter().getCount());
        phone.item("sys_msg_list", 0).waitUntil("MsgDetailListActivity", 2000);
        assertTrue(phone.screen(), phone.screen().contains("Holiday hours"));
    }

    @Test
    public void aSystemMessageOfAnotherCategoryStaysInItsListWhenTapped() {
        phone.broadcast("cn.jpush.android.intent.MESSAGE_RECEIVED", List.of("cn.jpush.android.MESSAGE={\"done\":\"true\","
                + "\"retval\":{\"type\":10,\"data\":{\"id\":\"9101\",\"type\":\"Notice\",\"title\":\"Holiday hours\","
                + "\"content\":\"Closed on Friday\",\"time\":\"1481900000\"}}}"));
        phone.start(MSG_LIST, List.of()).waitFor(500).item("sys_msg_list", 0).waitUntil("MsgDetailListActivity", 2000);
        // as on a device, an intent that names no screen finds none
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        phone.item("msg_detail_lv", 0);
        // The tap on a message of another category must leave MsgDetailListActivity on top.
        assertEquals("MsgDetailListActivity", phone.current().getClass().getSimpleName());
    }

    @Test
    public void theFirstOpeningShowsTheStoredSettingsAndACategorySavedOffStaysOff() {
        phone.start(MSG_SET, List.of()).waitFor(1000);
        // the user's stored settings (on, news off, 08-20) show, and reach the push receiver
        assertTrue(phone.screen(), phone.screen().contains("msg_temp_time: 08:00-20:00"));
        assertTrue(isChecked());
        assertEquals(View.GONE, phone.view("switch_msg_consult").getVisibility());
        // News is stored off, so the consult switch is hidden. The same "0" has reached
        // MsgSetInfo, which the push receiver reads.
        assertEquals("0", MbApplication.getInstance().getMsgSetInfo().getMsgconsult());

        // Tapping the activity row turns that category off, and back saves the settings.
        phone.tap("rl_msg_activity").back().waitFor(1000);
        // The master switch stays on, while news and activities are both off.
        assertEquals("1", serverSettings().get("is_open").getAsString());
        assertEquals("0", serverSettings().get("receive_news").getAsString());
        assertEquals("0", serverSettings().get("receive_active").getAsString());
        assertEquals("0", MbApplication.getInstance().getMsgSetInfo().getMsgactivity());
        phone.start(MSG_SET, List.of()).waitFor(1000);
        assertTrue(isChecked());
        // Reopened, the screen keeps the activity switch hidden and the inquiry switch shown, so
        // the saved off state holds.
        assertEquals(View.GONE, phone.view("switch_msg_activity").getVisibility());
        assertEquals(View.VISIBLE, phone.view("switch_msg_inquiry").getVisibility());
    }

    @Test
    public void settingsTheServerRefusesShowItsReason() {
        phone.start(MSG_SET, List.of()).waitFor(1000).tap("rl_msg_activity");
        phone.server().store().closeSessions("1001");   // the session ended elsewhere
        phone.back().waitFor(1000);
        // Back still tries to save, and the refused save shows the server's re-login reason as a
        // toast.
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningOffInquiriesAndNewsTurnsOffTheWholeSwitch() {
        // The first consult tap turns news on, and the rl_msg_in tap turns inquiries off. News
        // keeps the master switch on.
        phone.start(MSG_SET, List.of()).waitFor(1000).tap("rl_msg_consult").tap("rl_msg_in");
        assertTrue(isChecked());
        phone.tap("rl_msg_consult");
        // Turning news back off leaves no category on, and the master switch unchecks itself.
        assertEquals(false, isChecked());
        assertEquals(View.GONE, phone.view("switch_msg_activity").getVisibility());
        phone.back().waitFor(1000);
        // Back saves is_open as 0 together with the activity category off.
        assertEquals("0", serverSettings().get("is_open").getAsString());
        assertEquals("0", serverSettings().get("receive_active").getAsString());
    }

    @Test
    public void serverMessagesJoinTheInquiryMessagesAndAreMarkedRead() {
        // msgList is given the activity on top and fetches the server's messages. The 1500 pause
        // lets them reach the database.
        new AccountBiz(phone.current()).msgList();
        phone.waitFor(1500);
        List<SysMessage> inquiries = DbService.getInstance(RuntimeEnvironment.getApplication()).loadSysMessage("1", "1001");
        // Type "1" messages for user 1001 number two: the server's customer inquiry first and
        // message 4001 second.
        assertEquals(2, inquiries.size());
        assertEquals("Customer inquiry", inquiries.get(0).getTitle());
        assertEquals("4001", inquiries.get(1).getMsgId());
        // Fetching marks server message 7001 read.
        assertEquals("1", phone.server().store().find("new_messages", "id", "7001").get("read").getAsString());

        new AccountBiz(phone.current()).msgList();
        phone.waitFor(1500);
        // A second fetch adds nothing, so the local count stays at 2.
        assertEquals(2, DbService.getInstance(RuntimeEnvironment.getApplication()).loadSysMessage("1", "1001").size());
    }

    private boolean isChecked() {
        return ((CompoundButton) phone.view("switch_msg_receive")).isChecked();
    }

    /** The screen lays out under the system bars: its first row, the master switch, starts below the action bar. */
    @Test
    public void theFirstRowLiesBelowTheActionBar() {
        phone.start(MSG_SET, List.of()).waitFor(1000);
        View actionBar = phone.current().findViewById(R.id.action_bar);
        int[] bar = new int[2];
        int[] row = new int[2];
        actionBar.getLocationInWindow(bar);
        phone.view("switch_msg_receive").getLocationInWindow(row);
        // The row's top must not rise above the bar's bottom edge. For example, a bar at y 63 with
        // height 168 needs the row at y 231 or lower.
        assertTrue(row[1] + " under " + bar[1], row[1] >= bar[1] + actionBar.getHeight());
    }

    @Test
    public void hoursPickedEndAfterTheirStartAndAnOutsideTapKeepsThem() {
        // The master switch is tapped before msg_time_ll opens TimeActivity.
        phone.start(MSG_SET, List.of()).waitFor(1000).tap("switch_msg_receive").tap("msg_time_ll");
        assertEquals("TimeActivity", phone.current().getClass().getSimpleName());
        // the start wheel on 10: the end wheel offers 11..23 and falls back to its first
        phone.item("id_hour_start", 10).tap("btn_confirm").waitUntil("MsgSetActivity", 2000);
        // Start wheel 10 limits the end wheel to 11..23, and with no end picked it falls back to
        // its first entry, 11.
        assertTrue(phone.screen(), phone.screen().contains("msg_temp_time: 10:00-11:00"));

        // Picking end index 6 and then tapping outside the picker discards the pick, so the hours
        // stay 10:00-11:00.
        phone.tap("msg_time_ll").item("id_hour_end", 6).tap("time_outside_layout").waitUntil("MsgSetActivity", 2000);
        assertTrue(phone.screen().contains("msg_temp_time: 10:00-11:00"));
        phone.tap("msg_time_ll").item("id_hour_end", 6).tap("btn_confirm").waitUntil("MsgSetActivity", 2000);
        // Index 6 on an end wheel that starts at 11 is hour 11 + 6 = 17.
        assertTrue(phone.screen().contains("msg_temp_time: 10:00-17:00"));
        phone.back().waitFor(1000);
        // Back saves the hours as whole numbers: begin 10, end 17.
        assertEquals("10", serverSettings().get("time_begin").getAsString());
        assertEquals("17", serverSettings().get("time_end").getAsString());
    }
}
