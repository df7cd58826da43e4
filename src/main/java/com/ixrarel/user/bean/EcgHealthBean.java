/*
 * Holds one measurement time and its waveform samples; with no getters, only reflection such as
 * serialization reads them.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 单导心电一次测量：测量时间和波形数据（写成 JSON 文件后上传）
 */
public class EcgHealthBean {
    private String time;
    private List<Integer> datas;

    public EcgHealthBean(String time, List<Integer> datas) {
        this.time = time;
        this.datas = datas;
    }
}
