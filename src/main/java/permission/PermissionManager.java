/*
 * Looks up a permission kind by its integer type, asks Android for its permissions, and reports
 * the outcome to the Unity side as a JSON message. Init must run first to fill the table.
 * RequestPermission either answers at once or starts an OS request whose result comes back through
 * onRequestPermissionsResult. CheckPermission only reads the current grant state and sends
 * nothing.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

import permission.Interface.IPermissionData;
import permission.data.CameraPermissionData;
import permission.data.GalleryPermissionData;
import permission.data.NotificationPermissionData;
import permission.data.PermissionData.PermissionType;

public class PermissionManager
{
    /**
     * Keyed by the type codes from PermissionData.PermissionType. It is empty until Init runs, so
     * earlier requests find no entry and do nothing.
     */
    private final Hashtable<Integer, IPermissionData> _permissionDatas = new Hashtable<Integer, IPermissionData>();
    public void Init()
    {
        _permissionDatas.put(PermissionType.Camera, new CameraPermissionData());
        _permissionDatas.put(PermissionType.Gallery, new GalleryPermissionData());
        _permissionDatas.put(PermissionType.Notification, new NotificationPermissionData());
    }

    /**
     * A type with no entry in the table is ignored, and no message is sent.
     */
    public void RequestPermission(Activity activity, int permissionType)
    {
        IPermissionData data = _permissionDatas.get(permissionType);
        if (data != null)
        {
            if (!data.CheckPermissionCondition(activity))
            {
                PermissionDeniedHandle(permissionType);
                return;
            }
            // An empty permission list, such as notifications before Android 13, counts as granted
            // without showing any dialog.
            if (data.GetRequestPermissions().length == 0)
            {
                PermissionGrantedHandle(permissionType);
                return;
            }
            // The type code doubles as the request code, so onRequestPermissionsResult can report
            // the result under the same type.
            ActivityCompat.requestPermissions(activity, data.GetRequestPermissions(), data.GetPermissionTypeCode());
        }
    }

    /**
     * Returns false if the precondition fails or any listed permission is not yet granted. An
     * empty list passes.
     */
    public boolean CheckPermission(Activity activity, int permissionType)
    {
        IPermissionData data = _permissionDatas.get(permissionType);
        if (data != null)
        {
            if (!data.CheckPermissionCondition(activity))
            {
                return false;
            }
            String[] permissions = data.GetRequestPermissions();
            for (int i = 0; i < permissions.length; i++)
            {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Must be forwarded from the Activity's callback. It treats requestCode as the permission
     * type.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first result is checked. For Camera, a granted CAMERA with a denied media
        // permission still reports granted. An empty result array, as from a cancelled dialog,
        // reports denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            PermissionGrantedHandle(requestCode);
        }
        else
        {
            PermissionDeniedHandle(requestCode);
        }
    }

    private void PermissionGrantedHandle(int permissionType)
    {
        Map<String, String> dict = new HashMap<String, String>();
        dict.put("type", String.valueOf(permissionType));
        dict.put("luaFun", "PermissionGrantedHandle");
        // Sends JSON such as {"type":"1","luaFun":"PermissionGrantedHandle"} to the JavaCallLua
        // method on the Unity object named $Game.
        UnityPlayer.UnitySendMessage("$Game", "JavaCallLua", new JSONObject(dict).toString());
    }

    private void PermissionDeniedHandle(int permissionType)
    {
        Map<String, String> dict = new HashMap<String, String>();
        dict.put("type", String.valueOf(permissionType));
        dict.put("luaFun", "PermissionDeniedHandle");
        UnityPlayer.UnitySendMessage("$Game", "JavaCallLua", new JSONObject(dict).toString());
    }
}
