/*
 * Shows the receipt after a payment: onCreate reads position, money and a DoctorEntity from the
 * launching Intent, then fills in the doctor avatar, name, amount and a service label, and stamps
 * the current time. The service label is picked from the doctor_info_dialog_money string array.
 * onClick leaves the screen by routing to "/user/home" with the position and fromType extras both
 * set to 2.
 */
package com.ixrarel.user.business.home.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class PaySuccessActivity extends BaseTitlebarActivity {
    CircleImageView image;
    TextView name;
    TextView moneyTxt;
    TextView type;
    TextView time;

    String[] prices;

    public void onClick() {
        ARouter.getInstance().build("/user/home")
                .withInt("position", 2)
                .withInt("fromType", 2)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        // Loaded before the switch below, which indexes into it; for position 3 the array needs at
        // least three entries.
        prices = getResources().getStringArray(R.array.doctor_info_dialog_money);

        image = (CircleImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.name);
        moneyTxt = (TextView) findViewById(R.id.money);
        type = (TextView) findViewById(R.id.type);
        time = (TextView) findViewById(R.id.time);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the back view routes to the home screen through onClick instead of only
                // finishing this activity.
                PaySuccessActivity.this.onClick();
            }
        });

        setTitle(R.string.pay_title);
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        String money = intent.getStringExtra("money");
        DoctorEntity bean = intent.getParcelableExtra("bean");

        GlideUtilsLx.setDoctorHeadImage(image, bean.getHeadImageUrl());
        name.setText(bean.getNickName());
        moneyTxt.setText(getString(R.string.pay_money, money));

        // Each array entry is split at the full-width colon and only the text before it is shown,
        // so an entry "A：B" displays "A". Position 1 reads index 0, 9 reads index 1 and 3 reads
        // index 2; any other position leaves the label as the layout set it.
        switch (position) {
            case 1:
                type.setText(prices[0].split("：")[0]);
                break;
            case 3:
                type.setText(prices[2].split("：")[0]);
                break;
            case 9:
                type.setText(prices[1].split("：")[0]);
                break;
        }

        // This is the time the screen opened, not a time taken from the payment response.
        time.setText(CustomTimeUtils.getInstance().getTimestampMinutes());

    }

}
