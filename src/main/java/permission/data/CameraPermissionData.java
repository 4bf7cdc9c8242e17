/*
 * Sets up the Camera permission kind. The camera permission is always requested, and on API 23 and
 * above it is paired with media read access. On Android 13 and above that access is
 * READ_MEDIA_IMAGES, and on API 23 to 32 it is READ_EXTERNAL_STORAGE.
 */
package permission.data;

import android.Manifest;
import android.os.Build;

public class CameraPermissionData extends PermissionData
{
    public CameraPermissionData()
    {
        permissionType = PermissionType.Camera;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            defaultPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            defaultPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else
        {
            defaultPermissions = new String[]{Manifest.permission.CAMERA};
        }
    }
}
