package com.pelranex.watchmoney;

import android.content.Context;

import androidx.activity.ComponentActivity;

import language.AppLanguages;

/**
 * Adds no members beyond the chosen language; all behavior comes from ComponentActivity.
 */
public final class SplashActivity extends ComponentActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLanguages.INSTANCE.localizedContext(newBase));
    }
}
