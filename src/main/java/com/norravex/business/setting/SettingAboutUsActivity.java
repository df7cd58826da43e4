/*
 * About-us screen that loads the bundled asset about_us.txt and shows it in a single text view
 * under the title bar.
 */
package com.norravex.business.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;

import java.io.InputStream;

/**
 * Description：关于我们页面
 */

@Route(path = "/common/about_us")
public class SettingAboutUsActivity extends BaseTitlebarActivity {
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_about_us);
        setTitle(R.string.setting_about_us_title);

        content = (TextView) findViewById(R.id.content);
        try {
            InputStream open = getAssets().open("about_us.txt");
            // The whole asset is read in one call into a buffer sized by available() and decoded
            // with the default charset; any failure only prints the stack trace and leaves the
            // content view as inflated.
            byte[] buffer = new byte[open.available()];
            open.read(buffer);
            open.close();
            String s = new String(buffer);
            content.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
