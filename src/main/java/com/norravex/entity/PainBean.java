/*
 * Pairs a title with an int image value and is built through newInstance.
 */
package com.norravex.entity;

public class PainBean {
    public String title;
    public int image;
    public static PainBean newInstance(String title,int image){
        PainBean painBean=new PainBean();
        painBean.title=title;
        painBean.image=image;
        return painBean;
    }
}
