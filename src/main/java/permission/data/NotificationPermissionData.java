/*
 * Sets up the Notification permission kind. POST_NOTIFICATIONS exists only from Android 13.
 */
package permission.data;

import android.Manifest;
import android.os.Build;

public class NotificationPermissionData extends PermissionData
{
    public NotificationPermissionData()
    {
        permissionType = PermissionType.Notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            defaultPermissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        }
        else{
            // An empty list makes PermissionManager report this type as granted without asking.
            defaultPermissions = new String[]{};
        }
    }
}
