// Stand-in for the Unity engine's UnityPlayer, a host that no registry serves. It writes what would
// reach the named Unity object to android.util.Log under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        // This stub only logs; Unity would call the named method on the named GameObject.
        Log.i("Unity", gameObject + " " + methodName + " " + message);
    }
}
