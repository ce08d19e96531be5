/*
 * Acts as the launch gate. On first start it shows the agreement dialog and records acceptance in
 * the fqumeng preferences, and later starts skip the dialog. Either way SDKs are initialised
 * before MainActivity opens and this activity finishes.
 */
package com.valberex.tomato;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.utils.DialogUtils;

public class SpActivity extends BaseActivity {

    private SharedPreferences prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // once per launch: onStart would show the dialog again on return from an agreement page
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The uminit flag defaults to false, so a fresh install always sees the dialog.
        prefs = getSharedPreferences("fqumeng", MODE_PRIVATE);
        boolean agreed = prefs.getBoolean("uminit", false);

        if (!agreed) {
            DialogUtils.showAgreementDialog(this, () -> markInitAndGoMain());
        } else {
            goToMain();
        }
    }

    private void markInitAndGoMain() {
        // Acceptance is saved before goToMain, so it persists whatever happens next.
        prefs.edit().putBoolean("uminit", true).apply();
        goToMain();
    }

    private void goToMain() {
        // SDK initialisation runs only after agreement, and finish removes this screen from the
        // back stack.
        APP.getInstance().initSdk();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
