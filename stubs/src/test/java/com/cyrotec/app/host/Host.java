package com.cyrotec.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.dynamicload.core.PluginPackage;
import com.cyrotec.app.host.server.SupplyServer;
import com.cyrotec.app.mass.supply.PluginActionRouter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app: loads the plug-in as the host does (the Application from the
 * manifest, then PluginActionRouter.onPluginLoaded), points it at a new server stand-in, opens its
 * screens by class with extras and lets them load.
 */
public final class Host {
    public static SupplyServer server;
    public static PluginActionRouter router;

    private Host() {
    }

    public static Application load() {
        try {
            server = new SupplyServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("supply.server", server.url());
        PluginWorkHelper.routes.clear();
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new BaseImageDownloader(app) {
            @Override
            protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
                throw new IOException("nothing is fetched from the net: " + uri);
            }
        }).build());
        router = new PluginActionRouter();
        router.onPluginLoaded(new PluginPackage("supply", app));
        return app;
    }

    private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.WeakHashMap<>();

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller;
    }

    /** Runs the main thread's queue until it stays empty, giving background work time to post. */
    public static void settle() {
        for (int quiet = 0; quiet < 5; ) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The view with the id on the screen, or else in the top dialog or popup showing over it. */
    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = activity.findViewById(id);
        for (View window : windows(activity)) if (v == null) v = window.findViewById(id);
        return v;
    }

    public static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        settle();
    }

    /** Types into the field with the id: an edit box, or the edit box inside it (a price field). */
    public static void input(Activity activity, String idName, String text) {
        View v = view(activity, idName);
        if (!(v instanceof EditText)) v = find(v, EditText.class);
        ((EditText) v).setText(text);
        settle();
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        View hit = null;
        for (int i = 0; hit == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) hit = find(((ViewGroup) v).getChildAt(i), type);
        return hit;
    }

    /**
     * The windows shown over the screen (its dialogs and popups), the top one first, then the screen's own; a finished
     * screen's windows are gone, as a phone removes them.
     */
    public static List<View> windows(Activity activity) {
        List<View> out = new ArrayList<>();
        android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
        View screen = activity.getWindow().getDecorView();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0 && !out.contains(screen); i--) {
            View window = wm.getRootView(names[i]);
            Activity owner = owner(window.getContext());
            if (window == screen || owner == null || !(owner.isFinishing() || owner.isDestroyed())) out.add(window);
        }
        if (!out.contains(screen)) out.add(screen);
        return out;
    }

    private static Activity owner(android.content.Context context) {
        for (; context instanceof android.content.ContextWrapper; context = ((android.content.ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) return (Activity) context;
        }
        return null;
    }

    /** The texts shown, in screen order: a checkable one is marked [x] or [ ]. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            if (v instanceof CompoundButton) text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
            if (!text.trim().isEmpty()) out.add(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows(activity);
        // The screen, then the dialogs and popups over it, each where its gravity puts it, dimming what lies behind if it asks to.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            android.graphics.Rect at = new android.graphics.Rect();
            if (window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                android.view.Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            draw(window, canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static String describe(Intent intent) {
        StringBuilder b = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent.getAction()));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                b.append(' ').append(key).append('=').append(v instanceof java.io.Serializable && !(v instanceof CharSequence || v instanceof Number || v instanceof Boolean) ? new com.google.gson.Gson().toJson(v) : v);
            }
        }
        return b.toString();
    }

    /** Scrolls a list (ListView or RecyclerView) to its end and lets it come to rest, as a fling does. */
    public static void scrollToEnd(View list) {
        String report = "setScrollState";
        if (list instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) list).setSelection(((android.widget.AbsListView) list).getCount() - 1);
            report = "reportScrollStateChange";
        } else {
            int asked = server.received.size();
            list.scrollBy(0, 100000);
            settle();
            // The fling runs on over what the list laid out at its end (a loading footer), unless it has asked for more already.
            if (server.received.size() == asked) list.scrollBy(0, 100000);
        }
        settle();
        try {
            for (Class<?> c = list.getClass(); c != null; c = c.getSuperclass()) {
                for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(report) && m.getParameterCount() == 1) {
                        m.setAccessible(true);
                        m.invoke(list, 1);
                        m.invoke(list, 0);
                        settle();
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the given one started last, as the system would (pausing the first), and lets it load. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        controllers.get(from).pause();
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), shadowOf(from).getNextStartedActivity()).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void result(Activity from, Activity done) {
        controllers.get(done).pause();
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        controllers.get(from).resume();
        controllers.get(done).stop().destroy();
        settle();
    }

    /**
     * Taps the first shown view whose text is the given one, in the top dialog or popup over the screen or else in
     * the screen, as a finger does: it, or the nearest view around it that takes taps, or the row of a list it lies in.
     */
    public static void tap(Activity activity, String text) {
        View v = null;
        for (View window : windows(activity)) if (v == null) v = find(window, text);
        if (v == null) throw new IllegalStateException("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
            // A row of a list: the list's item click, as a finger's tap on the row.
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Lets a second pass and draws a frame, as the screen does, so what slides in (a drawer) ends its slide. */
    public static void frame(Activity activity) {
        later(1000);
        View root = activity.getWindow().getDecorView();
        draw(root, new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        settle();
    }

    /** Draws a window at the time the screen runs on, so what it animates (a bar sliding in) moves on with that time. */
    private static void draw(View root, Canvas canvas) {
        Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
        root.draw(canvas);
    }

    /** Lets the given time pass on the main thread (running what was posted for it), then settles. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }
}
