/*
 * Sends push messages by broadcasting the push library's MESSAGE_RECEIVED action with one MESSAGE
 * extra holding JSON. It then follows them through the message lists, detail screens and the app
 * database's unread count. In each payload, retval.type picks the kind of message: 1 system, 3
 * product, 4 order or 5 inquiry, each with its own data fields. setUp opens the mine tab of a
 * fresh app, and most tests log in as user 1001, whose count unread reads. The last test never
 * logs in and follows the update dialog to a saved file.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Pushes stored and listed, a message read, and the update download, as the phone runs them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndUpdateTest {
    private static final String PUSH = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String SYSTEM = "cn.jpush.android.MESSAGE={\"done\":\"true\",\"retval\":{\"type\":1,"
            + "\"data\":{\"id\":\"9001\",\"cate_id\":\"2\",\"cate_name\":\"Notice\",\"title\":\"Service hours\","
            + "\"content\":\"example.com/notice/9001\",\"time\":\"1481900000\"}}}";
    private static final String PRODUCT = "cn.jpush.android.MESSAGE={\"done\":\"true\",\"retval\":{\"type\":3,"
            + "\"data\":{\"product_id\":\"2001\",\"name\":\"Acetone 99.5%\",\"title\":\"Price change\","
            + "\"content\":\"Acetone now 6.50\",\"img_url\":\"\",\"goods_price\":\"6.50\",\"add_time\":\"1481900100\"}}}";
    private static final String ORDER = "cn.jpush.android.MESSAGE={\"done\":\"true\",\"retval\":{\"type\":4,"
            + "\"data\":{\"order_id\":\"7001\",\"title\":\"Order shipped\",\"content\":\"Order 7001 has shipped\","
            + "\"add_time\":\"1481900200\"}}}";
    private static final String INQUIRY = "cn.jpush.android.MESSAGE={\"done\":\"true\",\"retval\":{\"type\":5,"
            + "\"data\":{\"inquiry_id\":\"3001\",\"type\":\"0\",\"title\":\"New quote\","
            + "\"content\":\"A supplier quoted\",\"time\":\"1481900300\"}}}";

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

    private int unread() {
        // Unread messages for the given user in the app's local database, not on the server.
        return DbService.getInstance(RuntimeEnvironment.getApplication()).getNoReadMsgCount("1001");
    }

    @Test
    public void twoPushesLandInTheirListsAndOneOpenedIsRead() {
        logIn();
        // One system and one product message give 2 unread and make the new-message badge visible.
        phone.broadcast(PUSH, Arrays.asList(SYSTEM)).broadcast(PUSH, Arrays.asList(PRODUCT));
        assertEquals(View.VISIBLE, phone.view("tv_msgnewcount").getVisibility());
        assertEquals(2, unread());

        phone.tap("btn_system_msg");
        assertEquals(2, ((ListView) phone.view("sysmsg_listview")).getAdapter().getCount());
        String list = phone.screen();
        assertTrue(list, list.contains("Notice") && list.contains("Price change"));

        // Here row 1 is the system message and row 0 the product group; opening the system message
        // reads it, leaving 1 unread.
        phone.item("sysmsg_listview", 1);
        assertEquals("SystemMsgDetailActivity", phone.current().getClass().getSimpleName());
        assertEquals(1, unread());

        phone.back().item("sysmsg_listview", 0);
        assertEquals("ProductMsgListActivity", phone.current().getClass().getSimpleName());
        assertTrue(phone.screen().contains("Acetone now 6.50"));
    }

    @Test
    public void aSystemMessageWithAnHttpsAddressOpensThatAddress() {
        logIn();
        phone.broadcast(PUSH, Arrays.asList(SYSTEM.replace("example.com/", "https://example.com/")))
                .tap("btn_system_msg").item("sysmsg_listview", 0);
        // Robolectric's shadow records the last URL the WebView loaded, which must be the message
        // content unchanged.
        assertEquals("https://example.com/notice/9001", shadowOf((WebView) phone.view("webview")).getLastLoadedUrl());
    }

    @Test
    public void productMessageOpenedIsReadAndThePopupLeadsToTheList() {
        logIn();
        // Beside an order message the product group is row 1; opening its first message reads it,
        // leaving the order message as the 1 unread.
        phone.broadcast(PUSH, Arrays.asList(PRODUCT)).broadcast(PUSH, Arrays.asList(ORDER)).tap("btn_system_msg");
        phone.item("sysmsg_listview", 1).item("ListView_product_msg", 0);
        assertEquals("ComProductDetailActivity", phone.current().getClass().getSimpleName());
        assertEquals(1, unread());

        // The product screen's message button shows the msgalert popup, and llyt_message in it
        // opens the system list.
        phone.tap("com_product_msgbutton_normal");
        assertEquals(View.VISIBLE, phone.view("msgalert").getVisibility());
        phone.tap("llyt_message");
        assertEquals("SystemMsgListActivity", phone.current().getClass().getSimpleName());
        phone.item("sysmsg_listview", 0);
        assertTrue(phone.screen().contains("Order 7001 has shipped"));
    }

    @Test
    public void inquiryMessageOpensItsDetailAndIsRead() {
        logIn();
        phone.broadcast(PUSH, Arrays.asList(INQUIRY)).tap("btn_system_msg").item("sysmsg_listview", 0);
        assertEquals("InquireMsgListActivity", phone.current().getClass().getSimpleName());
        phone.item("inquiremsg_listview", 0);
        assertEquals("InquiryOrderDetailActivity", phone.current().getClass().getSimpleName());
        // The inquiry message was the only one, so opening its detail brings the unread count to
        // 0.
        assertEquals(0, unread());
    }

    @Test
    public void productPushWithoutLoginIsDropped() {
        phone.broadcast(PUSH, Arrays.asList(PRODUCT)).broadcast(PUSH, Arrays.asList(SYSTEM));
        // Logged out, the product push is dropped and only the system message is kept, so the
        // count for a null user is 1.
        assertEquals(1, DbService.getInstance(RuntimeEnvironment.getApplication()).getNoReadMsgCount(null));
        assertEquals(View.VISIBLE, phone.view("tv_msgnewcount").getVisibility());
    }

    @Test
    public void updateDialogDownloadsTheServersFile() throws Exception {
        // button1 is the positive button of a platform AlertDialog; after it is tapped,
        // MainActivity is given 10000 ms to appear.
        phone.waitUntilShown("button1", 5000).tap("button1").waitUntil("MainActivity", 10000);
        File saved = new File(Environment.getExternalStorageDirectory(), "mbapp-2.12.apk");
        // The file saved on external storage must match the server's copy byte for byte.
        assertArrayEquals(phone.server().store().file("mbapp-2.12.apk"), Files.readAllBytes(saved.toPath()));
    }
}
