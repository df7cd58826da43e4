/*
 * A lazily created singleton that looks up a device serial on the server and then sends the
 * returned serial to the device over Bluetooth. setContext should be given an Activity, because
 * getDEVICESN casts the stored context to one and uses it for dialogs and file writes.
 * getDEVICESN's callbacks update static state (UserApp.isNew, ManualActivity.Device_Id) and store
 * the serial under "Device_Id". When a serial comes back, it turns twelve hex digits into six
 * bytes, adds a CRC8 and writes the byte frame through BluetoothController. readHandleHomeId
 * writes a fixed frame instead, and both call UUIDConfig.setBloodSugar before writing.
 */
package com.ixrarel.user.utils.lx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.bean.DeviceSnBean;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.bluetooth.callback.BluetoothNotify;
import com.ixrarel.user.bluetooth.callback.BluetoothWrite;
import com.ixrarel.user.bluetooth.config.UUIDConfig;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.Crc8Util;

public class SetDeviceSnUtils {
    Context context;
    private static SetDeviceSnUtils setDeviceSnUtils;

    /**
     * The object is created on the first call and reused afterwards, so the context set through
     * setContext is shared by every caller.
     */
    public static SetDeviceSnUtils getInstance(){
        if (setDeviceSnUtils==null){
            setDeviceSnUtils=new SetDeviceSnUtils();
        }
        return setDeviceSnUtils;
    }

    public void getDEVICESN(String deviceSn, BluetoothWrite.WriteDataBluetooth writeDataBluetooth, BluetoothNotify.NotifyDataBluetooth notifyDataBluetooth){
        HttpConnection.getInstance().Post((Activity) context, NetAdapter.DATA.getDEVICESN(deviceSn), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Error,String Errorcode) {
                // A failed lookup resets isNew and clears Device_Id, so values from an earlier
                // lookup do not carry over.
                UserApp.isNew=false;
                ManualActivity.Device_Id="";
                // A dialog appears only for error code "400", showing the message run through
                // StringUtils.getkg with newlines removed. Other codes are just logged.
                if (Errorcode.equals("400")){
                    String message = StringUtils.getkg(Error).replace("\n","");
                    PopButtonUtils.getInstance().showOneButton(context,message);
                }
                Log.e("蓝牙网络错误",Error+"   "+Errorcode);
            }

            @Override
            public void OnResponse(BaseHttpBean b, String callBack) {
                Log.e("蓝牙设备检测数据",new Gson().toJson(b)+"kk");
                // Converts the untyped response to a typed bean by writing it to JSON and reading
                // it back as DeviceSnBean.
                DeviceSnBean deviceSnBean=new Gson().fromJson(new Gson().toJson(b),DeviceSnBean.class);
                if (deviceSnBean!=null){
                    if (deviceSnBean.getObject()!=null){
                        // newGoods 1 sets isNew to true and any other value sets it to false. If
                        // the object is null, isNew keeps its previous value.
                        if (deviceSnBean.getObject().getNewGoods()==1){
                            //是新的设备
                            UserApp.isNew=true;
                        }else {
                            //不是
                            UserApp.isNew=false;
                        }
                    }
                }
                //将设备id存入本地
                if (deviceSnBean!=null && deviceSnBean.getObject()!=null
                        && !EmptyUtils.isEmpty(deviceSnBean.getObject().getDeviceSn())){
                    ManualActivity.Device_Id=deviceSnBean.getObject().getDeviceSn();
                    FileUtilsLx.writeFileData(context,"Device_Id", deviceSnBean.getObject().getDeviceSn());
                    String readId=deviceSnBean.getObject().getDeviceSn();
                    // The serial must have at least twelve characters, each pair read as hex:
                    // "A1B2C3D4E5F6" gives 161, 178, 195, 212, 229, 246. A shorter string throws
                    // StringIndexOutOfBoundsException, and a non-hex pair throws
                    // NumberFormatException.
                    Integer id1=Integer.parseInt(readId.substring(0,2),16);
                    Integer id2=Integer.parseInt(readId.substring(2,4),16);
                    Integer id3=Integer.parseInt(readId.substring(4,6),16);
                    Integer id4=Integer.parseInt(readId.substring(6,8),16);
                    Integer id5=Integer.parseInt(readId.substring(8,10),16);
                    Integer id6=Integer.parseInt(readId.substring(10,12),16);
                    Log.e("字符串数据",id1+"   "+id2+"  "+id3+"  "+id4+"   "+id5+"   "+id6);
                    // The CRC input is 0x17, 0x06 and the six ID values, the same bytes that sit
                    // between the two leading bytes and the CRC byte in the frame.
                    Integer [] incrypt={Integer.parseInt("17",16),Integer.parseInt("06",16),id1,id2,id3,id4,id5,id6};

                    // byteValue keeps the low 8 bits, so 246 becomes a negative byte with the same
                    // bit pattern. The frame is 13 bytes: two fixed lead bytes, 0x17, 0x06, six
                    // IDs, the CRC, then two fixed trailing bytes.
                    byte[] readHandleHomeId={0x02,(byte) 0xFD,0x17,0x06,id1.byteValue(),id2.byteValue(),id3.byteValue(),id4.byteValue(),id5.byteValue(),id6.byteValue(),
                            (byte) Crc8Util.getInstance().compute(incrypt),(byte) 0xFD,0x02};
                    UUIDConfig.setBloodSugar();

                    BluetoothController.getInstance()
                            .writeCharacteristic(readHandleHomeId, writeDataBluetooth, notifyDataBluetooth,false);
                    Log.e("蓝牙写入数据这了",HexUtil.formatHexString(readHandleHomeId,true)+"  "+Crc8Util.getInstance().compute(incrypt));

                }else {
                    // When the response has no serial, the serial that was sent is stored instead,
                    // and nothing is written over Bluetooth.
                    FileUtilsLx.writeFileData(context,"Device_Id",deviceSn);
                }

                // Reads the stored value back through the application context, so the log shows
                // what was actually saved.
                Log.e("蓝牙血酮数据网络", FileUtilsLx.readFileData(BaseApp.getContextObject(),"Device_Id"));
            }
        });
    }
/**
 * 向设备发送读取Id的指令
 * */
public void readHandleHomeId(BluetoothWrite.WriteDataBluetooth writeData,BluetoothNotify.NotifyDataBluetooth notifyData){
    // A fixed 8-byte frame with nothing computed, sent through the same write path that
    // getDEVICESN uses.
    byte[] readHomeId={0x02, (byte) 0xFD,0x16,0x01,0x00,0x5F,(byte)0xFD,0x02};
    UUIDConfig.setBloodSugar();
    BluetoothController.getInstance().writeCharacteristic(readHomeId,writeData,notifyData,false);
    Log.e("全家版","读取id发送完毕");
}
    /**
     * Replaces any earlier context, so the last caller's context is the one getDEVICESN uses.
     */
    public void setContext(Context context){
        this.context=context;
    }


}
