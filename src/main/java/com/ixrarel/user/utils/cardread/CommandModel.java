/*
 * Holds one command's fields as hex strings and derives its check from them. The list constructor
 * takes a caller-given length. The Integer and Long constructors split the number's hex form into
 * byte pairs and set length to the pair count. The check is computed only in the constructors, so
 * the setters change fields without updating it.
 */
package com.ixrarel.user.utils.cardread;

import com.ixrarel.user.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 命令model
 */

public class CommandModel {

    private String id;
    private String cmd;
    private String length;
    private List<String> datas;
    private String check;

    public CommandModel(String id, String cmd, String length, List<String> datas) {
        this.id = id;
        this.cmd = cmd;
        this.length = length;
        this.datas = datas;
        initCheck();
    }

    /**
     * Runs Crc8Util over id (00 when empty), cmd, length and each data byte, in that order. It
     * stores the result as lowercase hex without padding, for example "5" rather than "05";
     * Integer.valueOf parses it back either way.
     */
    private void initCheck(){
        List<Integer> splits=new ArrayList<>();
        if (MyUtil.isEmpty(id)){
            splits.add(Integer.valueOf("00",16));
        }else{
            splits.add(Integer.valueOf(id,16));
        }
        splits.add(Integer.valueOf(cmd,16));
        splits.add(Integer.valueOf(length,16));
        for (String c:datas) {
            splits.add(Integer.valueOf(c,16));
        }
        this.check= Integer.toHexString(Crc8Util.getInstance().compute(splits.toArray(new Integer[splits.size()])));
    }

    public CommandModel(String id, String cmd, Integer data) {
        this.id = id;
        this.cmd = cmd;
        tranceDatas(data);
        // Length is the count of byte pairs written in hex, so 0x1A2 gives datas [01, a2] and
        // length "2".
        this.length=Integer.toHexString(datas.size());
        initCheck();
    }

    public CommandModel(String id, String cmd, Long data) {
        this.id = id;
        this.cmd = cmd;
        tranceDatas(data);
        this.length=Integer.toHexString(datas.size());
        initCheck();
    }

    private void tranceDatas(Integer data){
        tranceDatas(Integer.toHexString(data).toCharArray());
    }

    private void tranceDatas(Long data){
        tranceDatas(Long.toHexString(data).toCharArray());
    }

    /**
     * Splits hex digits into pairs, padding a leading 0 when the count is odd, e.g. "abcd" gives [ab, cd].
     */
    private void tranceDatas(char[] cs){
        datas=new ArrayList<>();
        if (cs.length%2!=0){
            datas.add("0"+cs[0]);
        }
        // Starting at cs.length % 2 skips the digit already padded, which keeps the pairs aligned
        // from the end of the number.
        for (int i = cs.length%2; i < cs.length-1; i+=2) {
            String data=""+cs[i]+cs[i+1];
            datas.add(data);
        }
    }

    public String getCheck() {
        return check;
    }

    public String getCmd() {
        return cmd;
    }

    public List<String> getDatas() {
        return datas;
    }

    public String getId() {
        return id;
    }

    public String getLength() {
        return length;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
