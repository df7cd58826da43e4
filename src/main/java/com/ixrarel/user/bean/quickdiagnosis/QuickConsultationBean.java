/*
 * One quick consultation service with its name, images, texts, price and buy count; being
 * Serializable lets it go into an Intent or Bundle.
 */
package com.ixrarel.user.bean.quickdiagnosis;

import java.io.Serializable;

/**
 * 门诊快诊服务
 */
public class QuickConsultationBean implements Serializable {
    /**
     * A boxed Long, so it is null when absent rather than 0; only id and name have setters.
     */
    private Long id;
    private String name;
    private String imageUrl;
    private String content;
    private String introduce;
    private double price;
    private int buyNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getIntroduce() {
        return introduce;
    }

    public double getPrice() {
        return price;
    }

    public int getBuyNum() {
        return buyNum;
    }
}
