/*
 * Handles clicks on the account information screen by starting whichever activity class the owning
 * AccountInformationActivity holds in targetActivity, read fresh on each click.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class AccountInfoClickListener implements View.OnClickListener {
    final AccountInformationActivity activity;

    AccountInfoClickListener(AccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("", "");
        Intent intent = new Intent(activity, activity.targetActivity);
        activity.startActivity(intent);
    }
}
