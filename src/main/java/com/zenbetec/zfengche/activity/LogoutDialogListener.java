/*
 * Confirming the logout dialog calls SettingActivity.logout; the clicked button index is not
 * checked.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
