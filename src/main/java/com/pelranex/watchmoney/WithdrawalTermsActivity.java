package com.pelranex.watchmoney;

import android.os.Bundle;

import app.backnav.OwnerActivity;
import contenthost.ContentHost;

public final class WithdrawalTermsActivity extends OwnerActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenComposablesKt.enableEdgeToEdge(this);
        ContentHost.setContent(this, SettingsLambdas.content);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Edge-to-edge is applied again on every resume, not only when the activity is created.
        ScreenComposablesKt.enableEdgeToEdge(this);
    }
}
