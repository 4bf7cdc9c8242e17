// Stand-in for the Unity engine's UnityPlayerActivity, the activity a Unity game runs in; here a
// plain Activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here; Unity's activity creates and shows its player.
 */
public class UnityPlayerActivity extends Activity
{
}
