/*
 * Starts MolDetailActivity directly with a molId extra, moves between its data screens through the
 * links each screen offers, and checks the text each one shows. open and to both wait 800 ms after
 * the screen appears before anything is read. shows fails with the whole screen text in its
 * message. Molecule 3001 has data on all six screens. For 3004 some are empty, and the links to
 * those must be disabled.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A molecule's screen and its six data tabs, each showing the server's data and leading to the others. */
@RunWith(RobolectricTestRunner.class)
public class MolDataTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private Phone open(String molId) {
        return phone.start("com.lorderel.mbapp.activity.MolDetailActivity", Arrays.asList("molId=" + molId)).waitFor(800);
    }

    private Phone to(String id, String screen) {
        // The named screen gets 3000 ms to come to the top before the 800 ms pause.
        return phone.tap(id).waitUntil(screen, 3000).waitFor(800);
    }

    private void shows(String... texts) {
        for (String t : texts) {
            // Each text is checked separately, so the failure message names the first one missing.
            assertTrue(t + " in " + phone.screen(), phone.screen().contains(t));
        }
    }

    @Test
    public void sixTabsShowTheServersDataAndSwitch() {
        open("3001");
        to("mol_detail_button_pc", "MolDataDetailPcActivity");
        shows("C3H6O", "2-Propanone");
        to("mol_data_detail_pc_layout_route", "MolDataDetailRouteActivity");
        shows("Dehydrogenation of isopropanol over copper", "Yield 95%");
        to("updown", "MolDataDetailUpdownActivity");
        shows("67-63-0", "71-43-2");
        to("ll_security", "MolDataDetailSecurityActivity");
        shows("UN 1090", "-20 C");
        to("protail_llayout_msds", "MolDataDetailMsdsActivity");
        shows("Highly flammable liquid");
        to("mol_detail_msds_btnnmr_linearlayout", "MolDataDetailNmrActivity");
        // The NMR screen's list holds two rows for 3001.
        assertEquals(2, ((ListView) phone.view("nmr_detail_listView")).getAdapter().getCount());
    }

    @Test
    public void tabsWithoutDataAreClosedAndEmptyValuesDropped() {
        open("3004");   // benzene: no MSDS, NMR or safety data, no routes to it, an empty psa
        assertFalse(phone.view("mol_detail_button_msds").isEnabled());
        assertFalse(phone.view("mol_detail_button_route").isEnabled());
        to("mol_detail_button_pc", "MolDataDetailPcActivity");
        assertFalse(phone.view("mol_data_detail_pc_layout_nmr").isEnabled());
        // For 3004, psa is empty, so the pc screen leaves out that row, label included.
        assertFalse(phone.screen().contains("psa"));
        to("mol_data_detail_pc_layout_updown", "MolDataDetailUpdownActivity");
        shows("108-88-3", "67-64-1");   // made from benzene: toluene, acetone
        // Tapping the first row of the down list opens a new MolDetailActivity for that molecule.
        phone.item("listview_updown_down", 0).waitUntil("MolDetailActivity", 3000).waitFor(800);
        shows("67-64-1");
    }
}
