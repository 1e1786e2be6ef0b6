/*
 * Holds at most one shared JkDialogTips. Each showDialogTips call replaces the stored dialog,
 * first dismissing it if it is showing, and the dialog's dismiss listener clears the reference
 * through destroyJkTips.
 */
package com.cynorex.jdb.utils;

import android.content.Context;

import com.cynorex.jdb.dialog.JkDialogTips;

public class DialogHelper {
    private static JkDialogTips jktips;

    public static void showDialogTips(Context context, String title, String message, String cancel, String confirm, JkDialogTips.OnInterfaceListener listener) {
        if (jktips != null && jktips.isShowing()) {
            // Its dismiss listener runs later and would clear the reference to the new dialog.
            jktips.setOnDismissListener(null);
            jktips.dismiss();
        }
        jktips = new JkDialogTips(context);
        jktips.setTitle(title);
        jktips.setMessage(message);
        jktips.setCancel(cancel);
        jktips.setConfirm(confirm);
        jktips.setInterfaceListener(listener);
        if (!jktips.isShowing()) {
            jktips.show();
        }
    }

    /**
     * Dismissing a shown dialog also clears the reference afterwards, through its dismiss
     * listener.
     */
    public static void dismissJkTips() {
        if (jktips != null) {
            jktips.dismiss();
        }
    }

    public static void destroyJkTips() {
        jktips = null;
    }

    /**
     * Clears the reference straight away instead of waiting for the dismiss listener.
     */
    public static void destroy() {
        dismissJkTips();
        destroyJkTips();
    }
}
