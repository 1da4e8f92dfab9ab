/*
 * Shows the how-it-works Compose content edge to edge, in the app language that AppLanguages
 * picks.
 */
package com.pelranex.watchmoney;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function2;
import language.AppLanguages;

public final class HowItWorksActivity extends ComponentActivity {
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context before super makes every resource lookup here use the
		// localized context.
		super.attachBaseContext(AppLanguages.INSTANCE.localizedContext(newBase));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaHolder.howItWorksLambda3);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Edge-to-edge is enabled again on each resume, not only at creation.
		EdgeToEdge.enable(this);
	}
}
