/*
 * Keeps one PermissionManager for the whole life of the activity. It is initialized in onCreate
 * only after the superclass has run, and every permission result Android delivers goes first to
 * the superclass, then to the manager.
 */
package permission;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: it owns the one PermissionManager, hands it to Lua and passes Android's
 * permission results on to it.
 */
public class MainActivity extends UnityPlayerActivity
{
    private final PermissionManager _permissionManager = new PermissionManager();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Init runs on each activity creation, so anything it reads from the device, such as the
        // SDK level, must be set before the activity is built.
        _permissionManager.Init();
    }

    public PermissionManager GetPermissionManager()
    {
        return _permissionManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        _permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
