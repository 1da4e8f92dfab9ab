/*
 * Activity that shows its screen through the shared SettingsLambdas.themedContent composable. It
 * wraps the base context with the app's chosen language in attachBaseContext, which runs before
 * onCreate.
 */
package com.pelranex.watchmoney;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function2;
import language.AppLanguages;

public final class WithdrawalTermsActivity extends ComponentActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLanguages.INSTANCE.localizedContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // A null parent composition is passed, so the content starts a new root composition in
        // this activity.
        ComponentActivityKt.setContent(this, null, (Function2) SettingsLambdas.themedContent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Edge-to-edge is applied again on every resume, not only at creation.
        EdgeToEdge.enable(this);
    }
}
