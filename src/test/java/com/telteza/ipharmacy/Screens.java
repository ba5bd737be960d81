package com.telteza.ipharmacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** What the tests read off the screen: the latest dialog's title and message, and visible texts. */
final class Screens {

    private Screens() {
    }

    static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button; the dialog runs its listener and dismisses itself through the looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Makes an app of that package, as if installed, the one that handles the intent. */
    static void installApp(Activity activity, Intent handled, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(handled, app);
    }

    /** Whether a view under root shows exactly this text, as a snackbar's text does once shown. */
    static boolean shows(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
