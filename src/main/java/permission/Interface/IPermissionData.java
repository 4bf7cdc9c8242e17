/*
 * Describes one permission kind: its precondition, Android permission names and request code.
 */
package permission.Interface;

import android.content.Context;

public interface IPermissionData
{
    boolean CheckPermissionCondition(Context context);

    String[] GetRequestPermissions();

    int GetPermissionTypeCode();
}
