/*
 * Tests the account screens under module.personal against a new StubServer in every test. Login
 * starts from the main screen, while RegisterActivity and AccountSetActivity are opened directly
 * by class name. Verification codes are read back with the server's lastVerifyCode. A wrong code
 * is made by taking whichever of 000000 and 111111 differs from the real one. Outcomes are checked
 * in the server's users and sessions and in the login flag and session token that PreferencesUtils
 * saves.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The new version's account: the login its screens open, registration, password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private String top() {
        return phone.current().getClass().getSimpleName();
    }

    private void open(String screen) {
        // Starts a screen by its simple name within the personal view package, with no extras. It
        // does not wait, so callers pause after their next action.
        phone.start("com.lorderel.mbapp.module.personal.view.activity." + screen, Collections.<String>emptyList());
    }

    @Test
    public void loginGivesTheNewScreensTheirSessionToken() {
        FreshApp.atMain(phone).tap("tabbar_shopicon_person_rel").tap("btn_login")
                .type("autoCompleteTextView_login_username", "13800000001").type("editText_login_password", "demo123")
                .tap("button_login").waitFor(2000);
        // The token saved in preferences must belong to user 1001 on the server and must equal the
        // token on the app's in-memory user, so stored and live sessions agree.
        String token = PreferencesUtils.getSNAPI(RuntimeEnvironment.getApplication());
        assertEquals("1001", phone.server().store().sessionUser(token));
        assertEquals(token, MbApplication.getInstance().getLordeRelUser().getSN_API());
    }

    private void fillRegistration(String mobile, String code, String password, String again) {
        phone.type("mobile_et", mobile).type("code_et", code).type("password_et", password)
                .type("check_pwd_et", again).type("email_et", "new@example.com").type("store_name_et", "NewChem");
    }

    @Test
    public void registerWithTheTextedCodeOpensTheNewMainScreenLoggedIn() {
        open("RegisterActivity");
        // Tapping code_tv with a mobile number filled in asks the server to text a code. The 1000
        // pause lets lastVerifyCode pick it up.
        phone.type("mobile_et", "13900000009").tap("code_tv").waitFor(1000);
        fillRegistration("13900000009", phone.server().lastVerifyCode(), "secret1", "secret1");
        phone.tap("reg_btn").waitUntil("MainActivity", 3000);
        // The full class name is compared because a simple name of MainActivity would not tell
        // which main screen opened.
        assertEquals("com.lorderel.mbapp.module.main.view.activity.MainActivity", phone.current().getClass().getName());
        JsonObject user = phone.server().store().find("users", "phone", "13900000009");
        assertEquals("NewChem", user.get("store_name").getAsString());
        // The saved login flag reads "1" after registering, with no separate login step.
        assertEquals("1", PreferencesUtils.getLogin(RuntimeEnvironment.getApplication()));
        assertEquals(user.get("user_id").getAsString(),
                phone.server().store().sessionUser(PreferencesUtils.getSNAPI(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void registerRefusesAWrongCodeATakenNumberAndDifferingPasswords() {
        open("RegisterActivity");
        phone.type("mobile_et", "13800000001").tap("code_tv").waitFor(1000);
        // An already registered number is refused before any code is sent.
        assertEquals("This number is registered", ShadowToast.getTextOfLatestToast());
        phone.type("mobile_et", "13900000009").tap("code_tv").waitFor(1000);
        fillRegistration("13900000009", phone.server().lastVerifyCode(), "secret1", "secret2");
        phone.tap("reg_btn").waitFor(500);
        // Mismatched passwords are caught with the correct code.
        assertEquals("The passwords differ", ShadowToast.getTextOfLatestToast());
        // If the real code is 000000 the test types 111111, and otherwise it types 000000, so the
        // code is always wrong.
        fillRegistration("13900000009", "000000".equals(phone.server().lastVerifyCode()) ? "111111" : "000000", "secret1", "secret1");
        phone.tap("reg_btn").waitFor(1000);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertEquals("RegisterActivity", top());
        // None of the refusals created a user row for the new number.
        assertNull(phone.server().store().find("users", "phone", "13900000009"));
    }

    @Test
    public void accountSettingsResetThePasswordWithTheTextedCode() {
        open("AccountSetActivity");
        phone.type("et_mobile", "13800000002").tap("btn_captcha").waitFor(1000);
        String code = phone.server().lastVerifyCode();
        // The first attempt uses a wrong code, picked the same way as in registration.
        phone.type("et_code", code.equals("000000") ? "111111" : "000000").type("et_password", "newpass1")
                .type("et_password_again", "newpass1").tap("btn_edit").waitFor(1000);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // Retyping only the real code is enough, because the password fields keep their values
        // from the failed attempt.
        phone.type("et_code", code).tap("btn_edit").waitUntil("MainActivity", 3000);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // The server's users row holds the new password.
        assertEquals("newpass1", phone.server().store().find("users", "phone", "13800000002").get("password").getAsString());
    }
}
