/*
 * Activity implementing View.OnClickListener with an empty click handler.
 */
package com.norravex.creative.ecgdemo;

import android.app.Activity;
import android.view.View;

public class MainPC80B extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
