/*
 * Read-only holder for the two values decoded from an order item's exam-content JSON: the business
 * id and an image URL.
 */
package com.ixrarel.user.business.mine.bean;

/**
 * 体检订单条目的体检内容（订单里以 JSON 文本保存）：体检业务 id 和图片
 */
public class PhysicalExaminationContent {
    private long physicalExaminationBusinessId;
    private String imageUrl;

    public long getPhysicalExaminationBusinessId() {
        return physicalExaminationBusinessId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
