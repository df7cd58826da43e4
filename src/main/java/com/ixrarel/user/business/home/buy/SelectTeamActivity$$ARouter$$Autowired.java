/*
 * Fills SelectTeamActivity.studioBean from the Intent that launched it, whenever ARouter.inject is
 * called on that activity.
 */
package com.ixrarel.user.business.home.buy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.StudioBean;

public class SelectTeamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectTeamActivity substitute = (SelectTeamActivity)target;
    // Reads the "data" extra, which stays null when the caller did not supply it.
    substitute.studioBean = substitute.getIntent().getParcelableExtra("data");
  }
}
