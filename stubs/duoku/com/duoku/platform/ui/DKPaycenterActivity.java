package com.duoku.platform.ui;

import android.app.Activity;

/**
 * Stand-in for the Duoku platform (a sign-in and billing service): its pay centre; DkPlatform
 * answers for it.
 */
public class DKPaycenterActivity extends Activity {
}
