/*
 * Drives the app from launch through a Phone built on a fresh StubServer in setUp and stopped in
 * tearDown, then checks which activity is on top by its simple class name. The int preference
 * _isguid separates a first run from later ones. When it is unset (read as 0), launch shows the
 * guide pager, and finishing the guide stores 1. When it is 1, launch shows the advert screen. The
 * last two tests start from FreshApp.atMain and check views by id name and the text of the whole
 * screen.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;
import com.lorderel.mbapp.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher chain as the phone runs it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LauncherChainTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    /**
     * Simple class name of the activity on top; this throws when no activity is current, so the
     * test expecting none checks phone.current() directly.
     */
    private String top() {
        return phone.current().getClass().getSimpleName();
    }

    @Test
    public void firstRunShowsGuideThenMainAndRemembersIt() {
        phone.launch().waitUntil("GuideViewActivity", 4000);
        assertEquals("GuideViewActivity", top());
        // Item 2 of guide_pager is selected before guide_start_btn is tapped, and MainActivity is
        // given 6000 ms to appear.
        phone.item("guide_pager", 2).tap("guide_start_btn").waitUntil("MainActivity", 6000);
        assertEquals("MainActivity", top());
        // With a default of 0, an unset flag fails this check, so passing shows the guide wrote 1.
        assertEquals(1, PreferencesUtils.getIntValue(RuntimeEnvironment.getApplication(), "_isguid", 0));
    }

    @Test
    public void laterRunGoesThroughAdvertToMain() {
        // Storing the flag before launch makes the app treat this as a later run and skip the
        // guide.
        PreferencesUtils.setValue(RuntimeEnvironment.getApplication(), "_isguid", 1);
        phone.launch().waitUntil("AdvertActivity", 4000);
        assertEquals("AdvertActivity", top());
        phone.waitUntil("MainActivity", 6000);
        assertEquals("MainActivity", top());
    }

    @Test
    public void backOnTheWelcomeScreenOpensNothingAfterwards() {
        // Leaving the welcome screen with back must mean nothing opens later; after 3000 ms no
        // activity may be current.
        phone.launch().back().waitFor(3000);
        assertNull(phone.current());
    }

    @Test
    public void homeTabListsTheServersProducts() {
        FreshApp.atMain(phone).waitFor(1000);
        ListView list = (ListView) phone.view("index_product_listview");
        // The home list must hold exactly 3 rows, and the screen check below shows one product the
        // server knows is not among them.
        assertEquals(3, list.getAdapter().getCount());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("Acetone 99.5%") && screen.contains("Toluene"));
        assertTrue(screen, !screen.contains("Sodium hydroxide flakes"));
    }

    @Test
    public void mineTabShowsLoggedOutView() {
        FreshApp.atMain(phone).tap("tabbar_shopicon_person_rel").waitFor(500);
        assertEquals(View.VISIBLE, phone.view("nologinLayout").getVisibility());
        assertTrue(phone.view("btn_login").isShown());
    }
}
