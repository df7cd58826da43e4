/*
 * Shows a home screen that mixes several kinds of rows in one list. Each row's class picks the
 * binder that draws it, through the mapping registered in doRegisterViewBinder. The update methods
 * edit the shared data list from the base adapter in place and then tell the list what changed.
 * appendDataList and setData each swap out every row of one type, while appendData adds a single
 * row at the end.
 */
package com.ixrarel.user.business.home;

import android.content.Context;

import com.norravex.base.adapter.BaseMultiTypeAdapter;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.common.SoLoginBinder;
import com.norravex.entity.DoctorEntity;
import com.ixrarel.user.business.home.ask.AskDoctorViewBinder;
import com.ixrarel.user.business.home.mutitype.BannerEntityViewBinder;
import com.ixrarel.user.business.home.mutitype.HomeFunctionViewBinder;
import com.ixrarel.user.business.home.mutitype.HomeOrgViewBinder;
import com.ixrarel.user.business.home.mutitype.HotServicePackageViewBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeAdapter extends BaseMultiTypeAdapter {

    /**
     * Kept because the hot service package binder is built with a context when binders are
     * registered.
     */
    private Context mContext;

    public HomeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Maps each row class to the binder that draws it; a row whose class has no registered binder
     * here cannot be shown.
     */
    @Override
    protected void doRegisterViewBinder() {
        register(BannerEntityViewBinder.BannerEntity.class, new BannerEntityViewBinder());
        register(HomeFunctionViewBinder.HomeFunction.class, new HomeFunctionViewBinder());
        register(HotServicePackageViewBinder.HotServicePackage.class, new HotServicePackageViewBinder(mContext));
        register(DoctorEntity.class, new AskDoctorViewBinder(0));

        register(HomeOrgViewBinder.HomeOrg.class, new HomeOrgViewBinder());
        register(HealthNewsViewBinder.HealthNews.class, new HealthNewsViewBinder());
        register(SoLoginBinder.SologinEntity.class, new SoLoginBinder());
    }

    /**
     * Replaces every existing news item with the given list, so repeated calls do not duplicate
     * news, then redraws the whole list since the removed rows may have been anywhere.
     */
    public void appendDataList(ArrayList<HealthNewsViewBinder.HealthNews> items) {
        Iterator<Object> it = getDataList().iterator();
        while (it.hasNext()) {
            Object object = it.next();
            if (object instanceof HealthNewsViewBinder.HealthNews) {
                it.remove();
            }
        }
        getDataList().addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds one row after the current last row and reports only that insertion; with 5 rows the new
     * row goes to position 5.
     */
    public void appendData(Object item) {
        int oldSize = getItems().size();
        getDataList().add(item);
        notifyItemInserted(oldSize);
    }

    /**
     * Removes every DoctorEntity row, then adds the given doctors at the end, so doctor rows move
     * behind any rows added before them; an empty list just clears them.
     */
    public void setData(List<DoctorEntity> items) {
        Iterator<Object> it = getDataList().iterator();
        while (it.hasNext()) {
            Object object = it.next();
            if (object instanceof DoctorEntity) {
                it.remove();
            }
        }
        getDataList().addAll(items);
        notifyDataSetChanged();
    }
}
