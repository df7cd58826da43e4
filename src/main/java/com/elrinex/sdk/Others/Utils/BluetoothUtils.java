/*
 * Bluetooth helpers: turning the adapter on or restarting it, choosing reconnection counts by
 * phone model, and calling BluetoothDevice methods by name through reflection for bonding, PIN
 * entry and pairing confirmation. Turning Bluetooth on takes two steps. startActivityBluetooth
 * launches the system enable request with REQUEST_CODE_BLUETOOTH_ON, and the host must pass the
 * request code back to onActivityResult, which posts the adapter's current state on EventBus.
 * createBond, removeBond and cancelBondProcess let reflection failures reach the caller. setPin,
 * cancelPairingUserInput and setPairingConfirmation log them and return false or nothing.
 */
package com.elrinex.sdk.Others.Utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Build;

import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.event.DfthMessageEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class BluetoothUtils {
    private static final String COOLPAD = "Coolpad";
    private static final String LENOVO_PHONE = "Lenovo";
    private static final String HuaWei = "HUAWEI";
    private static final String NOTE2 = "GT-N7100";
    public static final int DEFAULT_SOCKET_COUNT = 2;//底层socket重连次数
    public static final int BLUETOOTH_SOCKET_TIMEOUT = 2 * 1000;//底层超时时间
    public static final int SPCIAL_SOCKET_COUNT = 10;
    /**
     * Evaluated once when the class loads: 10 on models starting with "Lenovo" or "Coolpad",
     * otherwise 2.
     */
    public static int PAIR_ARTER_OVER_COUNT = isDevicePairAfterSpecial() ? SPCIAL_SOCKET_COUNT : DEFAULT_SOCKET_COUNT;//底层socket重连次数
    public static int PAIR_ARTER_COUNT = -1;

    public static void onActivityResult(int requestCode) {
        // The result code is ignored. The event carries whatever isEnabled reports now, so a
        // refused request posts false.
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            DfthMessageEvent mBlueOpenEvent = DfthMessageEvent.create("settings_open_blue", BluetoothAdapter.getDefaultAdapter().isEnabled());
            EventBus.getDefault().post(mBlueOpenEvent);
        }
    }

    //重启适配器
    public static void restartAdapter() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        // Enabling is requested only after the adapter reports it is off, polling every 10 ms,
        // because disable is asynchronous.
        if (mAdapter.isEnabled()) {
            // If disable returns false, there is no wait and enable is called on the still-enabled
            // adapter. The loop blocks the calling thread until the adapter reports off.
            if (mAdapter.disable()) {
                while (mAdapter.getState() != BluetoothAdapter.STATE_OFF) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Logger.e(e, null);
                        // Restoring the interrupt flag lets callers see the interrupt; the wait
                        // ends early and enable is still requested.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        mAdapter.enable();
    }

    /**
     * 是否为配对后需要更多重连次数的机型
     *
     * @return
     */
    public static boolean isDevicePairAfterSpecial() {
        String mobile = Build.MODEL;
        // Case-sensitive prefix match, unlike SupportedDevice.isNeedRestartBluetoothAdapter, which
        // finds "lenovo" anywhere in the model in any case.
        if (mobile.startsWith(LENOVO_PHONE) || mobile.startsWith(COOLPAD)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true on every model.
     */
    public static boolean isDeviceReadSpecial() {

        boolean need = true;
        String mobile = Build.MODEL;
        if (mobile.startsWith(LENOVO_PHONE)) {

        }

        return need;
    }

    public static void startActivityBluetooth(Activity activity) {
        Intent enableBtIntent = new Intent();
        enableBtIntent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_CODE_BLUETOOTH_ON);

    }

    public static final int REQUEST_CODE_BLUETOOTH_ON = 201;

    /**
     * 判断是否HMSoft模块mac地址
     *
     * @param mac 
     * @return true mac地址以00:0E:0E开头
     */
    public static boolean isHmSoftMac(String mac) {
        // A null address gives false. The prefix has no trailing colon, and it is the prefix
        // SupportedDevice.filter produces from 00:0E:0B addresses.
        return mac != null && mac.startsWith(HMSOFT_EDR_START);
    }

    private static final String HMSOFT_EDR_START = "00:0E:0E";

    /**
     * 判断是否安全方式连接
     *
     * @param name 蓝牙名字
     * @return true 安全连接 false 非安全连接
     */
    public static boolean isSecureConnect(String name) {
        boolean isSecureConnect = true;
        // Exact, case-sensitive comparison; any other name, "hmsoft" included, counts as secure.
        // The name must be non-null.
        if (name.equals("HMSoft")) {
            isSecureConnect = false;
        }

        return isSecureConnect;
    }

    /**
     * 关闭所有socket
     */
    public static void closeAllSocket(BluetoothDevice bluetoothDevice) {
        BluetoothSocket sock = null;
        // Each of the 30 passes creates a new RFCOMM socket on channel 1 through the reflective
        // createRfcommSocket(int) and closes it at once. A failed pass is logged and the next pass
        // still runs.
        for (int i = 0; i < 30; i++) {
            try {
                Method m = bluetoothDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                sock = (BluetoothSocket) m.invoke(bluetoothDevice, Integer.valueOf(1));
                sock.close();
            } catch (Exception e) {
                Logger.e(e, null);
            }
        }
    }

    /**
     * 判断是否特殊机型需要配对冲刷
     *
     * @return
     */
    public static boolean isDevicePairSpecial() {
        // Returns false on every model.
        boolean isSpecial = false;
        return isSpecial;
    }

    /**
     * 创建蓝牙绑定关系
     *
     * @param btClass
     * @param btDevice
     * @return  true 绑定成功
     */
    static public boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        // getMethod finds public methods, inherited ones included. A missing method reaches the
        // caller as NoSuchMethodException, and an exception thrown inside the call reaches it
        // wrapped in InvocationTargetException.
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        Logger.n("create bond return : " + returnValue);
        return returnValue.booleanValue();
    }

     /**
     * 清除蓝牙绑定关系
     *
     * @param btClass
     * @param btDevice
     * @return  true 绑定清除成功
     */
    static public boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        // Same lookup and failure behaviour as createBond, without logging the result.
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    static public boolean setPin(Class<?> btClass, BluetoothDevice btDevice,String str){
        boolean pinSet=false;
        try {
            // getDeclaredMethod only finds setPin declared on btClass itself, not an inherited
            // one. The result is true only when the call returns true.
            Method setPinMethod= btClass.getDeclaredMethod("setPin",byte[].class);
            // getBytes uses the platform default charset. A null str fails here, lands in the
            // generic catch and gives false.
            Boolean returnValue=(Boolean) setPinMethod.invoke(btDevice,str.getBytes());
            pinSet = Boolean.TRUE.equals(returnValue);
        } catch (SecurityException e) {
            Logger.e(e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.e(e.getMessage());
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return pinSet;
    }

    static public boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice btDevice)
    {
        Boolean returnValue = false;
        try {
            // Any failure, a missing method included, is logged and leaves the result false.
            Method createBondMethod= btClass.getMethod("cancelPairingUserInput");
            returnValue = (Boolean) createBondMethod.invoke(btDevice);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return returnValue;
    }

    /**
     * 取消绑定过程
     *
     * @param btClass
     * @param btDevice
     * @return boolean
     * @throws Exception
     */
    static public boolean cancelBondProcess(Class<?> btClass, BluetoothDevice btDevice)
            throws Exception
    {
        Method createBondMethod= btClass.getMethod("cancelBondProcess");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();

    }

    /**
     * 设置配对确认
     *
     * @param btClass
     * @param device
     * @param ifConfirm
     */
    static public void setPairingConfirmation(Class<?> btClass, BluetoothDevice device, boolean ifConfirm)
    {
        try {
            // Like setPin, this uses getDeclaredMethod, so the method must be declared on btClass
            // itself. Failures are only logged, and the caller cannot tell whether the
            // confirmation was sent.
            Method setPairingConfirmation = btClass.getDeclaredMethod("setPairingConfirmation", boolean.class);
            setPairingConfirmation.invoke(device, ifConfirm);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
    /**
     * 打印类的所有方法名和常量名
     */
    public static void printAllInform(Class<?> clsShow) {
        try {
            // 取得所有方法
            Method[] hideMethod = clsShow.getMethods();
            int i = 0;
            for (; i < hideMethod.length; i++) {
                Logger.n("method name", hideMethod[i].getName() + ";and the i is:" + i);
            } // 取得所有常量
            Field[] allFields = clsShow.getFields();
            for (i = 0; i < allFields.length; i++) {
                Logger.n("Field name", allFields[i].getName());
            }
        } catch (SecurityException e) {
            Logger.e(e, null);
        } catch (IllegalArgumentException e) {
            Logger.e(e, null);
        } catch (Exception e) {
            Logger.e(e, null);
        }
    }
}
