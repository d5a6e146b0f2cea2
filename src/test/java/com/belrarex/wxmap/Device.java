/*
 * Simulates a phone and its user for Robolectric tests. It owns the backend server, a stack of
 * ActivityControllers standing for the app's task, and two marks of what has already been answered
 * or printed. Every action (launch, tap, touch, type, back, rotate, answering a permission)
 * changes the app and then calls settle, which idles the main looper and keeps the stack in step
 * with the activities the app starts and finishes. Screen queries look only at the top activity
 * and the dialogs attached to it, topmost first. Time moves through waitMs (looper and wall
 * clock), passMs (looper only) and waitFor polling.
 */
package com.belrarex.wxmap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer;

/**
 * The device's and the user's part, for the start command and the tests: starts the backend
 * stand-in and points the app at it, launches the manifest's launcher activity as Android would,
 * brings up the activities the app starts and closes the ones it finishes, and taps, types, goes
 * back, waits and reads the screen. Runs with {@link WebPage} as the shadow of WebView.
 */
public class Device {
    /**
     * Started in the constructor and stopped only by stop, so whoever creates a Device must call
     * stop.
     */
    public final BackendServer backend;
    /**
     * The app's task as this device sees it, bottom first, with top being the last entry. start
     * adds entries, settle removes finished ones, and home, reopen and rotate drive the
     * controllers' states.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The permission request last answered, and how many toasts show has printed. */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Index into Robolectric's list of shown toasts: show prints only the toasts from this index
     * on, then moves it to the end.
     */
    private int toastsShown;

    /**
     * A device's WebView: a page it loads is reported started and finished (Robolectric's loads
     * nothing), and every script it is given is kept (Robolectric's keeps only the last). The
     * page's script does not run.
     */
    @Implements(WebView.class)
    public static class WebPage extends ShadowWebView {
        /**
         * A CopyOnWriteArrayList, so reading the list while scripts are being added does not
         * throw.
         */
        final List<String> scripts = new CopyOnWriteArrayList<>();
        /**
         * How many scripts show has already printed for this page; show prints only the rest.
         */
        int shown;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            // javascript: URLs are kept as scripts and not treated as page loads, so they neither
            // fire the page callbacks nor change the last loaded URL.
            if (url.startsWith("javascript:")) {
                scripts.add(url.substring("javascript:".length()));
                return;
            }
            // Fires the client's page-started and page-finished callbacks, which Robolectric's
            // loadUrl does not do by itself.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, additionalHttpHeaders);
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** Every script the web view has been given, oldest first. */
    public static List<String> scripts(WebView web) {
        // Works only while WebPage is the active shadow, as AppCase configures; otherwise the cast
        // fails.
        return ((WebPage) Shadow.extract(web)).scripts;
    }

    public Device(int backendPort) {
        // The backend starts first so that its URL can be published as the wxmap.backend property
        // before any activity runs.
        backend = BackendServer.start(backendPort);
        System.setProperty("wxmap.backend", backend.url());
        // Properties an Android runtime sets and the app reads.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric Build/AP4A)");
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID, a location service and WeChat; the app asks for its permissions.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only WeChat's package is added; any other app the app looks for is absent from the
        // package manager.
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** Starts the launcher activity of the manifest. */
    public Device launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher match; with no launcher activity, get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        start(main);
        settle();
        return this;
    }

    public Activity top() {
        // The activity of the last controller, or null once settle has removed every finished
        // activity.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until idle, then starts and closes activities until nothing changes. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed) {
            // Idling may post activity starts and finishes, so each round drains them, and the
            // loop repeats until a round changes nothing.
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents with no component, or with another package's component, are dropped. A
                // dialer or browser intent never becomes an activity here and is gone from the
                // queue afterwards.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    continue;
                }
                // The old top is only paused, not stopped.
                if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
                start(next);
                changed = true;
            }
            // Walks from the top down, so removing an entry does not shift the entries still to be
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    // An activity that finish() left alive is taken through its remaining states:
                    // it is paused only if it was on top (the others were paused when covered),
                    // then stopped and destroyed.
                    if (!c.get().isDestroyed()) (wasTop ? c.pause() : c).stop().destroy();
                    changed = true;
                    // The activity now on top is resumed, so its onResume runs as it would on a
                    // device when the activity above it closes.
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, so the new activity is on
            // screen at once.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            // A component naming a missing class makes the intent unusable and is reported as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass: the main looper's clock and the real clock for background work. */
    public void waitMs(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        long realEnd = System.currentTimeMillis() + ms;
        // Loops until both clocks have moved by ms, so delays posted to the looper and background
        // threads, which see only real time, both get the time.
        while (SystemClock.uptimeMillis() < end || System.currentTimeMillis() < realEnd) {
            try {
                // Sleeps at least 1 and at most 20 ms at a time, so the looper is advanced in
                // small steps between sleeps.
                Thread.sleep(Math.min(20, Math.max(1, realEnd - System.currentTimeMillis())));
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, skipping the final settle.
                return;
            }
            // Advances the looper by up to 20 ms, and by nothing once its end is reached while
            // real time is still behind.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, Math.max(0, end - SystemClock.uptimeMillis()))));
            settle();
        }
        // This last settle also covers an ms of 0 or less, when the loop never runs.
        settle();
    }

    /** Waits (up to timeoutMs) until the condition holds. */
    public boolean waitFor(long timeoutMs, java.util.function.BooleanSupplier condition) {
        long realEnd = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any waiting, so one that already holds returns at once;
        // otherwise it is polled every 50 ms on both clocks.
        while (!condition.getAsBoolean()) {
            // The timeout counts real time only.
            if (System.currentTimeMillis() > realEnd) return false;
            waitMs(50);
        }
        return true;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The top activity's window comes first and the dialogs follow in Robolectric's shown
        // order. Callers scan the list from the end to get the topmost window first.
        if (top() != null) roots.add(top().getWindow().getDecorView());
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The dialogs showing over the top activity (those of activities underneath are out of sight). */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            // A dialog's context is usually a wrapper around its activity, so it is unwrapped
            // until an Activity, or a context that is not a wrapper, is reached.
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            // Dismissed dialogs can remain in Robolectric's list, hence the isShowing check. The
            // identity test against top() drops dialogs of covered activities.
            if (d.isShowing() && d.getWindow() != null && c == top()) shown.add(d);
        }
        return shown;
    }

    /** The visible view with that id name, the topmost dialog first. */
    public View find(String idName) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), idName);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String idName) {
        // An invisible or gone view hides its whole subtree, so nothing below it is found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Depth-first, parent before children, first match wins: with repeated ids such as list
        // rows, this returns the first one in layout order.
        if (idName.equals(idName(v))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), idName);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            // Ids created in code have no entry name and throw Resources.NotFoundException, which
            // counts as having no name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view; with a text, taps the link that covers that text inside a TextView. */
    public void tap(String idName, String text) {
        View v = find(idName);
        if (v == null) throw new IllegalArgumentException("no visible view " + idName);
        if (text == null) {
            v.performClick();
        } else {
            CharSequence content = ((TextView) v).getText();
            int at = content.toString().indexOf(text);
            // Collects the spans covering the first occurrence of the text; the first span found
            // is the one clicked.
            ClickableSpan[] spans = ((Spanned) content).getSpans(at, at + text.length(), ClickableSpan.class);
            // Either no occurrence of the text or no link over it is an error; tap never falls
            // back to clicking the whole view.
            if (at < 0 || spans.length == 0) throw new IllegalArgumentException("no link " + text + " in " + idName);
            spans[0].onClick(v);
        }
        // Every action ends in settle, so activities the click starts or finishes are already on
        // the stack when tap returns.
        settle();
    }

    public void type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no visible text field " + idName);
        ((EditText) v).setText(text);
        settle();
    }

    public void back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            // The topmost dialog takes the back press, and the activity does not see it.
            dialogs.get(dialogs.size() - 1).onBackPressed();
            settle();
            return;
        }
        if (top() instanceof androidx.activity.ComponentActivity) {
            ((androidx.activity.ComponentActivity) top()).getOnBackPressedDispatcher().onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** The device's location fix. */
    public void gps(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(location);
        // AMap gets the same position as the LocationManager, so both sources agree.
        AMap.setFix(lat, lng);
        settle();
    }

    /**
     * The activity and the dialogs on screen, each visible view with its id name and text (a web
     * view: its URL and the scripts it was given since the last show), the system's permission
     * dialog while one asks, and the toasts shown since the last show.
     */
    public String show() {
        StringBuilder sb = new StringBuilder();
        sb.append("activity ").append(top() == null ? "(none)" : top().getClass().getSimpleName()).append('\n');
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) sb.append("dialog\n");
            describe(roots.get(i), sb, 1);
        }
        // A request already answered through answerPermissions is not shown again, even though
        // Robolectric still returns it as the last request.
        ShadowActivity.PermissionsRequest asked = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            sb.append("permission dialog (allow / deny) ").append(String.join(", ", asked.requestedPermissions)).append('\n');
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // toastsShown persists across calls, so each toast is printed by exactly one show.
        for (; toastsShown < toasts.size(); toastsShown++) {
            // The text is read by reflection from the toast shadow's text field.
            sb.append("toast \"").append((String) ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text")).append("\"\n");
        }
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // Views with neither an id name nor text are left out, but their children are still
        // described one level deeper.
        if (id != null || (text != null && text.length() > 0)) {
            sb.append("  ".repeat(depth)).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            sb.append('\n');
            if (v instanceof WebView) {
                WebPage page = Shadow.extract(v);
                sb.append("  ".repeat(depth + 1)).append("url ").append(page.getLastLoadedUrl()).append('\n');
                // Advances the page's shown counter, so a later show lists only the scripts given
                // since.
                for (; page.shown < page.scripts.size(); page.shown++) {
                    sb.append("  ".repeat(depth + 1)).append("js ").append(page.scripts.get(page.shown)).append('\n');
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), sb, depth + 1);
        }
    }

    /** A picture of the screen. */
    public void shot(String file) throws IOException {
        View root = top().getWindow().getDecorView();
        // Clamped to at least 1 pixel, because Bitmap.createBitmap rejects a width or height of 0,
        // which a window that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each dialog is drawn over the activity at its own origin, with no offset for where its
        // window sits.
        for (Dialog d : dialogs()) d.getWindow().getDecorView().draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Stops only the backend; the activities stay as they are.
     */
    public void stop() {
        backend.stop();
    }

    /** The home key: the app goes to the background (its activities are paused and stopped). */
    public void home() {
        // Walks top down: the top activity is paused and then stopped, and the others, already
        // paused, are only stopped.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i == stack.size() - 1) stack.get(i).pause();
            stack.get(i).stop();
        }
        // The controllers stay on the stack, so reopen can bring the top one back.
        settle();
    }

    /** Back to the app from the recent apps: its top activity is started and resumed again. */
    public void reopen() {
        // restart runs onRestart and onStart before the resume.
        stack.get(stack.size() - 1).restart().resume();
        settle();
    }

    /** The device turned: the top activity is rebuilt from its saved state, as on a configuration change. */
    public void rotate() {
        // recreate saves state, then destroys and rebuilds the activity inside the same
        // controller, so the stack entry is kept and get() returns the new instance.
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    /** Lets time pass on the main looper's clock only (timers the app posts there), with no real wait. */
    public void passMs(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            // Steps of at most 100 ms, each followed by settle, so activities a timer starts come
            // up before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, end - SystemClock.uptimeMillis())));
            settle();
        }
    }

    /**
     * A finger's tap on the view with that id name (with TEXT: the one showing that text), scrolled
     * into sight first as the user would, sent to the window as a touch: it reaches the clickable
     * view under the finger, e.g. a list's row.
     */
    public void touch(String idName, String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), idName, found);
            for (View v : found) {
                // With a text, only a TextView showing exactly that text qualifies. Other matches
                // are skipped, and only when every root is exhausted is it an error.
                if (text != null && !(v instanceof TextView && text.equals(((TextView) v).getText().toString()))) continue;
                // Asks the scrolling parents to bring the view into sight immediately, then idles
                // so the scroll is laid out before the view's position is read.
                v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                int[] at = new int[2];
                v.getLocationInWindow(at);
                // The finger lands at the view's centre in window coordinates: a 200 by 80 view at
                // (0, 300) is touched at (100, 340).
                float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // Dispatched to the window's root rather than the view, so parents can intercept
                // it as on a device, for example a list turning it into a row click.
                roots.get(i).dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                // Up comes 50 ms after down, well short of the long-press timeout, so the gesture
                // counts as a tap.
                roots.get(i).dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no visible view " + idName + (text == null ? "" : " showing " + text));
    }

    private void collect(View v, String idName, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (idName.equals(idName(v))) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), idName, out);
        }
    }

    /** The keyboard's action key (search, done...) in a text field. */
    public void enter(String idName) {
        View v = find(idName);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no visible text field " + idName);
        ((EditText) v).onEditorAction(((EditText) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /**
     * The back key as Android delivers it: key down and up to the window in front (a dialog, else
     * the top activity), so an activity's onKeyDown/onKeyUp see it before its back handling.
     */
    public void backKey() {
        android.view.Window.Callback front = top();
        // The last shown dialog over the top activity is in front; with no dialog, the activity
        // itself takes the keys.
        for (Dialog d : dialogs()) front = d;
        front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
    }

    /**
     * The user's answer in the system's permission dialog to the top activity's last request:
     * allow grants (deny withholds) every permission it asked for, and the activity gets the result.
     */
    public void answerPermissions(boolean allow) {
        Activity a = top();
        ShadowActivity.PermissionsRequest req = a == null ? null : shadowOf(a).getLastRequestedPermission();
        // A request can be answered only once; the same request object marks it as answered, so
        // the activity has to ask again before another answer.
        if (req == null || req == answered) throw new IllegalStateException("no permission dialog on screen");
        answered = req;
        int[] results = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        // The grant or denial is also recorded in the application's permission state, so later
        // permission checks agree with the answer.
        if (allow) shadowOf(a.getApplication()).grantPermissions(req.requestedPermissions);
        else shadowOf(a.getApplication()).denyPermissions(req.requestedPermissions);
        // As the system's dialog returns it: the activity may then ask again.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, req.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivered through the activity's result dispatch under the key Android uses for
        // permission requests, which routes it to the activity's permission result handling.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", req.requestCode, Activity.RESULT_OK, answer);
        settle();
    }

    /** A finger's tap on the index-th (from 0) visible view with that id name, e.g. one picture of a grid. */
    public void touch(String idName, int index) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), idName, found);
            // index counts visible matches within one root, from the topmost root down; a root
            // with too few matches is passed over.
            if (found.size() > index) {
                finger(roots.get(i), found.get(index), 50);
                return;
            }
        }
        throw new IllegalArgumentException("no visible view " + idName + " #" + index);
    }

    /** A finger held on the view with that id name for ms (the main looper's clock), then lifted. */
    public void longPress(String idName, long ms) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            // Unlike find(String), this keeps track of which root holds the view, because the
            // touch must be sent to that window.
            View v = find(roots.get(i), idName);
            if (v != null) {
                finger(roots.get(i), v, ms);
                return;
            }
        }
        throw new IllegalArgumentException("no visible view " + idName);
    }

    private void finger(View root, View v, long holdMs) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The hold uses passMs, so only looper time passes: a long-press callback posted on down
        // fires once ms reaches its timeout.
        passMs(holdMs);
        // Uses the same down time as the down event, so the up ends the same gesture.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** From now on, the app's uncaught exceptions (on a device: "the app has stopped") go into the list returned. */
    public List<Throwable> recordCrashes() {
        List<Throwable> crashes = java.util.Collections.synchronizedList(new ArrayList<>());
        // The handler is JVM-wide, covering every thread, and the list is synchronized because
        // several threads may add to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /** The device turned to face this heading (degrees from magnetic north): a magnetometer reading of the horizontal field. */
    public void heading(double degrees) {
        android.hardware.SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class);
        android.hardware.Sensor mag = sm.getDefaultSensor(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
        // Robolectric's SensorManager may have no magnetometer, so one is made and registered
        // before the reading is sent.
        if (mag == null) {
            mag = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
            shadowOf(sm).addSensor(mag);
        }
        double r = Math.toRadians(degrees);
        // A horizontal field of 40 turned by the heading (x = 40·sin, y = 40·cos) with a constant
        // z of -30. At 90 degrees x is 40 and y about 0; at 0 degrees y is 40 and x is 0.
        float[] field = {(float) (40 * Math.sin(r)), (float) (40 * Math.cos(r)), -30f};
        // Timestamped on the elapsed-realtime nanosecond clock.
        shadowOf(sm).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(mag).setValues(field).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        settle();
    }

    /**
     * What the home map page reports to the app (a long press, a tap on a marker, the map centre):
     * Robolectric runs no page script, so the report is handed to the page's "android" bridge.
     */
    public void page(String method, String json) {
        // Needs mapWebView to be visible on screen.
        android.webkit.WebView web = (android.webkit.WebView) find("mapWebView");
        ((com.belrarex.wxmap.utlis.WebAppInterface) shadowOf(web).getJavascriptInterface("android")).queryMapCenterCoordinates(method, json);
        settle();
    }
}
