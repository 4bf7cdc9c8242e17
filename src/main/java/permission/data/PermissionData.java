/*
 * Holds the shared state and default behaviour for each permission kind. Each subclass constructor
 * sets the type code and the array of permission names for the running API level.
 */
package permission.data;

import android.content.Context;

import permission.Interface.IPermissionData;

public abstract class PermissionData implements IPermissionData
{
    protected int permissionType;
    protected String[] defaultPermissions;

    /**
     * These integers are the values Unity passes in and receives back as "type".
     */
    public class PermissionType
    {
        public static final int Camera = 1;
        public static final int Gallery = 2;
        public static final int Notification = 3;
    }

    @Override
    public String[] GetRequestPermissions()
    {
        return defaultPermissions;
    }

    @Override
    public int GetPermissionTypeCode() {
        return permissionType;
    }

    /**
     * The default precondition always passes, so for these kinds only the OS grant state decides
     * the result.
     */
    @Override
    public boolean CheckPermissionCondition(Context context) {
        return true;
    }
}
