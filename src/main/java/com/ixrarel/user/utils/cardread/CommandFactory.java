/*
 * Builds outgoing command frames as byte arrays. Each builder fills a CommandModel with hex-string
 * fields, and the CommandModel constructor computes the check. getCommand then lays the fields out
 * between mirrored 02 FD and FD 02 markers, parsing every field in base 16 and narrowing it to one
 * byte.
 */
package com.ixrarel.user.utils.cardread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 生成命令的工厂类
 */

public class CommandFactory {

    private CommandFactory() {
    }

    private static CommandFactory instance=new CommandFactory();
    public static CommandFactory getInstance(){
        return instance;
    }

    /**
     * Produces six space-separated two-digit fields. getCurrentTimeCmd splits on those spaces, so
     * this pattern and the length "06" it sends must stay in step.
     */
    public static final SimpleDateFormat FORMAT=new SimpleDateFormat("yy MM dd HH mm ss");

    public static final String HEAD_END_1="02";

    public static final String HEAD_END_2="FD";

    /**
     * Frame order is 02 FD, then id only when it is non-null, then cmd, length, data, check and FD
     * 02. For getPadIdQueryCmd that gives 02 FD 00 07 01 01 check FD 02, nine bytes. A null id
     * drops that byte from the frame, while CommandModel still folds 00 into the check in its
     * place.
     */
    public static byte[] getCommand(CommandModel commandModel) {
        List<Integer> datas=new ArrayList<>();
        datas.add(Integer.valueOf(HEAD_END_1,16));
        datas.add(Integer.valueOf(HEAD_END_2,16));
        if (commandModel.getId()!=null){
            datas.add(Integer.valueOf(commandModel.getId(),16));
        }
        datas.add(Integer.valueOf(commandModel.getCmd(),16));
        datas.add(Integer.valueOf(commandModel.getLength(),16));
        for (String data : commandModel.getDatas()) {
            datas.add(Integer.valueOf(data,16));
        }
        datas.add(Integer.valueOf(commandModel.getCheck(),16));
        datas.add(Integer.valueOf(HEAD_END_2,16));
        datas.add(Integer.valueOf(HEAD_END_1,16));
        // byteValue keeps the low eight bits, so FD (253) is stored as -3, which is the same byte
        // on the wire.
        byte[] values=new byte[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            values[i]=datas.get(i).byteValue();
        }
        return values;
    }

    public static byte[] getCurrentTimeCmd(){
        // These decimal digits are later parsed as hex, so each field goes out as two packed
        // decimal digits: minute 45 becomes byte 0x45.
        String dateTime=FORMAT.format(new Date());
        List<String> datas=new ArrayList<>();
        for (String s:dateTime.split(" ")) {
            datas.add(s);
        }
        return getCommand(new CommandModel(null,"A1","06",datas));
    }


    /**
     * 连接设备后查询设备id命令
     */
    public static byte[] getPadIdQueryCmd() {
        List<String> datas=new ArrayList<>();
        datas.add("01");
        return getCommand(new CommandModel("00","07","01",datas));
    }

    /**
     * 手动环节查询handleId
     */
    public static byte[] getHandleIdQueryCmd() {
        List<String> datas=new ArrayList<>();
        datas.add("01");
        return getCommand(new CommandModel(null,"16","01",datas));
    }

    /**
     * 环节在身上，执行自动查询handleId
     */
    public static byte[] getHandleIdQueryCmdOnPad(){
        List<String> datas=new ArrayList<>();
        datas.add("00");
        return getCommand(new CommandModel("02","16","01",datas));
    }

    /**
     * 查询环节数据发给环节
     */
    public static byte[] getQueryHandleDataCmd(){
        List<String> datas=new ArrayList<>();
        datas.add("00");
        return getCommand(new CommandModel(null,"20","01",datas));
    }



    /**
     * 查询后环节将数据返回命令
     */
    public static byte[] getQueryHandleDataBackCmd(){
        List<String> datas=new ArrayList<>();
        datas.add("01");
        return getCommand(new CommandModel(null,"20","01",datas));
    }

}
