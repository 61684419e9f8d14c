/*
 * The start's host (stand-in for the phone and its system): runs under Robolectric, starts the
 * manifest's launcher activity, starts each activity the app asks for (with its intent), delivers
 * results, resumes the previous one when one finishes, and shows dialogs and toasts. It also points
 * the app's server settings at the API stand-in. No job's logic lives here: the app's own classes
 * do the work.
 */
package com.lorderel.mbapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorderel.mbapp.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class Phone {
    public static final String LAUNCHER = "com.lorderel.mbapp.activity.WelcomeActivity";

    private final StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final StringBuilder log = new StringBuilder();

    public Phone(StubServer server) throws Exception {
        this.server = server;
        String base = server.start();
        // the app's server settings point at the stand-in
        com.lorderel.mbapp.utils.MbAppConfig.URL = base;
        com.lorderel.mbapp.utils.MbAppConfig.URL_MALL = base;
        com.lorderel.mbapp.config.MbAppConfig.URL = base;
        com.lorderel.mbapp.config.MbAppConfig.URL_MALL = base;
        statusBar();
    }

    /**
     * The phone has a status bar, as Robolectric's SystemUi (not public in 4.18) can give: a window
     * that lays out under it gets its height as an inset.
     */
    private static void statusBar() throws Exception {
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
        Class<?> behavior = Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior");
        java.lang.reflect.Method forDefault = ui.getMethod("systemUiForDefaultDisplay");
        java.lang.reflect.Method set = ui.getMethod("setStatusBarBehavior", behavior);
        java.lang.reflect.Field standard = ui.getField("STANDARD_STATUS_BAR");
        forDefault.setAccessible(true);
        set.setAccessible(true);
        standard.setAccessible(true);
        set.invoke(forDefault.invoke(null), standard.get(null));
    }

    public StubServer server() {
        return server;
    }

    /** What the launcher icon does; then lets the app run until it settles. */
    public Phone launch() {
        // the phone has a storage card
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LAUNCHER));
        open(intent, -1);
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main thread and the system's part for ms of real time (timers, network). */
    public Phone waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            // the phone's clock runs too: delayed messages come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        settle();
        return this;
    }

    /** Waits until an activity of the given class is on top, at most ms. */
    public Phone waitUntil(String simpleName, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            waitFor(50);
            if (current() != null && current().getClass().getSimpleName().equals(simpleName)) {
                break;
            }
        }
        return this;
    }

    /** Waits until a view of the given id name is on screen (or in a dialog), at most ms. */
    public Phone waitUntilShown(String idName, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && view(idName) == null) {
            waitFor(50);
        }
        return this;
    }

    private void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = nextStarted()) != null) {
                open(next, lastRequestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    private int lastRequestCode = -1;

    /** Every start is logged twice by Robolectric (with and without its request code): take both. */
    private Intent nextStarted() {
        ShadowActivity.IntentForResult r = current() == null ? null
                : shadowOf(current()).getNextStartedActivityForResult();
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        lastRequestCode = r == null ? -1 : r.requestCode;
        return r != null ? r.intent : plain;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            log.append("system: ").append(intent).append('\n');
            System.out.println("[phone] system handles " + intent + (intent.getData() == null ? "" : " " + intent.getData()));
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + cn.getClassName(), e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        intents.add(intent);
        requestCodes.add(requestCode);
        if (stack.size() > 1) {
            stack.get(stack.size() - 2).stop();
        }
    }

    private void close(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Intent intent = intents.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity finished = c.get();
        c.pause().stop().destroy();
        if (i > 0 && i == stack.size()) {
            ActivityController<? extends Activity> prev = stack.get(i - 1);
            if (requestCode >= 0) {
                shadowOf(prev.get()).receiveResult(intent, shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
            prev.restart().resume();
        }
    }

    // ---------------------------------------------------------------- steps

    /** The latest dialog still showing over the current activity. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null
                    && (d.getOwnerActivity() == null || d.getOwnerActivity() == current())) {
                return d;
            }
        }
        return null;
    }

    /** The latest popup window, while it shows (it goes with the screen that opened it). */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing() || p.getContentView() == null) {
            return null;
        }
        Context owner = p.getContentView().getContext();
        return owner instanceof Activity && ((Activity) owner).isFinishing() ? null : p;
    }

    public View view(String idName) {
        Activity a = current();
        PopupWindow p = popup();
        if (p != null) {
            View v = find(p.getContentView(), idName);
            if (v != null) {
                return v;
            }
        }
        Dialog d = dialog();
        if (d != null) {
            View v = find(d.getWindow().getDecorView(), idName);
            if (v != null) {
                return v;
            }
        }
        return a == null ? null : find(a.getWindow().getDecorView(), idName);
    }

    private View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        if (id == 0) {
            id = root.getResources().getIdentifier(idName, "id", "android");
        }
        return id == 0 ? null : shown(root, id, root.findViewById(id));
    }

    /** Pages of a pager may hold the same ids: the one on screen wins. */
    private static View shown(View v, int id, View first) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // a pager lays its other pages out beside the one on screen
                View s = v instanceof ViewPager && child.getLeft() != v.getScrollX() ? null : shown(child, id, null);
                if (s != null) {
                    return s;
                }
            }
        }
        return first;
    }

    private View need(String idName) {
        View v = view(idName);
        if (v == null && current() != null) {
            // a view without an id (an action bar's menu item) is named by its text
            v = withText(current().getWindow().getDecorView(), idName);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current());
        }
        return v;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public Phone tap(String idName) {
        return tap(need(idName));
    }

    /** Taps a view inside a list's row (scrolled to first), such as a row's own check box. */
    public Phone tapIn(String listName, int index, String idName) {
        AdapterView<?> list = (AdapterView<?>) need(listName);
        if (list.getLastVisiblePosition() < index) {
            list.setSelection(index);
            settle();
        }
        View row = list.getChildAt(index - list.getFirstVisiblePosition());
        View v = row == null ? null : find(row, idName);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " in row " + index + " of " + listName);
        }
        return tap(v);
    }

    private Phone tap(View v) {
        // a touch that the view does not take goes to the nearest parent that takes it
        for (View p = v; !v.isClickable() && p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            v = p.isClickable() ? p : v;
        }
        v.performClick();
        settle();
        return this;
    }

    public Phone type(String idName, String text) {
        ((TextView) need(idName)).setText(text);
        settle();
        return this;
    }

    public Phone item(String idName, int index) {
        View v = need(idName);
        if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(index, false);
            settle();
            return this;
        }
        if (!(v instanceof AdapterView)) {
            // a wheel or another picker with a current item, as a swipe leaves it
            try {
                v.getClass().getMethod("setCurrentItem", int.class).invoke(v, index);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(idName + " has no rows", e);
            }
            settle();
            return this;
        }
        AdapterView<?> list = (AdapterView<?>) v;
        if (list.getLastVisiblePosition() < index) {
            // scrolled to the row first, as a person would
            list.setSelection(index);
            settle();
        }
        int child = index - list.getFirstVisiblePosition();
        View row = child >= 0 && list.getChildCount() > child ? list.getChildAt(child) : null;
        if (row != null && row.hasOnClickListeners()) {
            // a row with its own click listener takes the tap, as on a device
            row.performClick();
        } else {
            list.performItemClick(row, index, list.getAdapter().getItemId(index));
        }
        settle();
        return this;
    }

    /**
     * A finger drags the list up, as often as it takes, until the row at index is in sight or the
     * list moves no further; the list sees the gesture as on a device (its scroll listener too).
     */
    public Phone scroll(String idName, int index) {
        AbsListView list = (AbsListView) need(idName);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float from = at[1] + list.getHeight() * 0.8f;
        float to = at[1] + list.getHeight() * 0.2f;
        for (int drag = 0; drag < 20 && list.getLastVisiblePosition() < index; drag++) {
            int first = list.getFirstVisiblePosition();
            int top = list.getChildCount() == 0 ? 0 : list.getChildAt(0).getTop();
            long t = SystemClock.uptimeMillis();
            touch(list, t, t, MotionEvent.ACTION_DOWN, x, from);
            for (int step = 1; step <= 10; step++) {
                touch(list, t, t + step * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
            }
            // the finger rests before it lifts: no fling
            touch(list, t, t + 1000, MotionEvent.ACTION_UP, x, to);
            settle();
            if (list.getFirstVisiblePosition() == first && (list.getChildCount() == 0 || list.getChildAt(0).getTop() == top)) {
                break;
            }
        }
        return this;
    }

    private static void touch(View v, long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    public Phone back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else if (current() != null) {
            // the back key as the device sends it: the activity's onKeyDown first, then onBackPressed
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
        return this;
    }

    public Phone start(String className, List<String> extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        putExtras(intent, extras);
        open(intent, -1);
        settle();
        return this;
    }

    public Phone broadcast(String action, List<String> extras) {
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        putExtras(intent, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle();
        return this;
    }

    private static void putExtras(Intent intent, List<String> extras) {
        for (String kv : extras) {
            int eq = kv.indexOf('=');
            intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
    }

    public File shot(String file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(file).getAbsoluteFile();
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** The current screen: activity, visible texts with their id names, latest toast and dialog. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "-" : a.getClass().getName()).append('\n');
        if (a != null) {
            texts(a.getWindow().getDecorView(), sb);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            sb.append("toast: ").append(toast).append('\n');
        }
        if (popup() != null) {
            sb.append("popup:\n");
            texts(popup().getContentView(), sb);
        }
        Dialog d = dialog();
        if (d != null) {
            sb.append("dialog:\n");
            texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    public String dump() {
        StringBuilder sb = new StringBuilder();
        if (current() != null) {
            tree(current().getWindow().getDecorView(), "", sb);
        }
        return sb.toString();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append("  ").append(idName(v)).append(": ").append(t).append('\n');
            }
        }
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadData() != null) {
            // a web page's text, as the phone would show it
            sb.append("  ").append(idName(v)).append(": ")
                    .append(shadowOf((WebView) v).getLastLoadData().data.replaceAll("<[^>]*>", " ").trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // a pager's neighbour pages are laid out beside the screen: not on it
                if (!(g instanceof ViewPager) || c.getLeft() - g.getScrollX() == 0) {
                    texts(c, sb);
                }
            }
        }
    }

    private static void tree(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName()).append(' ').append(idName(v))
                .append(v.isShown() ? "" : " (hidden)").append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                tree(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
