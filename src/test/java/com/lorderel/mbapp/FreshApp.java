package com.lorderel.mbapp;

import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.host.Phone;
import com.lorderel.mbapp.stubserver.StubServer;
import com.lorderel.mbapp.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Each test's app starts fresh: a new API stand-in and phone, and no database from an earlier test. */
public final class FreshApp {

    private FreshApp() {
    }

    /** A phone on a new stand-in; DbService keeps its database in a static field, which would outlive a test's app. */
    public static Phone phone() throws Exception {
        Field instance = DbService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return new Phone(new StubServer());
    }

    /** Launches the phone past the guide (as on a later start) to the main screen. */
    public static Phone atMain(Phone phone) {
        PreferencesUtils.setValue(RuntimeEnvironment.getApplication(), "_isguid", 1);
        return phone.launch().waitUntil("MainActivity", 8000);
    }
}
