/*
 * Runs a package-name check from an Android context and finishes the hosting Activity when the
 * check fails.
 */
package com.ixredor.editor.makeupeffect.photo.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {


    // Closes the activity unless the package name matches the expected one
    public static void cameraAllowed(Context context) {

        // Three Base64 fragments that the lowercased package name must each contain; its length
        // must also equal a number decoded the same way.
        byte[] part1 = Base64.decode("Y29tLmV5ZWxhc2hlc3Bo", 0);
        byte[] part2 = Base64.decode("c3Bob3RvLmVkaXRvci5t", 0);
        byte[] part3 = Base64.decode("bWFrZXVwZWZmZWN0LnBob3Rv", 0);

        String packageName = context.getPackageName().toLowerCase(Locale.getDefault());
        if (packageName.length() != Integer.valueOf(new String(Base64.decode("NDQ=", 0))) ||
                !packageName.contains(new String(part3).toLowerCase(Locale.getDefault())) ||
                !packageName.contains(new String(part1).toLowerCase(Locale.getDefault())) ||
                !packageName.contains(new String(part2).toLowerCase(Locale.getDefault()))) {

            ((Activity) context).finish();
        }
    }
}
