/*
 * Stand-in for the zbar scanner library's cn.bertsir.zbar.QRActivity. The camera scanner is a
 * device and is not here: the screen hands back what it is given instead, either a text in its
 * starting Intent under EXTRA_CONTENT, or, through localDecode, a picture chosen by the user whose
 * QR code is read with zxing. Either way onScanSuccess gets it; by default that returns the text as
 * the "data" extra of RESULT_OK and closes. light(on) keeps the flash state the screen asked for.
 */
package cn.bertsir.zbar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.utils.QRUtils;

public class QRActivity extends AppCompatActivity {
    /** Text this screen hands back as its scan result. */
    public static final String EXTRA_CONTENT = "cn.bertsir.zbar.CONTENT";
    private static final int REQUEST_PICTURE = 0x5121;

    private boolean mLightOn;
    private boolean mDelivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("No camera scanner here");
        setContentView(hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String given = getIntent().getStringExtra(EXTRA_CONTENT);
        if (given != null && !mDelivered) {
            mDelivered = true;
            onScanSuccess(new ScanResult(given));
        }
    }

    protected void onScanSuccess(ScanResult result) {
        Intent data = new Intent();
        data.putExtra("data", result.getContent());
        setResult(RESULT_OK, data);
        finish();
    }

    /** Reads a QR code from a picture the user picks. */
    public void localDecode() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            if (in != null) {
                try {
                    picture = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            picture = null;
        }
        String content = picture == null ? null : QRUtils.getInstance().decode(picture);
        if (content != null) {
            onScanSuccess(new ScanResult(content));
        }
    }

    public void light(boolean on) {
        mLightOn = on;
    }
}
