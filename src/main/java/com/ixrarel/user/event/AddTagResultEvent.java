/*
 * Reports a disease tag being added or removed for one family member. It carries the tag bean,
 * whether the tag was added, the member and disease ids, and whether to show a success dialog.
 */
package com.ixrarel.user.event;

import com.ixrarel.user.business.healthmap.bean.LabelBlankBean;

/**
 * 添加/取消病种标签的结果
 */
public class AddTagResultEvent {
    public LabelBlankBean bean;
    public boolean isAdd;
    public String memberId;
    public String diseaseId;
    /**
     * 是否弹出添加成功的提示
     */
    public boolean showAddSuccessDialog;

    public AddTagResultEvent(LabelBlankBean bean, boolean isAdd, String memberId, String diseaseId, boolean showAddSuccessDialog) {
        this.bean = bean;
        this.isAdd = isAdd;
        this.memberId = memberId;
        this.diseaseId = diseaseId;
        this.showAddSuccessDialog = showAddSuccessDialog;
    }
}
