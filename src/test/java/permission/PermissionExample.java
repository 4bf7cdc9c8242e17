/*
 * Drives a MainActivity built by Robolectric through permission types 1 to 3. Each round prints
 * CheckPermission, calls RequestPermission, takes the dialog intent that Robolectric recorded,
 * prints the names it asks for and feeds back a scripted answer through Answer. The stub
 * UnityPlayer's log lines then show on stdout what reached Lua.
 */
package permission;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: plays Unity's, Lua's and the player's parts for camera, gallery and notification,
 * and prints what reached "$Game". Run it with: mvn -q test -Dtest=PermissionExample
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionExample
{
    /** Answers the system's permission dialog the way Android delivers it to the activity. */
    static void Answer(Activity activity, int requestCode, String[] permissions, int[] grantResults)
    {
        Intent data = new Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grantResults);
        // Robolectric records requestPermissions as a start-for-result under this internal prefix.
        // Dispatching a result under that prefix makes Activity unpack the two extras and call
        // onRequestPermissionsResult, as the system does.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
    }

    @Test
    public void Run()
    {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionManager manager = activity.GetPermissionManager();
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // Answers per type: type 1 gets granted then denied, type 2 gets one denial, and type 3
        // gets an empty array, which is how Android reports a cancelled request.
        int[][] answers = {{granted, denied}, {denied}, {}};
        for (int type = 1; type <= 3; type++)
        {
            System.out.println("CheckPermission(" + type + ") = " + manager.CheckPermission(activity, type));
            manager.RequestPermission(activity, type);
            // This also takes the intent off the queue, so the next round sees only its own
            // dialog.
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            System.out.println("Dialog asks for " + String.join(", ", asked));
            // The request code is the type, and an empty answer goes with no names, as in a
            // cancellation.
            Answer(activity, type, answers[type - 1].length == 0 ? new String[0] : asked, answers[type - 1]);
        }
    }
}
