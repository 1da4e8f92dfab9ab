package com.pelranex.watchmoney;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import compose.ActivityContent;

public final class HowItWorksActivity extends ComponentActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Edge-to-edge is set before content and applied again on every resume.
		ScreenComposablesKt.enableEdgeToEdge(this);
		ActivityContent.setContent(this, ComposableLambdaHolder.howItWorksContent);
	}

	@Override
	public final void onResume() {
		super.onResume();
		ScreenComposablesKt.enableEdgeToEdge(this);
	}
}
