/*
 * Tests a molecule's supplier screens against a new StubServer in every test, opening each screen
 * straight from its class name and key=value extras. The list tests sort and filter the suppliers
 * and read the rows back through the list's adapter. The goods tests check price tiers, the store
 * page and when inquiring is refused. The inquiry tests log the demo user in and send from
 * SendInquiryActivity. They then read the user's newest inquiry_orders row on the server, whose
 * stores field holds the store ids the send reached, together with the toast that reports the
 * outcome.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.SupplierListAdapter;
import com.lorderel.mbapp.bean.SupplierModel;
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

/** A molecule's suppliers: sorted and filtered list, goods, store, and one inquiry sent to several. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own StubServer, so inquiries sent in one test never count as already
        // sent in another.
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

    private List<SupplierModel> rows() {
        ListView list = (ListView) phone.view("listView_supplierlist");
        // The ListView wraps its adapter in a HeaderViewListAdapter once header or footer views
        // are added. The helper unwraps it to reach the SupplierListAdapter's model list instead
        // of counting views.
        return ((SupplierListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getList();
    }

    private void openAcetoneSuppliers() {
        // Extras are passed as key=value strings. Molecule 3001 is opened with its CAS number and
        // name, and the 800 pause lets the list load.
        phone.start("com.lorderel.mbapp.activity.SupplierListActivity",
                Arrays.asList("Mol_id=3001", "CASNum=67-64-1", "productName=Acetone")).waitFor(800);
    }

    @Test
    public void listSortsByPriceAndFilters() {
        openAcetoneSuppliers();
        assertEquals(10, rows().size());

        phone.tap("rl_SupplierList_sort_type").tap("rb_poPSupply_jiage").waitFor(800);
        // After the price sort the cheapest row, at 5.90, comes first.
        assertEquals("5.90", rows().get(0).getPrice());
        // Each neighbouring pair must be non-decreasing. For example, rows priced 5.90, 6.20 and
        // 6.20 pass, while 6.20 followed by 5.90 fails.
        for (int i = 1; i < rows().size(); i++) {
            assertTrue(Double.parseDouble(rows().get(i - 1).getPrice()) <= Double.parseDouble(rows().get(i).getPrice()));
        }

        // producers are checked first; add traders and 99% and above
        phone.tap("btn_supplierlist_filter").tap("supplier_type_2").tap("supplier_purity_9").tap("btn_filter_ok").waitFor(800);
        // The filter screen must close and leave the list on top again.
        assertEquals("SupplierListActivity", top());
        assertEquals(6, rows().size());
        for (SupplierModel s : rows()) {
            // Supply types 1 and 2 are the two ticked kinds, producers and traders. Any other type
            // fails the check, with the store's name as the message.
            assertTrue(s.getStore_name(), Arrays.asList("1", "2").contains(s.getSupply_type()));
            // The percent sign is stripped before parsing, so "99.5%" becomes 99.5 and passes,
            // while "98%" becomes 98 and fails.
            assertTrue(s.getPurity(), Double.parseDouble(s.getPurity().replace("%", "")) >= 99);
        }
    }

    @Test
    public void goodsShowTiersAndStoreAndAskForLoginToInquire() {
        openAcetoneSuppliers();
        // Row 1 is the second supplier, and tapping it opens that supplier's goods.
        phone.item("listView_supplierlist", 1).waitFor(800);
        assertEquals("ProductDetailActivity", top());
        // These goods list two price tiers.
        assertEquals(2, ((ListView) phone.view("ListView_price")).getAdapter().getCount());

        phone.tap("btn_collect").waitFor(800);
        assertEquals("Demo Chemicals", ((TextView) phone.view("tv_store_name")).getText().toString());
        // Asking for an inquiry while logged out sends the user to LoginActivity.
        phone.back().tap("btn_inquiry");
        assertEquals("LoginActivity", top());
    }

    @Test
    public void goodsOnInquiryOnlyHidePriceAndRefuseInquiry() {
        phone.start("com.lorderel.mbapp.activity.ProductDetailActivity", Arrays.asList("goodsId=7003", "molId=3001"))
                .waitFor(800);
        // Goods 7003 take no price button.
        assertEquals(View.GONE, phone.view("btn_price").getVisibility());
        phone.tap("btn_inquiry");
        // Its inquiry button keeps the user on the goods screen and shows the refusal text
        // instead.
        assertEquals("ProductDetailActivity", top());
        assertTrue(phone.screen(), phone.screen().contains("This product takes no inquiries."));
    }

    /**
     * These are the shared extras for SendInquiryActivity: molecule 3001 with its CAS number, type
     * 1, an amount of 2 t at 99% purity, a contact and a time. Every send in the inquiry tests
     * reuses them.
     */
    private static final List<String> EXTRAS = Arrays.asList("mol_id=3001", "cas_no=67-64-1", "type=1",
            "purchase_num=2", "unit=t", "purity=99%", "contact=Li Ming", "phone=13800000001", "time=7");

    private void logIn() {
        // Logs in through the main screen's person tab and waits up to 4000 for MainActivity
        // before the test goes on.
        phone.tap("tabbar_shopicon_person_rel").tap("btn_login")
                .type("autoCompleteTextView_login_username", "demo@example.com")
                .type("editText_login_password", "demo123").tap("button_login").waitUntil("MainActivity", 4000);
    }

    @Test
    public void inquirySentToChosenSuppliersOnceADay() {
        logIn();

        // producers: Demo Chemicals and Jinling; Jinling unchecked
        phone.start("com.lorderel.mbapp.activity.SendInquiryActivity", EXTRAS).waitFor(800);
        // si_rb_two selects the producers tab and si_cb_two unticks its second store, so only the
        // first store is sent to.
        phone.tap("si_rb_two").tap("si_cb_two").tap("btn_submit").waitFor(800);
        assertEquals("Toast msg send inqire all success", ShadowToast.getTextOfLatestToast());
        // The newest of the user's inquiry_orders rows belongs to the send just made.
        List<JsonObject> sent = phone.server().store().where("inquiry_orders", "user_id", "1001");
        // Stores are stored as a JSON array of ids, so a send to one store reads ["501"].
        assertEquals("[\"501\"]", sent.get(sent.size() - 1).get("stores").toString());

        // the recommended five again hold Demo Chemicals, asked today already
        phone.start("com.lorderel.mbapp.activity.SendInquiryActivity", EXTRAS).waitFor(800);
        // Without a tab choice the recommended five are sent to. The store already asked today is
        // counted as failed, while the other four succeed.
        phone.tap("btn_submit").waitFor(800);
        assertEquals("Toast msg send inqire: 4 sent, 1 failed", ShadowToast.getTextOfLatestToast());

        phone.start("com.lorderel.mbapp.activity.SendInquiryActivity", EXTRAS).waitFor(800);
        phone.tap("btn_submit").waitFor(800);
        // The third send is refused outright with server error 1050.
        assertEquals("Error msg 1050", ShadowToast.getTextOfLatestToast());
        // The screen stays open with its submit button, so the user can still change the form and
        // retry.
        assertEquals("SendInquiryActivity", top());
        assertNotNull(phone.view("btn_submit"));
    }

    @Test
    public void aGoodsInquiryLeavesOutItsOwnStoreWhenUnticked() {
        logIn();
        // goods 7001 is Demo Chemicals'; the traders' tab holds East Sea Reagents alone
        phone.start("com.lorderel.mbapp.activity.SendInquiryActivity", Arrays.asList("mol_id=3001", "cas_no=67-64-1",
                "type=2", "goods_id=7001", "purchase_num=2", "unit=t", "contact=Li Ming", "phone=13800000001", "time=7"))
                .waitFor(800);
        // Unticking the goods' own store and choosing the traders tab leaves one store, so the
        // order lists only 502.
        phone.tap("si_cb_one_select").tap("si_rb_four").tap("btn_submit").waitFor(800);
        List<JsonObject> sent = phone.server().store().where("inquiry_orders", "user_id", "1001");
        assertEquals("[\"502\"]", sent.get(sent.size() - 1).get("stores").toString());
    }

    @Test
    public void sendWithOneFailedStoreShowsTheStatusOfTheStoreThatTookIt() {
        logIn();
        phone.start("com.lorderel.mbapp.activity.SendInquiryActivity", EXTRAS).waitFor(800);
        phone.tap("si_rb_two").tap("si_cb_two").tap("btn_submit").waitFor(800);
        // producers again: Demo Chemicals, asked today, fails; Jinling takes it
        phone.start("com.lorderel.mbapp.activity.SendInquiryActivity", EXTRAS).waitFor(800);
        // The first producer was already asked today, so only the second producer takes the
        // inquiry.
        phone.tap("si_rb_two").tap("btn_submit").waitFor(800);
        assertEquals("Toast msg send inqire: 1 sent, 1 failed", ShadowToast.getTextOfLatestToast());

        phone.tap("rl_mine_inquiry").waitFor(1500);
        ListView list = (ListView) phone.view("lv_all_inquiry");
        View row = list.getAdapter().getView(0, null, list);
        // The first row of the user's inquiries shows the status from the store that took the
        // inquiry, not from the one that failed.
        assertEquals("已提交", ((TextView) row.findViewById(R.id.inquire_state_tv)).getText().toString());
    }
}
