/*
 * Shows the registration agreement by reading the bundled asset agreement.txt into one text view
 * under a titled bar.
 */
package com.norravex.business.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;

import java.io.InputStream;

@Route(path = "/common/register_agreement")
public class RegisterAgreementActivity extends BaseTitlebarActivity {
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_agreement);
        content = (TextView) findViewById(R.id.content);

        setTitle(R.string.register_agreement_title);

        try {
            InputStream open = getAssets().open("agreement.txt");
            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset; if opening or reading fails, the stack trace is
            // printed and the view keeps its layout text.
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
