/*
 * Registers an ARouter degrade service under a route path; both its init and onLost callbacks are
 * empty, so a lost route triggers no action here.
 */
package com.norravex.router.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

@Route(path = "/all/xxx")
public class DegradeServiceImpl implements DegradeService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
    }
}
