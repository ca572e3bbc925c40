package com.duoku.platform.ui;

import android.app.Activity;

/**
 * Stand-in for the Duoku platform (a sign-in and billing service): its login screen; DkPlatform
 * answers for it.
 */
public class DKContainerActivity extends Activity {
}
