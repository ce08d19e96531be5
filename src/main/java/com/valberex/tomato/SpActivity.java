package com.valberex.tomato;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.p0_2;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.utils.DialogUtils;

public class SpActivity extends BaseActivity {

    private SharedPreferences prefs;

    @Override
    protected void onCreate(@p0_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();

        prefs = getSharedPreferences("fqumeng", MODE_PRIVATE);
        boolean needTo = prefs.getBoolean("uminit", false);

        if (!needTo) {
            DialogUtils.showAgreementDialog(this, () -> markInitAndGoMain());
        } else {
            goToMain();
        }
    }

    private void markInitAndGoMain() {
        prefs.edit().putBoolean("uminit", true).apply();
        goToMain();
    }

    private void goToMain() {
        APP.getInstance().initSdk();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
