package com.ralterel.sdk;

import android.app.Activity;

/**
 * Base class of SplashActivity and MainActivity; both use only what android.app.Activity offers.
 */
public class BaseActivity extends Activity {
}
