package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.bravilor.unblock.utilities.app.AppClass;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.util.helpers.AppHelper;
import server.ApiServer;

/**
 * The host the app runs in under Robolectric, as Android would run it: it starts the app from its
 * launcher intent, hands bindService the OpenVPN stand-in's binder, keeps the stack of activities
 * the app starts and finishes, and lets the main looper run while background work finishes.
 */
public class Host {
    public static final int ANSWERING_REMOTE = 11194;
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head is the current activity: push and peek both work on it.
     */
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Intents with no component, or one outside the app's package. follow adds them and callers
     * clear them.
     */
    public final List<Intent> external = new ArrayList<>();

    public Host() {
        // Statics outlive a test in Robolectric's sandbox: start each run from a fresh process' state.
        AppHelper.appModel = null;
        AppHelper.userDisconnected = false;
        AppHelper.reconnectPending = false;
        AppClass.adsEnabled = false;
        AppClass.fullScreenAd = null;
        AppClass.nativeAd = null;
        d.d.b.b.d.o.k.stopTunnel();
        Glide.tearDown();
        // One service per host: every bindService for OpenVPNService gets this binder.
        IBinder binder = Robolectric.setupService(OpenVPNService.class)
                .onBind(new Intent(OpenVPNService.START_SERVICE));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), binder);
        // Android tells a connection only of a lost service, not of its own unbind.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** The API stand-in server on localhost:8443 with the given data, and the answering remote. */
    public static ApiServer server(Path data) throws Exception {
        return ApiServer.start(8443, data, ANSWERING_REMOTE);
    }

    public static ApiServer server() throws Exception {
        return server(ApiServer.HOME.resolve("config.json"));
    }

    /** Starts the app from its launcher intent, as the launcher does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            // Only explicit intents work. A null component throws NullPointerException, and an
            // unknown class throws IllegalStateException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The old top is paused before the new activity is created, in Android's order.
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            // setup takes the new activity through create, start and resume until it is visible.
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every activity of the stack, as Android does when the process goes. */
    public void close() {
        // Only the top is resumed, so only it is paused; the ones below were paused when they were
        // covered.
        if (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        while (!stack.isEmpty()) {
            stack.pop().stop().destroy();
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper, follows started and finished activities, for this much looper time. */
    public void run(Duration duration) {
        // Looper time goes in 100 ms slices. 1 s gives 10 slices, 250 ms gives 2 (rounded down),
        // and anything under 200 ms gives one.
        long steps = Math.max(1, duration.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            // Nothing draws under Robolectric, so a drawer's animation moves only when asked to.
            if (!stack.isEmpty()) {
                all(current().getWindow().getDecorView(), DrawerLayout.class, new ArrayList<>()).forEach(View::computeScroll);
            }
            // 10 ms of real time per slice lets background threads post their results. 1 s of
            // looper time costs at least 100 ms of real time.
            pause(10);
        }
    }

    /** Runs until the condition holds, waiting for background work, at most 15 s of real time. */
    public boolean until(BooleanSupplier condition) {
        // Wall-clock deadline: idle() runs only what is due now, so a condition that waits on a
        // delayed message needs run() instead.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            pause(20);
        }
        return false;
    }

    // Real time for the app's background work (fetches, the stand-in tunnel's connection).
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Repeats until a pass changes nothing, since starting or finishing one activity can start or
     * finish another.
     */
    private void follow() {
        boolean moved = true;
        while (moved) {
            moved = false;
            // Iterates a copy because start() pushes onto the stack. The break begins a new pass
            // after each start, so the new activity is checked too.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                ShadowActivity shadow = shadowOf(controller.get());
                Intent next = shadow.getNextStartedActivity();
                if (next != null) {
                    moved = true;
                    if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                        start(next);
                        break;
                    }
                    external.add(next);
                }
            }
            // Finished activities on top are torn down one after another, each time resuming the
            // one below, so a chain of finishing screens unwinds.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                moved = true;
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().resume();
                }
            }
            // A finishing activity below the top is only stopped and destroyed, since it was
            // already paused when it was covered.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller != stack.peek() && controller.get().isFinishing()) {
                    moved = true;
                    stack.remove(controller);
                    controller.stop().destroy();
                }
            }
            // Runs what the lifecycle calls posted before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Answers the VPN consent screen the current activity started; Android remembers a consent. */
    public void answerConsent(boolean ok) {
        Activity activity = current();
        // The getter consumes the request, so answering with no request pending, or twice, throws
        // NullPointerException.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Consent once given stays: later prepare calls return null and no consent screen comes
        // again. A refusal leaves the prepare result unchanged.
        if (ok) {
            ShadowVpnService.setPrepareResult(null);
        }
        shadowOf(activity).receiveResult(request, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        follow();
    }

    /** Clicks the view with this id name in the current activity. */
    public void tap(String idName) {
        Activity activity = current();
        // An unknown id name gives 0, findViewById then returns null, and performClick throws
        // NullPointerException.
        int id = activity.getResources().getIdentifier(idName, "id", app.getPackageName());
        activity.findViewById(id).performClick();
        follow();
    }

    /** Clicks the innermost clickable parent of the shown text in the current activity. */
    public void tapText(String text) {
        View root = current().getWindow().getDecorView();
        View view = find(root, text);
        // A row of a list may have to be scrolled into view first.
        for (RecyclerView list : all(root, RecyclerView.class, new ArrayList<>())) {
            // Scrolls one position at a time and stops at the first one that brings the text into
            // view.
            for (int i = 0; view == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                view = find(root, text);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view shows " + text);
        }
        // A row of a list view is clicked through its list, as a touch does.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        follow();
    }

    /** The views of this type in the tree below {@code view}. */
    private static <T> List<T> all(View view, Class<T> type, List<T> found) {
        // A match is not searched further, so a view of the type nested inside another is not
        // listed.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static View find(View view, String text) {
        // Only shown views whose whole text matches exactly; the first one in depth-first order
        // wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown views of the current activity, one a line, with their texts. */
    public String screen() {
        if (stack.isEmpty()) {
            return "== no activity left: the app has finished\n";
        }
        StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName() + "\n");
        describe(current().getWindow().getDecorView(), "", out);
        return out.toString();
    }

    private void describe(View view, String indent, StringBuilder out) {
        // A hidden view hides its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only ids in the app's 0x7f resource range get a name. Framework and generated ids print
        // none.
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : "";
        // Views with no name and no text add no line and no indent, so their children print at the
        // parent's depth.
        if (!name.isEmpty() || view instanceof TextView) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (!name.isEmpty()) {
                out.append(" #").append(name);
            }
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
            indent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
