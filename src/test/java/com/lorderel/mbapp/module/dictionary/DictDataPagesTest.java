/*
 * Tests each data page of a molecule twice: once as a tab of the wiki screen, reached by selecting
 * a page of vp_mol_fragment, and once as a screen of its own, opened from a wiki row or started
 * with a molId extra. Each test builds a new stub server. Molecule 3001 is used for filled pages,
 * 3003 for up- and downstream, 3002 for a molecule without such data, and 9999 for one the server
 * does not know. Row counts come from rows(), which leaves footers out, and sheet text comes from
 * the HTML last loaded into the page's WebView.
 */
package com.lorderel.mbapp.module.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The new dictionary's molecule data pages, each as a tab of the wiki and as a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class DictDataPagesTest {
    private static final String SCREENS = "com.lorderel.mbapp.module.dictionary.view.activity.";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private Phone open(String screen, String molId) {
        // The molecule id goes in as a "molId=…" extra, with a wait for the first load.
        return phone.start(SCREENS + screen, Collections.singletonList("molId=" + molId)).waitFor(1500);
    }

    /** The wiki of a molecule, on the given tab. */
    private Phone tab(String molId, int tab) {
        // Waits twice: once for the wiki screen, then again for the selected tab's data.
        return open("MolDetailWikiDetailActivity", molId).item("vp_mol_fragment", tab).waitFor(1500);
    }

    /** Rows of a list on screen, without its footer. */
    private int rows(String idName) {
        ListAdapter adapter = ((ListView) phone.view(idName)).getAdapter();
        // A list with a footer wraps its adapter in HeaderViewListAdapter, so the wrapped
        // adapter's count leaves the footer out; other adapters are counted as they are.
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    private String web() {
        // Toxicity and MSDS pages use the same WebView id, so this reads whichever page is shown,
        // through its last loadDataWithBaseURL call.
        return shadowOf((WebView) phone.view("molDetailToxicTextView")).getLastLoadDataWithBaseURL().data;
    }

    private boolean shown(String idName) {
        // A page the molecule lacks may have no view at all, hence the null check; isShown also
        // requires every ancestor to be visible.
        return phone.view(idName) != null && phone.view(idName).isShown();
    }

    @Test
    public void basicAndPhysicalPagesListTheirValues() {
        tab("3001", 1);
        assertEquals(3, rows("moldatadetail_physic_result"));
        phone.tap("rel_btn_basic_info").waitUntil("MolDataDetailBasicActivity", 2000).waitFor(1500);
        assertEquals(6, rows("detail_basic_list"));
    }

    @Test
    public void safetyShowsTheRowsThatHaveAValue() {
        tab("3001", 2);
        assertEquals(4, rows("molDetailSecurityListView"));
        phone.tap("rel_btn_security").waitUntil("MolDataDetailSecurityActivity", 2000).waitFor(1500);
        assertEquals(4, rows("moldata_detail_sc_listView"));
    }

    @Test
    public void toxicityAndMsdsShowTheirSheets() {
        tab("3001", 3);
        assertTrue(web().contains("LD50 oral, rat: 5800 mg/kg"));
        // Tab 6 of molecule 3001 holds the MSDS sheet in a WebView with the same id.
        phone.item("vp_mol_fragment", 6).waitFor(1500);
        assertTrue(web().contains("Highly flammable"));
        phone.tap("rel_btn_toxic").waitUntil("MolDataDetailToxicActivity", 2000).waitFor(1500);
        assertTrue(web().contains("LC50 inhalation, rat: 50100"));
    }

    @Test
    public void customsListEachCountryWithItsCode() {
        tab("3001", 4);
        assertEquals(2, rows("customsDetailList"));
        phone.tap("rel_btn_customs").waitUntil("MolDataDetailCustomsActivity", 2000).waitFor(1500);
        assertEquals(2, rows("customsDetailList"));
        assertTrue(((TextView) phone.view("tv_customs_hscode")).getText().toString().endsWith("2914110000"));
    }

    @Test
    public void routesComeFiveAPageAndTheNextAtTheEnd() {
        tab("3001", 5);
        assertEquals(5, rows("moldata_detail_list_listview"));
        phone.tap("rel_btn_route").waitUntil("MolDataDetailRouteActivity", 2000).waitFor(1500);
        assertEquals(5, rows("moldata_detail_list_listview"));
        // the user drags until the footer under the fifth route comes in sight
        phone.scroll("moldata_detail_list_listview", 5).waitFor(1500);
        assertEquals(6, rows("moldata_detail_list_listview"));
    }

    @Test
    public void theRoutesTabLeftAndReturnedToShowsItsFirstPageAgain() {
        tab("3001", 5);
        // Leaving for tab 1 and coming back reloads the routes tab from its first page of 5.
        phone.item("vp_mol_fragment", 1).waitFor(1500).item("vp_mol_fragment", 5).waitFor(1500);
        assertEquals(5, rows("moldata_detail_list_listview"));
    }

    @Test
    public void theWikiMsdsRowOpensTheMsdsScreen() {
        open("MolDetailWikiDetailActivity", "3001").tap("rel_btn_msds").waitUntil("MolDataDetailMsdsActivity", 2000).waitFor(1500);
        assertTrue(web().contains("Highly flammable"));
        assertEquals("MSDS", ((AppCompatActivity) phone.current()).getSupportActionBar().getTitle());
    }

    @Test
    public void upAndDownstreamOpenOnlyAMoleculeTheDictionaryHas() {
        // toluene: heptane before it; acetone, p-cresol and benzoic acid after it, under two headers
        tab("3003", 6);
        assertEquals(6, rows("detail_updown_list"));
        // The six rows are a header, heptane, a header, acetone, p-cresol and benzoic acid. Index
        // 1 is heptane, which is not in the dictionary, and index 3 is acetone, which opens.
        phone.item("detail_updown_list", 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_nodata), ShadowToast.getTextOfLatestToast());
        phone.item("detail_updown_list", 3).waitFor(2000);
        assertEquals("67-64-1", ((TextView) phone.view("tv_cas")).getText().toString());
        // acetone's six precursors, oxygen once though three routes use it
        phone.tap("rel_btn_up_down_stream").waitUntil("MolDataDetailUpdownActivity", 2000).waitFor(1500);
        assertEquals(7, rows("detail_updown_list"));
    }

    @Test
    public void eachSpectrumTypeHasATabAndOpensFromThePopupMenu() {
        tab("3001", 8);
        List<Integer> counts = new ArrayList<>();
        // The pager can keep several tabs' views at once, so the whole tree is searched for every
        // NMR list. Sorting makes the result independent of child order: one type with 1 row and
        // one with 2.
        collect((ViewGroup) phone.view("vp_mol_fragment"), R.id.moldatadetail_nmr_result, counts);
        Collections.sort(counts);
        assertEquals("[1, 2]", counts.toString());

        // action_more opens the popup menu, and its spectrum entry opens the NMR screen.
        phone.tap("rel_btn_security").waitUntil("MolDataDetailSecurityActivity", 2000).waitFor(1500).tap("action_more");
        phone.tap("chemical_update_array_name").waitUntil("MolDataDetailNmrActivity", 2000);
        assertEquals(1, rows("moldatadetail_nmr_result"));
        assertEquals("1H NMR", ((AppCompatActivity) phone.current()).getSupportActionBar().getTitle());
    }

    /**
     * Walks the tree depth-first, adds the adapter count of each view with the id, and does not
     * descend into views that match.
     */
    private static void collect(ViewGroup group, int id, List<Integer> counts) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getId() == id) {
                counts.add(((ListView) v).getAdapter().getCount());
            } else if (v instanceof ViewGroup) {
                collect((ViewGroup) v, id, counts);
            }
        }
    }

    @Test
    public void aMoleculeWithoutSuchDataHasNoSuchPagesAndTheirScreensStayEmpty() {
        open("MolDetailWikiDetailActivity", "3002");
        for (String row : new String[] {"rel_btn_security", "rel_btn_toxic", "rel_btn_customs", "rel_btn_route", "rel_btn_up_down_stream"}) {
            // For 3002 none of these five rows is shown on the wiki screen.
            assertFalse(row, shown(row));
        }
        open("MolDataDetailToxicActivity", "3002");
        // A null last load means the toxicity screen never loaded any sheet.
        assertNull(shadowOf((WebView) phone.view("molDetailToxicTextView")).getLastLoadDataWithBaseURL());
        open("MolDataDetailCustomsActivity", "3002");
        // The customs screen opened directly for 3002 lists no rows.
        assertEquals(0, rows("customsDetailList"));
        // an unknown molecule: the server refuses, the list stays empty
        open("MolDataDetailRouteActivity", "9999");
        assertEquals(0, rows("moldata_detail_list_listview"));
    }
}
