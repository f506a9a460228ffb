// Stand-in for the permissions library: checks what is already granted and answers at once, with no dialogs.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class Permissions {
    public static final class Options {
        public String rationaleDialogTitle;
        public String settingsDialogTitle;
        public boolean sendDontAskAgainToSettings;

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }

        public Options sendDontAskAgainToSettings(boolean send) {
            sendDontAskAgainToSettings = send;
            return this;
        }
    }

    /**
     * The library asks for ungranted permissions with its rationale dialog; this stub ignores
     * rationale and options and sends them to onDenied at once.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
            PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }
}
