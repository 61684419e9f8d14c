/*
 * Drives the dictionary screens end to end through a Phone: each test types, taps and waits on
 * views by their id names, then checks texts, list counts, the activity on top and records in the
 * server's store. setUp obtains a Phone before every test and opens the search list on it.
 * tearDown stops that phone's server after every test. Waits run in real time, so each assertion
 * depends on the server's reply arriving within the wait before it.
 */
package com.lorderel.mbapp.module.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.SearchHistory;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.module.dictionary.view.activity.MoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The new dictionary: search, a molecule, its wiki and data pages, as the phone runs them. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    /**
     * Package prefix of the dictionary activities. Phone.start loads the class by this prefix plus
     * a simple name, so a renamed or moved activity fails with an IllegalStateException.
     */
    private static final String SCREENS = "com.lorderel.mbapp.module.dictionary.view.activity.";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // waitUntilShown gives up quietly after 4000 ms. If tag_txt (a hot-word chip's text) never
        // appears, the start does not fail here; the first step that needs that view fails later.
        phone = FreshApp.phone();
        phone.start(SCREENS + "SearchListActivity", Collections.<String>emptyList()).waitUntilShown("tag_txt", 4000);
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so no test leaves the phone's server running.
        phone.server().stop();
    }

    private Phone search(String word) {
        // The 1500 ms wait runs the main looper and its clock so the search reply can arrive.
        // Returning the Phone lets callers chain the next step.
        return phone.type("et_search", word).tap("search_dict_btn").waitFor(1500);
    }

    private String text(String idName) {
        // Fails with a cast error if the id names a view that is not a TextView.
        return ((TextView) phone.view(idName)).getText().toString();
    }

    private boolean shown(String idName) {
        // False both when no view has that id name and when it exists but it or a parent is
        // hidden. The view is looked up twice, each time in any popup, then any dialog, then the
        // activity.
        return phone.view(idName) != null && phone.view(idName).isShown();
    }

    @Test
    public void searchListsMoleculesKeepsHistoryAndOpensARow() {
        search("e");
        // The adapter holds one row more than the results, so a count of 5 means four molecules.
        assertEquals(4, ((ListView) phone.view("listView")).getAdapter().getCount() - 1);

        // btn_cancel leaves the results and shows the history, whose first entry is the word just
        // searched.
        phone.tap("btn_cancel");
        ListView history = (ListView) phone.view("search_his_listview");
        assertEquals("e", ((SearchHistory) history.getItemAtPosition(0)).getContent());
        // Tapping that entry repeats the search, and row 2 of the new results opens the wiki
        // detail.
        phone.item("search_his_listview", 0).waitFor(1500).item("listView", 2).waitUntil("MolDetailWikiDetailActivity", 3000);
        assertEquals("108-88-3", text("tv_cas"));

        // Back to the list, then btn_download on the history view empties it: the empty-history
        // text shows and the list does not.
        phone.back().tap("btn_cancel").tap("btn_download");
        assertTrue(shown("his_null_textView"));
        assertFalse(shown("search_his_listview"));
    }

    @Test
    public void theHotWordsAreTheMostSearchedFirst() {
        ViewGroup hot = (ViewGroup) phone.view("hot_search_group");
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < hot.getChildCount(); i++) {
            // Reads each chip's tag_txt in child order. One space is appended after every word,
            // which is why the expected string ends with one.
            words.append(((TextView) hot.getChildAt(i).findViewById(R.id.tag_txt)).getText()).append(' ');
        }
        assertEquals("Acetone Toluene 64-17-5 ", words.toString());
    }

    @Test
    public void anUnknownWordFindsNothingAndAnEmptyOneIsNotSearched() {
        // With an empty box the search button is not clickable. Phone's tap then goes to the
        // nearest clickable parent, or to the button itself if there is none.
        phone.type("et_search", "");
        assertFalse(phone.view("search_dict_btn").isClickable());
        phone.tap("search_dict_btn").waitFor(1000);
        // The search group still shows, so no search ran.
        assertTrue(shown("search_group_layout"));

        search("xylene");
        // A word with no match shows the empty-result layout, together with the publish button.
        assertTrue(shown("search_result_null_layout"));
        assertTrue(shown("btn_publish"));
    }

    @Test
    public void aCasNumberOpensTheWikiWithItsDataPages() {
        // A CAS number opens the wiki detail directly. The wait for key_item_id lets the data
        // pages fill before their counts are read.
        search("64-17-5").waitUntil("MolDetailWikiDetailActivity", 3000).waitUntilShown("key_item_id", 3000);
        assertEquals("乙醇", text("title"));
        assertEquals(2, ((ViewPager) phone.view("vp_mol_fragment")).getAdapter().getCount());
        assertEquals(6, ((ListView) phone.view("detail_basic_list")).getCount());
        assertFalse(shown("rel_btn_msds"));
    }

    @Test
    public void thePickerSwitchesTheWikiToTheChosenSection() {
        search("64-17-5").waitUntil("MolDetailWikiDetailActivity", 3000);
        Activity wiki = phone.current();
        // Starts the section picker from the wiki by hand, copying the wiki's own extras and
        // adding type=properties. Phone's settle picks up the started intent and opens the picker
        // on top.
        wiki.startActivity(new Intent(wiki, MoreDetailActivity.class).putExtras(wiki.getIntent().getExtras())
                .putExtra("type", "properties"));
        phone.waitUntil("MoreDetailActivity", 2000);
        // For the properties type the customs section is hidden and the chemical selector shows.
        assertFalse(shown("layout_safe_customs"));
        assertEquals(View.VISIBLE, phone.view("select_chemical").getVisibility());

        // Picking the physical section returns to the wiki, whose pager then stands at page 1.
        phone.tap("layout_safe_phy").waitUntil("MolDetailWikiDetailActivity", 2000);
        assertEquals(1, ((ViewPager) phone.view("vp_mol_fragment")).getCurrentItem());
    }

    @Test
    public void theMoleculeShowsItsStoresAndLeadsToItsWiki() {
        // Phone puts each key=value pair on the intent as a string extra, so molId arrives as the
        // string 3001.
        phone.start(SCREENS + "MolDetailActivity", Collections.singletonList("molId=3001")).waitFor(1500);
        assertEquals("67-64-1", text("id_cas_name_en"));
        assertEquals("5", text("id_supplier_count"));
        // The supplier list holds as many rows as the count text says.
        assertEquals(5, ((ListView) phone.view("id_rec_supplier_list")).getCount());

        // not logged in: the server allows no inquiry yet
        phone.tap("id_mol_demand_btn");
        // The toast is compared with the app's own string resource, not with a literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.supplier_inq_not_login),
                ShadowToast.getTextOfLatestToast());

        // The wiki reached from the molecule shows the same CAS number.
        phone.tap("id_mol_wiki_btn").waitUntil("MolDetailWikiActivity", 2000).waitFor(1500);
        assertEquals("67-64-1", text("detail_tv_productCAS"));
    }

    @Test
    public void theMoleculeAndItsWikiCloseByTheirOwnBackButtons() {
        phone.start(SCREENS + "MolDetailActivity", Collections.singletonList("molId=3001")).waitFor(1500)
                .tap("id_mol_wiki_btn").waitUntil("MolDetailWikiActivity", 2000).waitFor(1500);
        // Each screen's own back button finishes it. settle closes every finishing activity and
        // resumes the one below, so the stack unwinds from the wiki to the molecule, then to the
        // search list opened in setUp.
        phone.tap("details_back_btn");
        assertEquals("MolDetailActivity", phone.current().getClass().getSimpleName());
        phone.tap("id_back_btn");
        assertEquals("SearchListActivity", phone.current().getClass().getSimpleName());
    }

    @Test
    public void aStoreShowsThePurityAndUnitOfItsGoodsAndOpensItsCard() {
        phone.start(SCREENS + "MolDetailActivity", Collections.singletonList("molId=3005")).waitFor(1500);
        assertEquals("99.9%", text("text_purity"));
        assertEquals("160/kg", text("text_spec"));
        // Tapping row 0 opens that store's card.
        phone.item("id_rec_supplier_list", 0).waitUntil("SupplierCardActivity", 2000);
        assertEquals("SupplierCardActivity", phone.current().getClass().getSimpleName());
    }

    @Test
    public void theWikiFromTheMoleculeNamesItsRows() {
        phone.start(SCREENS + "MolDetailWikiActivity", Collections.singletonList("molId=3001")).waitFor(1500);
        assertEquals("One-click inquiry", text("details_inquiry_btn"));
        // Synthesis routes is not an id name. Phone.need falls back to a shown TextView with
        // exactly that text.
        phone.tap("Synthesis routes").waitUntil("MolDataDetailRouteActivity", 2000);
        assertEquals("MolDataDetailRouteActivity", phone.current().getClass().getSimpleName());
    }

    @Test
    public void anUnknownMoleculeShowsNoDetail() {
        // An id the server doesn't know leaves the CAS text empty.
        phone.start(SCREENS + "MolDetailActivity", Collections.singletonList("molId=9999")).waitFor(1500);
        assertEquals("", text("id_cas_name_en"));
        // The inquiry button then opens nothing, and the molecule screen stays on top.
        phone.tap("id_mol_demand_btn");
        assertEquals("MolDetailActivity", phone.current().getClass().getSimpleName());
    }

    @Test
    public void theBigPictureClosesOnATap() {
        // The image url points at the phone's server, so the picture loads from it.
        phone.start(SCREENS + "BigPictureActivity", Collections.singletonList(
                "imageurl=" + phone.server().url("img/mol-3001.png"))).waitFor(500);
        assertEquals("BigPictureActivity", phone.current().getClass().getSimpleName());
        // A tap on the photo finishes the activity, and the search list from setUp is on top
        // again.
        phone.tap("photo_view");
        assertEquals("SearchListActivity", phone.current().getClass().getSimpleName());
    }

    @Test
    public void thePopupMenuReplacesADataPageWithAnother() {
        search("108-88-3").waitUntil("MolDetailWikiDetailActivity", 3000);
        // action_more opens a popup menu. Phone.view searches the popup first, which is how its
        // levels are found.
        phone.tap("rel_btn_basic_info").waitUntil("MolDataDetailBasicActivity", 2000).waitFor(500).tap("action_more");
        assertTrue(shown("chemical_phy_level"));
        assertFalse(shown("chemical_msds_level"));

        // Choosing a level replaces the basic page with the physical one, so a single back returns
        // to the wiki.
        phone.tap("chemical_phy_level").waitUntil("MolDataDetailPhyActivity", 2000).waitFor(1000).back();
        assertEquals("MolDetailWikiDetailActivity", phone.current().getClass().getSimpleName());
    }

    @Test
    public void theWikiStarAsksForLoginThenCollectsAndUncollects() {
        search("64-17-5").waitUntil("MolDetailWikiDetailActivity", 3000);
        // Tapping the star without a session opens the login screen; after login the app returns
        // to the wiki detail.
        phone.tap("ll_btn_collect").waitUntil("LoginActivity", 2000)
                .type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitUntil("MolDetailWikiDetailActivity", 4000).waitFor(1000);
        // the login resumes the star's collect
        assertEquals("Collected", text("btn_collect"));
        // The server's collects table holds one row for mol_id 3002, the molecule that this search
        // reaches.
        assertEquals(1, phone.server().store().where("collects", "mol_id", "3002").size());
        // A second tap uncollects: the label reverts and the server's row is gone.
        phone.tap("ll_btn_collect").waitFor(1000);
        assertEquals("Collect", text("btn_collect"));
        assertTrue(phone.server().store().where("collects", "mol_id", "3002").isEmpty());
    }
}
