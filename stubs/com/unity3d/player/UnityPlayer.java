// Stand-in for Unity's player (a host engine, not rebuilt): the Activity that Unity runs in, and
// UnitySendMessage, which logs each message under the tag "Unity" instead of calling a game object.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
