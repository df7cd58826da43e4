/*
 * When ARouter.inject is called on a SelectDiseasesActivity, copies the Parcelable "data" extra
 * from its launching Intent into the studioBean field.
 */
package com.ixrarel.user.business.home.buy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.StudioBean;

public class SelectDiseasesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up ARouter's SerializationService; this inject reads only a Parcelable extra and does
    // not use the service.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDiseasesActivity substitute = (SelectDiseasesActivity)target;
    substitute.studioBean = substitute.getIntent().getParcelableExtra("data");
  }
}
