// Stand-in for the HUAWEI ID sign-in page, which no registry serves: a sign-in service is not rebuilt.
// The page asks to sign in; "Sign in" makes a local account holding the requested scopes and
// hands it back, Back cancels.
package com.huawei.hms.support.hwid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import java.util.ArrayList;
import java.util.UUID;

public class HuaweiIdSignInActivity extends Activity {
    public static final String EXTRA_SCOPES = "hwid_scopes";
    public static final String EXTRA_OPEN_ID = "hwid_open_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
                String openId = UUID.randomUUID().toString();
                HuaweiIdAuthManager.save(HuaweiIdSignInActivity.this, openId,
                        scopes != null ? scopes : new ArrayList<String>());
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_OPEN_ID, openId).putStringArrayListExtra(EXTRA_SCOPES, scopes));
                finish();
            }
        });
        setContentView(signIn);
    }
}
