package com.cyrotec.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrotec.app.dynamicload.entity.ActionReturn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start (see README): loads the plug-in as the host does, then runs an action
 * (-Daction, -Dparams) or opens a screen (-Dscreen, -Dextras) on a phone-sized display, types
 * (-Dinput), scrolls lists to their end (-Dscroll), taps views by id or shown text, also in a dialog
 * or popup over the screen, and types (id=text) in their order (-Dclick; after each tap a second
 * passes and a frame is drawn; a tap after one that opened a plug-in screen goes on there, and a
 * screen that finishes hands its result back), presses back (-Dback), prints the
 * screen's texts, what it started and its result, and writes target/screens/<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
public class Start {
    @Test
    public void start() throws Exception {
        Host.load();
        String action = System.getProperty("action");
        if (action != null) {
            Map<String, String> params = new LinkedHashMap<>();
            for (String[] kv : pairs(System.getProperty("params", ""))) params.put(kv[0], kv[1]);
            ActionReturn r = Host.router.routeAction(action, params);
            Host.settle();
            System.out.println("action " + action + " " + params + ": status " + r.status);
            return;
        }
        String screen = System.getProperty("screen");
        Class<? extends Activity> cls = Class.forName(screen.contains(".") ? screen
                : "com.cyrotec.app.mass.supply.activity." + screen).asSubclass(Activity.class);
        Intent intent = new Intent();
        for (String[] kv : pairs(System.getProperty("extras", ""))) {
            String[] nt = kv[0].split(":");
            String type = nt.length > 1 ? nt[1] : "string";
            switch (type) {
                case "int": intent.putExtra(nt[0], Integer.parseInt(kv[1])); break;
                case "long": intent.putExtra(nt[0], Long.parseLong(kv[1])); break;
                case "bool": intent.putExtra(nt[0], Boolean.parseBoolean(kv[1])); break;
                case "string": intent.putExtra(nt[0], kv[1]); break;
                default: intent.putExtra(nt[0], json(type, kv[1]));
            }
        }
        Activity activity = Host.open(cls, intent).get();
        for (String[] kv : pairs(System.getProperty("input", ""))) Host.input(activity, kv[0], kv[1]);
        for (String id : System.getProperty("scroll", "").split(";")) if (!id.isEmpty()) Host.scrollToEnd(Host.view(activity, id));
        java.util.Deque<Activity> below = new java.util.ArrayDeque<>();
        boolean tapped = false;
        for (String id : System.getProperty("click", "").split(";")) {
            if (id.isEmpty()) continue;
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (tapped && opened != null && opened.getComponent() != null && opened.getComponent().getClassName().startsWith("com.cyrotec.app.mass.supply.")) {
                System.out.println("started: " + Host.describe(opened) + " (the next taps are there)");
                below.push(activity);
                activity = Host.next(activity);
            }
            while ((opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("started: " + Host.describe(opened));
            if (id.indexOf('=') > 0) {
                Host.input(activity, id.substring(0, id.indexOf('=')), id.substring(id.indexOf('=') + 1));
                continue;
            }
            if (Host.view(activity, id) != null) Host.click(activity, id);
            else Host.tap(activity, id);
            tapped = true;
            Host.frame(activity);
            if (activity.isFinishing() && !below.isEmpty()) {
                Intent data = shadowOf(activity).getResultIntent();
                System.out.println("finished " + activity.getClass().getSimpleName() + ": result " + shadowOf(activity).getResultCode() + (data == null ? "" : " " + Host.describe(data)) + " (back to the screen below)");
                Host.result(below.peek(), activity);
                activity = below.pop();
            }
        }
        if (Boolean.getBoolean("back")) {
            activity.onBackPressed();
            Host.settle();
        }
        System.out.println("screen: " + activity.getClass().getSimpleName());
        for (String text : Host.texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
        for (android.view.View window : Host.windows(activity)) if (window != activity.getWindow().getDecorView()) System.out.println("over it: " + Host.texts(window));
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast: " + toast);
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started: " + Host.describe(started));
        }
        if (activity.isFinishing()) {
            Intent data = shadowOf(activity).getResultIntent();
            System.out.println("finished: result " + shadowOf(activity).getResultCode() + (data == null ? "" : " " + Host.describe(data)));
        }
        File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        Host.png(activity, png);
        System.out.println("png: " + png);
    }

    /** An entity extra from JSON: type is the class (simple name in an apiEntity package, or full), "[]" for a list. */
    private static java.io.Serializable json(String type, String text) {
        boolean list = type.endsWith("[]");
        String name = list ? type.substring(0, type.length() - 2) : type;
        Class<?> cls = null;
        for (String prefix : new String[]{"", "com.cyrotec.app.mass.supply.apiEntity.", "com.cyrotec.app.mass.apiEntity."}) {
            try {
                cls = Class.forName(prefix + name);
                break;
            } catch (ClassNotFoundException e) {
                if (prefix.startsWith("com.cyrotec.app.mass.apiEntity")) throw new IllegalArgumentException(type);
            }
        }
        return new com.google.gson.Gson().fromJson(text, list ? com.google.gson.reflect.TypeToken.getParameterized(java.util.ArrayList.class, cls).getType() : cls);
    }

    private static Iterable<String[]> pairs(String spec) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        for (String part : spec.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) out.add(new String[]{part.substring(0, eq), part.substring(eq + 1)});
        }
        return out;
    }
}
