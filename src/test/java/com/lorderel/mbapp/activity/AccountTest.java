/*
 * Drives the account screens through the Phone helper under Robolectric and checks each outcome in
 * three places: the activity on top, view texts and toasts, and the rows held in the server's
 * Store. Every test begins on LoginActivity of a freshly launched app, reached from the person
 * tab. The private helpers wrap steps that repeat. logIn only types, taps and waits a fixed
 * second, so the caller reads top() afterwards to tell a successful login from a refused one.
 * tearDown stops the server that setUp created, and the next test builds its own.
 */
package com.lorderel.mbapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.common.wheel.widget.WheelView;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.FreshApp;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.Store;
import com.lorderel.mbapp.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Register, login and its server codes, phone binding, logout, password recovery, the profile and
 * its editors, feedback, the update check, the static pages and the time picker, as the phone runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Rebuilt in setUp for each test, so no phone, server or screen state carries over between
     * tests.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // The order matters: FreshApp.phone() clears DbService's static database before anything
        // launches, and atMain then skips the guide to reach MainActivity before the two taps open
        // the login page.
        phone = FreshApp.phone();
        FreshApp.atMain(phone).tap("tabbar_shopicon_person_rel").tap("btn_login");
    }

    @After
    public void tearDown() {
        // Stops the server this test's phone talks to; the next setUp starts a new one.
        phone.server().stop();
    }

    private String top() {
        // Returns the simple class name of the foreground activity, which the assertions compare
        // with literals such as "MainActivity".
        return phone.current().getClass().getSimpleName();
    }

    private String text(String idName) {
        // Looks the view up by its id name and casts it, so it fails with ClassCastException if
        // the view is not a TextView.
        return ((TextView) phone.view(idName)).getText().toString();
    }

    private static String string(int id) {
        // Resolves resource ids through the application, so assertions compare against the app's
        // own texts instead of copied literals.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void logIn(String login, String password) {
        // The fixed one-second wait gives the login request time to finish; the helper itself
        // asserts nothing.
        phone.type("autoCompleteTextView_login_username", login).type("editText_login_password", password)
                .tap("button_login").waitFor(1000);
    }

    private JsonObject user(String login) {
        // Reads the user row straight from the server's store by login; a null result means no
        // such account exists.
        return phone.server().store().userByLogin(login);
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() {
        // Sending a code for a new number moves on to RegisterActivity, which must show the same
        // number carried over from the first page.
        phone.tap("textView_registered_now").type("et_user_phone", "13900000009").tap("btn_send_verfiy")
                .waitUntil("RegisterActivity", 3000);
        assertEquals("13900000009", text("id_user_phone"));
        phone.type("id_verfiy_code", "000000").type("id_email", "new@example.com").type("id_pass_word", "secret9")
                .tap("id_btn_register").waitFor(500);
        // A made-up code gets the 1006 error toast, and the null row proves no account was
        // created.
        assertEquals(string(R.string.error_msg_1006), ShadowToast.getTextOfLatestToast());
        assertNull(user("new@example.com"));

        // The correct code is the one the server recorded last. After registering, button2 of the
        // dialog returns to LoginActivity, where the new number logs in and the mine page shows
        // the email as the user name.
        phone.type("id_verfiy_code", phone.server().lastVerifyCode()).tap("id_btn_register")
                .waitUntilShown("button2", 3000).tap("button2");
        assertEquals("LoginActivity", top());
        logIn("13900000009", "secret9");
        assertEquals("MainActivity", top());
        assertEquals("new@example.com", text("tv_user_name"));
        assertEquals("13900000009", text("tv_phone"));
    }

    @Test
    public void codeIsRefusedForAWrongOrTakenNumber() {
        // A ten-digit number fails the app's own format check; an eleven-digit seeded number gets
        // the server's 1039 refusal. The null lastVerifyCode shows that no code was sent in either
        // case.
        phone.tap("textView_registered_now").type("et_user_phone", "1390000000").tap("btn_send_verfiy").waitFor(500);
        assertEquals(string(R.string.phone_invalidate), ShadowToast.getTextOfLatestToast());
        phone.type("et_user_phone", "13800000001").tap("btn_send_verfiy").waitFor(500);
        assertEquals(string(R.string.toast_phone_errcode_1039), ShadowToast.getTextOfLatestToast());
        assertEquals("VerfiyPhoneRegActivity", top());
        assertNull(phone.server().lastVerifyCode());
    }

    @Test
    public void wrongPasswordIsRefusedThenMineShowsTheUserAndCounts() {
        // The wrong password leaves LoginActivity on top. Logging in with the phone number of the
        // same account then works, and the seeded collection count of 2 appears.
        logIn("demo@example.com", "wrong");
        assertEquals(string(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", top());
        logIn("13800000001", "demo123");
        assertEquals("MainActivity", top());
        assertEquals("demo@example.com", text("tv_user_name"));
        assertEquals("2", text("tv_collect_num"));
    }

    @Test
    public void unverifiedAccountBindsItsPhoneByCode() {
        // An account without a bound phone lands on the binding page instead of MainActivity. A
        // wrong code gets the error_1006 toast; the sent code finishes on MainActivity, and the
        // number is stored both on screen and in the store's user row.
        logIn("unbound@example.com", "unbound123");
        assertEquals("VerfiyPhoneAccountActivity", top());
        phone.type("activity_reset_password_item_edittext", "13900000003").tap("activity_reset_password_send_btn")
                .waitUntil("AccountActivity", 3000);
        phone.type("account_verfiy_input", "999999").tap("btn_account").waitFor(500);
        assertEquals(string(R.string.error_1006), ShadowToast.getTextOfLatestToast());
        phone.type("account_verfiy_input", phone.server().lastVerifyCode()).tap("btn_account")
                .waitUntil("MainActivity", 3000).waitFor(500);
        assertEquals("13900000003", text("tv_phone"));
        assertEquals("13900000003", Store.text(user("unbound@example.com"), "phone"));
    }

    @Test
    public void logoutFromSettingsReturnsToLoggedOut() {
        logIn("demo@example.com", "demo123");
        // Logging out through settings ends on MainActivity with the logged-out layout visible and
        // the stored login flag reset to "0".
        phone.tap("btn_setting").tap("btn_quit_login").tap("mLogoutBtn").waitUntil("MainActivity", 3000).waitFor(500);
        assertEquals(View.VISIBLE, phone.view("nologinLayout").getVisibility());
        assertEquals("0", PreferencesUtils.getLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void passwordRecoveredByPhoneLogsIn() {
        // An unknown number is refused before any code is sent. For a known number a wrong code is
        // refused, and the real code saves the new password, which the final login proves.
        phone.tap("textView_forget_pwd").tap("select_find_pwd_phone_btn").type("et_user_phone", "13900000077")
                .tap("btn_send_verfiy").waitFor(500);
        assertEquals(string(R.string.phone_not_exsit), ShadowToast.getTextOfLatestToast());
        phone.type("et_user_phone", "13800000002").tap("btn_send_verfiy").waitUntil("FindPwdPhoneActivity", 3000);
        phone.type("div_verifycode", "111111").type("edit_user_pwd", "newpass1").tap("find_pwd_btn").waitFor(500);
        assertEquals(string(R.string.error_verify_code_wrong), ShadowToast.getTextOfLatestToast());
        phone.type("div_verifycode", phone.server().lastVerifyCode()).tap("find_pwd_btn").waitUntil("LoginActivity", 3000);
        logIn("buyer@example.com", "newpass1");
        assertEquals("MainActivity", top());
    }

    @Test
    public void passwordRecoveredByEmailLogsInWithTheMailedOne() {
        // An unknown email is refused. For a known one a password is mailed and stored in the
        // mails table. The old password then fails, and the digits stripped out of the mail text
        // log in.
        phone.tap("textView_forget_pwd").tap("select_find_pwd_email_btn").type("edit_user_name", "nobody@example.com")
                .tap("find_pwd_btn").waitFor(500);
        assertEquals(string(R.string.error_account_not_exist), ShadowToast.getTextOfLatestToast());
        phone.type("edit_user_name", "demo@example.com").tap("find_pwd_btn").waitUntil("LoginActivity", 3000);
        JsonObject mail = phone.server().store().find("mails", "to", "demo@example.com");
        logIn("demo@example.com", "demo123");
        assertEquals("LoginActivity", top());
        logIn("demo@example.com", Store.text(mail, "text").replaceAll("\\D", ""));
        assertEquals("MainActivity", top());
    }

    @Test
    public void profileEditorsSaveAndShowTheValues() {
        logIn("buyer@example.com", "buyer123");
        // Tapping the user name on the mine page opens the profile editor, which is preloaded with
        // the seeded contact.
        phone.tap("tv_user_name").waitFor(500);
        assertEquals("UpdateDetailActivity", top());
        assertEquals("Wang Fang", text("activity_update_detail_item_contact_value"));
        // Each row opens its own one-field editor, and header_submit_btn saves and returns.
        phone.tap("activity_update_detail_layout_companyname")
                .type("activity_update_detail_item_edittext", "Buyer Trading Co.").tap("header_submit_btn").waitFor(500);
        // A five-digit phone is refused with the phone_tip toast while the editor stays open, so
        // the next value is typed into the same field.
        phone.tap("activity_update_detail_layout_phone").type("activity_update_detail_item_edittext", "12345")
                .tap("header_submit_btn");
        assertEquals(string(R.string.phone_tip), ShadowToast.getTextOfLatestToast());
        phone.type("activity_update_detail_item_edittext", "021-55550002").tap("header_submit_btn").waitFor(500);
        phone.tap("activity_update_detail_layout_contact").type("activity_update_detail_item_edittext", "Zhao Lei")
                .tap("header_submit_btn").waitFor(500);
        // After the contact is saved, the profile page is back on top and the store holds the new
        // company name and telephone.
        assertEquals("UpdateDetailActivity", top());
        assertEquals("Buyer Trading Co.", Store.text(user("buyer@example.com"), "store_name"));
        assertEquals("021-55550002", Store.text(user("buyer@example.com"), "tel"));

        // Leaving and reopening the page reloads all three edited values from the server.
        phone.back().tap("tv_user_name").waitFor(500);
        assertEquals("Buyer Trading Co.", text("activity_update_detail_item_company_name_value"));
        assertEquals("021-55550002", text("activity_update_detail_item_company_phone_value"));
        assertEquals("Zhao Lei", text("activity_update_detail_item_contact_value"));
    }

    @Test
    public void aProfileUpdateTheServerRefusesSaysSo() {
        logIn("buyer@example.com", "buyer123");
        phone.tap("tv_user_name").waitFor(500).tap("activity_update_detail_layout_companyname");
        // Closing the user's sessions in the store makes the next update fail on the server side.
        // The app shows the failure toast and keeps the company editor open.
        phone.server().store().closeSessions("1002");   // the session ended elsewhere
        phone.type("activity_update_detail_item_edittext", "Buyer Trading Co.").tap("header_submit_btn").waitFor(500);
        assertEquals(string(R.string.toast_user_update_detail_false), ShadowToast.getTextOfLatestToast());
        assertEquals("UpdateDetailCompanyActivity", top());
    }

    @Test
    public void feedbackNeedsANameAndIsStored() {
        logIn("buyer@example.com", "buyer123");
        // Without a name nothing is stored and FeedBackActivity stays on top. Once a name is
        // filled in, the row is saved with the typed message and the phone from the account.
        phone.tap("btn_setting").tap("btn_about_feedback").type("et_mesage", "Search misses CAS numbers")
                .tap("feed_back_btn").waitFor(900);
        assertEquals("FeedBackActivity", top());
        assertTrue(phone.server().store().table("feedbacks").isEmpty());
        phone.type("et_name", "Wang Fang").tap("feed_back_btn").waitUntil("SettingsActivity", 3000);
        JsonObject row = phone.server().store().find("feedbacks", "user_id", "1002");
        assertEquals("Search misses CAS numbers", Store.text(row, "problem"));
        assertEquals("13800000002", Store.text(row, "phone"));
    }

    @Test
    public void updateCheckSaysUpToDateOnlyWithoutANewerVersion() {
        // Leaves the login page and taps button2 of the dialog that follows before opening
        // settings. While the seeded versions table holds a newer version, no up-to-date dialog
        // appears.
        phone.back().tap("button2").tap("btn_setting").tap("btn_about_update").waitFor(1000);
        assertNull(phone.view("button1"));
        // Removing the row at index 1 leaves no newer version, so the second check shows the
        // congratulation message.
        phone.server().store().table("versions").remove(1);
        phone.tap("btn_about_update").waitUntilShown("button1", 3000);
        assertTrue(phone.screen(), phone.screen().contains(string(R.string.dialog_message_version_congratulation)));
    }

    @Test
    public void aboutLegalHotlineAndUsernamePages() {
        phone.back().tap("btn_setting").tap("btn_about_about_us");
        // Checks the about, legal and hotline pages in turn, each reached from settings and left
        // through its own back button.
        assertTrue(text("about_us_version").startsWith("Version 2.11"));
        phone.tap("lorderel_back_btn").tap("btn_about_legal");
        assertEquals("LegalActivity", top());
        assertTrue(phone.screen(), phone.screen().contains(string(R.string.legal_text)));
        phone.tap("btn_top_nav_back").tap("btn_about_phone");
        Activity hotline = phone.current();
        // The hotline click is read from the shadow of the activity that was on top before it,
        // which must have started an ACTION_CALL intent with a tel URI.
        phone.view("contactUS_btn").performClick();
        Intent call = shadowOf(hotline).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());

        // These pages have no menu entry here, so they are started directly by class name with no
        // extras. Submitting the username editor empty keeps it open.
        phone.start(PrivacyPolicyActivity.class.getName(), Arrays.<String>asList());
        assertEquals("PrivacyPolicyActivity", top());
        assertTrue(phone.screen(), phone.screen().contains(string(R.string.privacy_policy_text)));
        phone.tap("btn_back").start(UpdateDetailUsernameActivity.class.getName(), Arrays.<String>asList()).tap("header_submit_btn");
        assertEquals("UpdateDetailUsernameActivity", top());
    }

    @Test
    public void timePickerReturnsTheChosenTimes() {
        // The extras preset both times before two wheels are moved by index. Index 1 on the start
        // minute wheel gives a start of 08:10, and the result intent carries both times back.
        phone.start(TimeActivity.class.getName(), Arrays.asList("time_start=08:00", "time_end=17:00"));
        Activity picker = phone.current();
        ((WheelView) phone.view("id_minute_start")).setCurrentItem(1);
        ((WheelView) phone.view("id_hour_end")).setCurrentItem(18);
        phone.tap("btn_confirm");
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("08:10", result.getStringExtra("startTime"));
        assertEquals("18:19", result.getStringExtra("endTime"));
    }
}
