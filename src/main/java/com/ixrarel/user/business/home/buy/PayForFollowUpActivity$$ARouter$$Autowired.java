/*
 * Copies the "studio", "member" and "service" parcelable extras of the launching intent into the
 * matching PayForFollowUpActivity fields when ARouter.inject(this) runs in onCreate.
 */
package com.ixrarel.user.business.home.buy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.MemberBean;
import com.norravex.entity.ServiceEntity;
import com.norravex.entity.StudioBean;

public class PayForFollowUpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PayForFollowUpActivity. A missing extra leaves its field null.
    PayForFollowUpActivity substitute = (PayForFollowUpActivity)target;
    substitute.studioBean = substitute.getIntent().getParcelableExtra("studio");
    substitute.memberBean = substitute.getIntent().getParcelableExtra("member");
    substitute.serviceEntity = substitute.getIntent().getParcelableExtra("service");
  }
}
