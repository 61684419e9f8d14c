/*
 * Tests the settings screens. Each test builds a new stub server and starts from the app's main
 * screen. Tests that need an account call logIn, then start the settings screen and walk into
 * sub-screens by tapping row ids. Checks read the latest toast, the current screen's simple name,
 * the "id: text" dump from phone.screen(), and the demo user's record (1001) in the stub store,
 * which the settings screens change through the server. The about and retry tests run without
 * logging in, and the retry test simulates being offline by clearing the active network info.
 */
package com.lorderel.mbapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

import java.util.List;

/** The new version's settings: personal data, binding a phone and an email, password, feedback, pages, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private static final String SETTING = "com.lorderel.mbapp.module.setting.view.impl.SettingActivity";
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone(new StubServer());
        FreshApp.atMain(phone);
    }

    @After
    public void tearDown() {
        phone.server().stop();
    }

    private void logIn() {
        // Logs in through the person tab on the main screen and waits up to 4000 until
        // MainActivity is in front again.
        phone.tap("tabbar_shopicon_person_rel").tap("btn_login")
                .type("autoCompleteTextView_login_username", "demo@example.com").type("editText_login_password", "demo123")
                .tap("button_login").waitUntil("MainActivity", 4000);
    }

    private JsonObject demo() {
        // The tests read this record after a change and also edit it before logging in, so the
        // server's answers reflect those edits.
        return phone.server().store().user("1001");
    }

    private String screen() {
        return phone.current().getClass().getSimpleName();
    }

    private String toast() {
        // String.valueOf turns a missing toast into the text "null", so the comparison fails with
        // a readable value.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhoneTakesOnlyTheIssuedCode() {
        logIn();
        // A 7-digit number is refused on the phone with a toast, and the code button stays enabled
        // because no request was made.
        phone.start(SETTING, List.of()).tap("rl_setting_data").tap("rl_phone")
                .type("et_bind_phone", "1390000").tap("btn_get_code");
        assertEquals("请输入正确的手机号！", toast());
        assertTrue(phone.view("btn_get_code").isEnabled());

        phone.type("et_bind_phone", "13900000009").tap("btn_get_code").waitFor(1000);
        // Once a valid number is sent, the code button is disabled.
        assertTrue(!phone.view("btn_get_code").isEnabled());
        phone.type("et_bind_code", "").tap("btn_bind_phone");
        assertEquals("请输入验证码！", toast());
        // lastVerifyCode is the code the stub issued. The wrong code is chosen so it always
        // differs from it: 000000, or 111111 when the issued code is 000000.
        String code = phone.server().lastVerifyCode();
        phone.type("et_bind_code", code.equals("000000") ? "111111" : "000000").tap("btn_bind_phone").waitFor(1000);
        assertEquals("Wrong verification code", toast());
        // After a rejected code the user stays on the binding screen.
        assertEquals("BindingPhoneActivity", screen());

        phone.type("et_bind_code", code).tap("btn_bind_phone").waitUntil("PersonalDataSettingActivity", 2000);
        assertEquals("13900000009", demo().get("phone").getAsString());
        // The dump is passed as the assertion message, so a failure prints the whole screen.
        assertTrue(phone.screen(), phone.screen().contains("tv_phone: 13900000009\n"));
    }

    @Test
    public void anUnboundPhoneShowsItsArrow() {
        // an account whose phone the server has not bound
        demo().addProperty("phone", "");
        logIn();
        phone.start(SETTING, List.of()).tap("rl_setting_data");
        assertTrue(phone.screen(), phone.screen().contains("tv_phone: 未绑定\n"));
        // Index 2 of getCompoundDrawables is the right-hand drawable. It only shows if its bounds
        // have nonzero width and height.
        Drawable arrow = ((TextView) phone.view("tv_phone")).getCompoundDrawables()[2];
        assertTrue(arrow.getBounds().toShortString(), arrow.getBounds().width() > 0 && arrow.getBounds().height() > 0);
    }

    @Test
    public void bindEmailChecksTheAddressAndRefreshesTheData() {
        logIn();
        phone.start(SETTING, List.of()).tap("rl_setting_data").tap("rl_email")
                .type("et_bind_email", "demo2@").tap("btn_bind_email");
        assertEquals("请输入正确的邮箱地址！", toast());
        phone.type("et_bind_email", "buyer@example.com").tap("btn_bind_email").waitFor(1000);
        assertEquals("This email is used by another account", toast());

        phone.type("et_bind_email", "demo2@example.com").tap("btn_bind_email").waitUntil("PersonalDataSettingActivity", 2000);
        assertEquals("demo2@example.com", demo().get("email").getAsString());
        // The new email is shown with an unverified marker after it.
        assertTrue(phone.screen().contains("tv_email: demo2@example.com[未认证]"));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTwoEqualNewOnes() {
        logIn();
        phone.start(SETTING, List.of()).tap("rl_setting_password")
                .type("et_old_password", "demo123").type("et_new_password", "abc12").tap("btn_modify_password");
        assertEquals("新密码不能少于6位！", toast());
        phone.type("et_new_password", "abc123").type("et_again_password", "abc124").tap("btn_modify_password");
        assertEquals("新密码填写不一致！", toast());
        // The new passwords now match but the old one is wrong, so the server refuses and the
        // stored password stays demo123.
        phone.type("et_old_password", "demo12").type("et_again_password", "abc123").tap("btn_modify_password").waitFor(1000);
        assertEquals("The old password is wrong", toast());
        assertEquals("demo123", demo().get("password").getAsString());

        phone.type("et_old_password", "demo123").tap("btn_modify_password").waitUntil("SettingActivity", 2000);
        assertEquals("abc123", demo().get("password").getAsString());
    }

    @Test
    public void feedbackIsStoredForTheUserOrAnonymously() {
        logIn();
        // Submitting an empty feedback shows the message below and stays on the form.
        phone.start(SETTING, List.of()).tap("rl_setting_feedback").tap("btn_feedback_submit").waitFor(1000);
        assertEquals("Please write your feedback", toast());
        phone.type("et_feedback_content", "Please add more suppliers.").tap("btn_feedback_submit")
                .waitUntil("SettingActivity", 2000);
        assertEquals("恭喜您，反馈成功！", toast());

        // With the login flag set to "0", the second feedback is sent without a user, so its row
        // has an empty user_id.
        PreferencesUtils.setLogin(RuntimeEnvironment.getApplication(), "0");
        phone.tap("rl_setting_feedback").type("et_feedback_content", "Anonymous note").tap("btn_feedback_submit")
                .waitUntil("SettingActivity", 2000);
        List<JsonObject> rows = phone.server().store().table("feedback");
        // Two rows: the first from the logged-in user 1001, the second anonymous.
        assertEquals(2, rows.size());
        assertEquals("1001", rows.get(0).get("user_id").getAsString());
        assertEquals("", rows.get(1).get("user_id").getAsString());
    }

    @Test
    public void aboutOpensTheServersPage() {
        phone.start(SETTING, List.of()).tap("rl_setting_about");
        assertEquals("HTMLActivity", screen());
        String url = shadowOf((WebView) phone.view("webview")).getLastLoadedUrl();
        // The about page URL starts with the stub's base URL plus this path and query, and the
        // trailing "&" means more parameters follow.
        assertTrue(url, url.startsWith(phone.server().baseUrl() + "appadmin/?c=message&a=about&"));
    }

    @Test
    public void aPageWithoutNetworkOffersARetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network info is how the app is made to look offline here.
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.start(SETTING, List.of()).tap("rl_setting_about");
        WebView web = (WebView) phone.view("webview");
        // While offline the WebView loads nothing and the screen shows a network error instead.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        assertTrue(phone.screen(), phone.screen().contains("网络错误"));

        shadowOf(cm).setActiveNetworkInfo(online);
        // button1 is the retry. Once the network info is back, it loads the about page.
        phone.tap("button1");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("a=about"));
    }

    @Test
    public void logoutClearsTheAccountAndDataThenAsksForLogin() {
        logIn();
        // Clearing the cache updates its row to show that there is no cache.
        phone.start(SETTING, List.of()).tap("rl_setting_cache").waitFor(500);
        assertTrue(phone.screen().contains("tv_setting_cache: 无缓存"));
        assertEquals(View.VISIBLE, phone.view("rl_setting_login_out").getVisibility());

        // Confirming logout resets the login flag to "0" and empties the stored SN_API session.
        phone.tap("rl_setting_login_out").tap("button1");
        assertEquals("0", PreferencesUtils.getLogin(RuntimeEnvironment.getApplication()));
        assertEquals("", PreferencesUtils.getSNAPI(RuntimeEnvironment.getApplication()));
        phone.start(SETTING, List.of());
        // A fresh settings screen hides the logout row, and personal data then leads to
        // LoginActivity.
        assertEquals(View.GONE, phone.view("rl_setting_login_out").getVisibility());
        phone.tap("rl_setting_data");
        assertEquals("LoginActivity", screen());
    }
}
