package com.pelranex.watchmoney;

import app.backnav.OwnerActivity;

/**
 * Adds no members; all behavior comes from OwnerActivity.
 */
public final class SplashActivity extends OwnerActivity {
}
