/*
 * Activity subclass with no members, inheriting all behavior from Activity.
 */
package com.norravex.creative.ecgdemo;

import android.app.Activity;

public class MainPC80B2 extends Activity {
}
