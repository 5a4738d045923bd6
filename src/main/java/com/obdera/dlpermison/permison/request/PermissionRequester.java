package com.obdera.dlpermison.permison.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.obdera.dlpermison.permison.callback.PermissionCallback;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionCallback: onGranted when
 * every permission is held, onDenied otherwise. When the system says a rationale should be shown,
 * the message is shown first in a dialog.
 */
public class PermissionRequester {

    private static final String FRAGMENT_TAG = "dl_permission_request";

    public static void request(Activity activity, PermissionCallback callback, String message,
                               String... permissions) {
        if (callback == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            callback.onDenied();
            return;
        }
        if (!TextUtils.isEmpty(message) && shouldShowRationale(activity, permissions)) {
            showRationale(activity, callback, message, permissions);
        } else {
            startRequest(activity, callback, permissions);
        }
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String message,
                                         String... permissions) {
        request(activity, callback, message, permissions);
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String message,
                                          String... permissions) {
        request(activity, callback, message, permissions);
    }

    /**
     * True when every permission is granted (always before Android 6).
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null) {
            return true;
        }
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean shouldShowRationale(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static void showRationale(final Activity activity, final PermissionCallback callback,
                                      String message, final String... permissions) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequest(activity, callback, permissions);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDenied();
                    }
                })
                .show();
    }

    private static void startRequest(Activity activity, PermissionCallback callback, String... permissions) {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that makes the system request and receives its result.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null || permissions == null) {
                // Recreated by the system without its request: nothing to report to.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PermissionCallback target = callback;
            remove();
            if (target != null) {
                if (granted) {
                    target.onGranted();
                } else {
                    target.onDenied();
                }
            }
        }

        private void remove() {
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
