/*
 * Tests PermissionManager through a real MainActivity, which Robolectric builds fresh before every
 * test. They check which dialog is started, what CheckPermission returns and what is sent to Lua.
 * Lua traffic is read back from the stub UnityPlayer's log lines, in the form "$Game JavaCallLua
 * <json>". Answers arrive through PermissionExample.Answer, so results take Android's own route
 * into the activity.
 */
package permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest
{
    private MainActivity _activity;
    private PermissionManager _manager;

    @Before
    public void StartGame()
    {
        _activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        _manager = _activity.GetPermissionManager();
    }

    /** What reached "$Game"/"JavaCallLua", each as "luaFun:type". */
    private List<String> SentToLua() throws JSONException
    {
        List<String> sent = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
        {
            // The limit of 3 keeps the JSON whole as the third part, even when it contains spaces.
            String[] parts = item.msg.split(" ", 3);
            assertEquals("$Game", parts[0]);
            assertEquals("JavaCallLua", parts[1]);
            JSONObject json = new JSONObject(parts[2]);
            // The type must arrive as a JSON string, so type 1 is sent as "1" and not as a number.
            assertTrue(json.get("type") instanceof String);
            sent.add(json.getString("luaFun") + ":" + json.getString("type"));
        }
        return sent;
    }

    @Test
    public void RequestAsksAndTellsLuaTheFirstResult() throws JSONException
    {
        _manager.RequestPermission(_activity, 1);
        IntentForResult request = shadowOf(_activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        String[] asked = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{CAMERA, READ_MEDIA_IMAGES}, asked);
        // Only the first permission's result decides. Granted then denied reports granted, denied
        // then granted reports denied, and an empty (cancelled) answer reports denied.
        PermissionExample.Answer(_activity, 1, asked, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        _manager.RequestPermission(_activity, 1);
        PermissionExample.Answer(_activity, 1, asked, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        _manager.RequestPermission(_activity, 1);
        PermissionExample.Answer(_activity, 1, new String[0], new int[0]);
        assertEquals(List.of("PermissionGrantedHandle:1", "PermissionDeniedHandle:1", "PermissionDeniedHandle:1"), SentToLua());
    }

    @Test
    public void UnknownTypeAsksNothingSendsNothingAndChecksTrue()
    {
        // Type 4 lies outside 1 to 3. It opens no dialog and sends nothing to Lua, yet
        // CheckPermission returns true.
        _manager.RequestPermission(_activity, 4);
        assertNull(shadowOf(_activity).getNextStartedActivityForResult());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        assertTrue(_manager.CheckPermission(_activity, 4));
    }

    @Test
    public void CheckNeedsEveryPermissionOfTheType()
    {
        ShadowApplication application = shadowOf(_activity.getApplication());
        application.grantPermissions(CAMERA);
        // Holding one of type 1's two permissions is not enough, so this stays false until
        // READ_MEDIA_IMAGES is granted too.
        assertFalse(_manager.CheckPermission(_activity, 1));
        application.grantPermissions(READ_MEDIA_IMAGES);
        assertTrue(_manager.CheckPermission(_activity, 1));
    }

    @Test
    public void NotificationBelowAndroid13IsGrantedWithoutDialog() throws JSONException
    {
        int sdk = Build.VERSION.SDK_INT;
        // This is lowered before StartGame builds a new activity and manager, because setting it
        // later would not reach data already built.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try
        {
            // The data classes read the version when Init builds them.
            StartGame();
            // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so no dialog is opened
            // and granted is reported at once.
            _manager.RequestPermission(_activity, 3);
            assertNull(shadowOf(_activity).getNextStartedActivityForResult());
            assertTrue(_manager.CheckPermission(_activity, 3));
        }
        finally
        {
            // SDK_INT is static, so it is restored even when an assertion fails, leaving later
            // tests on the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The log still holds both activities' lines, but only the second activity sent anything.
        assertEquals(List.of("PermissionGrantedHandle:3"), SentToLua());
    }
}
