/*
 * Copies the "fromType" int extra from the target activity's intent into its fromType field,
 * keeping the field's current value when the extra is absent. The target must be a
 * FastInquiryActivity.
 */
package com.ixrarel.user.business.home.inquiry;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FastInquiryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FastInquiryActivity substitute = (FastInquiryActivity)target;
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
