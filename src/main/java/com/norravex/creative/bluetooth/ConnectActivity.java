/*
 * An empty Activity subclass whose behaviour is all inherited from Activity.
 */
package com.norravex.creative.bluetooth;

import android.app.Activity;

public class ConnectActivity extends Activity
{
}
