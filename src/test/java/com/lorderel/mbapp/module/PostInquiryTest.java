/*
 * Tests the new-inquiry form against its own stub server, with the demo user logged in before each
 * test and the server stopped after it. Each test opens the form for a CAS number, fills it, taps
 * post, and then checks the latest toast and the inquiry rows in the stub store. posted() reads
 * those rows back and keeps only the user's type-0 inquiries for molecule 3005. The first test
 * posts twice, so the second post shows the once-a-day rule: no supplier is left to choose and no
 * row is added.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.Store;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Posting a new-version inquiry: the form's checks, the post, and the once-a-day rule. */
@RunWith(RobolectricTestRunner.class)
public class PostInquiryTest {
    /**
     * Fully qualified activity name that phone.start takes, with "cas=…" strings as extras.
     */
    static final String POST = "com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server for each test means posted() starts from the seed data, so a
        // successful post makes its size exactly 1.
        phone = new Phone(new StubServer());
        // The form needs the session that the shared login helper sets up.
        SupplierTest.login(phone, "demo@example.com", "demo123");
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private List<JsonObject> posted() {
        // where returns a list that removeIf then filters in place, so a removal only affects this
        // copy of the results.
        List<JsonObject> rows = phone.server().store().where("new_inquiries", "buyer_id", "1001");
        // not the seeded demand
        rows.removeIf(row -> !Store.text(row, "inquiry_type").equals("0") || !Store.text(row, "mol_id").equals("3005"));
        return rows;
    }

    @Test
    public void anInquiryIsPostedToTheRecommendedSuppliers() {
        phone.start(POST, Arrays.asList("cas=67-63-0")).waitFor(1500);
        // the form starts from the user's last inquiry of the CAS number (a demand) and own contact
        assertEquals("5", ((TextView) phone.view("et_quantity")).getText().toString());
        assertEquals("13800000001", ((TextView) phone.view("et_phone")).getText().toString());
        // Each tap stops at the first field that fails, in form order: quantity, then purity, then
        // contact. Filling one field brings up the next message, so the expected toasts change
        // step by step.
        phone.type("et_quantity", "").tap("btn_post");
        assertEquals("请输入产品数量！", ShadowToast.getTextOfLatestToast());
        phone.type("et_quantity", "5").tap("btn_post");
        assertEquals("纯度必须输入数字！", ShadowToast.getTextOfLatestToast());
        phone.type("et_purity", "99.9").tap("btn_post");
        // The contact as filled in breaks the rule in this message (digits, Latin letters, Chinese
        // characters and underscore only), so a plain ASCII name is typed next.
        assertEquals("联系人仅支持数字、英文字符、汉字输入、下划线！", ShadowToast.getTextOfLatestToast());
        phone.type("et_contact", "LiMing").tap("btn_post").waitFor(1500);
        assertEquals("询盘提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posted().size());
        // suppliers is stored as a JSON array of the recommended stores 502 and 503.
        assertEquals("[\"502\",\"503\"]", posted().get(0).get("suppliers").toString());
        // One offer row per chosen supplier: two suppliers give two rows keyed by the new
        // inquiry_id.
        assertEquals(2, phone.server().store().where("new_inquiry_offers", "inquiry_id",
                Store.text(posted().get(0), "inquiry_id")).size());

        // the same suppliers can't be inquired for it again today
        phone.start(POST, Arrays.asList("cas=67-63-0")).waitFor(1500);
        // Reopening the form keeps the contact that was typed for the last post.
        assertEquals("LiMing", ((TextView) phone.view("et_contact")).getText().toString());
        phone.tap("btn_post").waitFor(1500);
        // 502 and 503 were both inquired today, so none can be chosen, the post is refused, and
        // the row count stays at 1.
        assertEquals("Choose at least one supplier", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posted().size());
    }

    @Test
    public void theLargestQuantityIsPosted() {
        phone.start(POST, Arrays.asList("cas=67-63-0")).waitFor(1500);
        // 99999.99 is the largest quantity, and it still posts exactly one row.
        phone.type("et_quantity", "99999.99").type("et_purity", "99.9").type("et_contact", "LiMing").tap("btn_post").waitFor(1500);
        assertEquals("询盘提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posted().size());
    }

    @Test
    public void chosenSuppliersAreInquiredFromTheSupplierList() {
        phone.start(SupplierTest.SUPPLIERS, Arrays.asList("mol_id=3005")).waitFor(1500);
        android.widget.ListView list = (android.widget.ListView) phone.view("supplierList");
        // Demo Chemicals is the user's own store
        list.getChildAt(0).findViewById(com.lorderel.mbapp.R.id.btn_add_inquiry).performClick();
        assertEquals("该供应商暂时无法供货！", ShadowToast.getTextOfLatestToast());
        // The second row's button opens the posting form for that supplier alone.
        list.getChildAt(1).findViewById(com.lorderel.mbapp.R.id.btn_add_inquiry).performClick();
        phone.waitUntil("PostInquiryActivity", 2000).waitFor(1500);
        assertEquals("67-63-0", ((TextView) phone.view("tv_cas")).getText().toString());
        phone.type("et_quantity", "2").type("et_purity", "99").type("et_contact", "LiMing").tap("btn_post").waitFor(1500);
        // Only the chosen supplier 502 is on the inquiry, not the whole recommended set.
        assertEquals("[\"502\"]", posted().get(0).get("suppliers").toString());
    }
}
