/*
 * Sets up the Gallery permission kind with a single image-read permission. It requests
 * READ_MEDIA_IMAGES on Android 13 and above, and READ_EXTERNAL_STORAGE on every older level, so
 * the API 23 branch and the fallback branch give the same result.
 */
package permission.data;

import android.Manifest;
import android.os.Build;

public class GalleryPermissionData extends PermissionData
{
    public GalleryPermissionData()
    {
        permissionType = PermissionType.Gallery;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            defaultPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            defaultPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else
        {
            defaultPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }
}
