/*
 * Builds a bare FrameLayout in code, sets it as the whole content view, and adds a
 * CheckListFragment into it.
 */
package com.ixrarel.user.business.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.health.CheckListFragment;

public class CheckListAty extends BaseActivity {
    private FragmentManager supportFragmentManager;//管理fragment
    private FragmentTransaction fragmentTransaction;//开启一个事务

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout=new FrameLayout(getActivity());
        // The view needs an id because FragmentTransaction.add finds its container by id, and a
        // view built in code has none until one is set.
        frameLayout.setId(1);
        setContentView(frameLayout);

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();

        if (savedInstanceState == null) {
            fragmentTransaction.add(frameLayout.getId(),
                    new CheckListFragment()).commit();
        }
    }
}
