/*
 * Runs as one Robolectric test so that a scripted list of calls can exercise the plugin against
 * the stub SDKs. Each call is echoed with ">", a return value with "=", and a failure with "!",
 * and a failure does not stop the run. Log output goes to stdout, so the stub's "Unity" messages
 * appear right after the call that caused them.
 */
package com.alvano.adunitylib;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Does Unity's part: makes an Activity the UnityPlayer.currentActivity, creates one Unity2AndroidAD
 * and calls its public methods by reflection, as AndroidJavaObject.Call does, one line of the file
 * named by -Dcalls at a time: the method name, then its arguments separated by spaces.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Unity2AndroidAD plugin = new Unity2AndroidAD();
        // With no -Dcalls property, Paths.get receives null and throws, ending the run before any
        // call is made.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Example: "LoadKsRewardAd 9001" gives the method word and args ["9001"]. A blank line
            // trims to "", which splits to a single empty word and is skipped.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            System.out.println("> " + line.trim());
            try {
                Method method = find(words[0], args.length);
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Only long parameters are parsed; every other argument is passed as a String.
                    // A non-numeric long throws NumberFormatException, and a non-String parameter
                    // of another type makes invoke throw IllegalArgumentException; both are
                    // printed with "!".
                    values[i] = method.getParameterTypes()[i] == long.class ? (Object) Long.parseLong(args[i]) : args[i];
                }
                Object result = method.invoke(plugin, values);
                // A void method prints nothing; a non-void method that returns null prints "=
                // null".
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever the plugin method threw, so its cause
                // is printed instead.
                System.out.println("! " + e.getCause());
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
    }

    /**
     * getMethods also returns public methods inherited from Object, such as toString. Methods are
     * matched by name and argument count only, and among overloads of equal count the first one in
     * getMethods' unspecified order wins.
     */
    private static Method find(String name, int argCount) throws NoSuchMethodException {
        for (Method method : Unity2AndroidAD.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + argCount + " arguments");
    }
}
