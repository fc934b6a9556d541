/*
 * Narrows a permission request to those permissions the manifest declares and the app does not
 * hold yet. If none are left, the listener is answered at once; otherwise the listener is kept in
 * pending and AcpActivity is started, and it reports back through onResult. Only one listener is
 * pending at a time, so a new request replaces the one kept before, and only the latest is
 * answered.
 */
package com.welnoto.shzx.permission6;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for Android runtime permissions. Those the manifest does not declare cannot be granted
 * and are left out; the rest that are not granted yet are asked for through AcpActivity.
 */
public class Acp {

    private static Acp acp;

    private final Context context;
    private AcpListener pending;

    private Acp(Context context) {
        this.context = context;
    }

    /**
     * Keeps one instance per application context. A call from another application context builds a
     * fresh instance, and that instance starts with no pending listener.
     */
    public static synchronized Acp getInstance(Context context) {
        if (acp == null || acp.context != context.getApplicationContext()) {
            acp = new Acp(context.getApplicationContext());
        }
        return acp;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        // Below Android M, permissions are granted at install, so denied stays empty and the
        // listener hears onGranted straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> declared = declaredPermissions();
            for (String permission : options.getPermissions()) {
                // Undeclared permissions are skipped because the system would refuse them without
                // asking. The contains check drops duplicates, so asking for CAMERA twice sends it
                // once.
                if (declared.contains(permission) && !denied.contains(permission)
                        && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Stored before the activity starts so that onResult can find it.
        pending = listener;
        Intent intent = new Intent(context, AcpActivity.class)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, denied.toArray(new String[denied.size()]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The answer AcpActivity got for the permissions it asked for.
     */
    void onResult(String[] permissions, int[] grantResults) {
        AcpListener listener = pending;
        // Cleared first, so a second result cannot answer the same listener again.
        pending = null;
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as refused; for example, three permissions with an
            // empty grantResults are all passed to onDenied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    /**
     * An unknown package or a manifest without permissions gives an empty list, and request then
     * treats every permission as already granted.
     */
    private List<String> declaredPermissions() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new ArrayList<>();
    }
}
