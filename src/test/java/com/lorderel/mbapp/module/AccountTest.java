package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new version's account: the login its screens open, registration, password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
        com.lorderel.mbapp.utils.PreferencesUtils.setValue(RuntimeEnvironment.getApplication(), "_isguid", 1);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    @Test
    public void loginGivesTheNewScreensTheirSessionToken() {
        phone.launch().waitUntil("MainActivity", 8000).tap("tabbar_shopicon_person_rel").tap("btn_login")
                .type("autoCompleteTextView_login_username", "13800000001").type("editText_login_password", "demo123")
                .tap("button_login").waitFor(2000);
        String token = PreferencesUtils.getSNAPI(RuntimeEnvironment.getApplication());
        assertEquals("1001", phone.server().store().sessionUser(token));
        assertEquals(token, com.lorderel.mbapp.MbApplication.getInstance().getLordeRelUser().getSN_API());
    }
}
