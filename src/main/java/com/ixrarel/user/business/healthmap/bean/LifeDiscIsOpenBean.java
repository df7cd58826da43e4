/*
 * Carries isOpenDol as an int flag, a head image URL and totalNum.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.io.Serializable;

public class LifeDiscIsOpenBean implements Serializable{

    public String headImageUrl;
    public int isOpenDol;
    public int totalNum;

}
