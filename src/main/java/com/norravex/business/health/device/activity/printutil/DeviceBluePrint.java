/*
 * Prints a receipt on a Bluetooth printer through one shared instance. Each init overload stores
 * the activity, printer name and print data, then calls start, which either scans or connects.
 * When a scan stops, a single device connects directly, several bring up a choice dialog, and none
 * reports failure. Connecting runs on a new thread through a controller picked by printer name,
 * and on success the built print bytes are written to the socket. The chosen device is kept
 * between prints until a connect error or stop clears it.
 */
package com.norravex.business.health.device.activity.printutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;
import android.util.Log;

import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.bluetooth.callback.SppBluetoothGattCallback;
import com.norravex.bluetooth.connect.SppBluetoothDeviceController;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.DeviceNameConstant;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.PrinterCmdUtils;
import com.norravex.uitls.ProgressDialogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DeviceBluePrint {
    private static DeviceBluePrint instance = new DeviceBluePrint();
    private SppBluetoothDeviceController mController;
    protected BluetoothDevice mBtDevice;
    private String mName;
    /**
     * Devices found in the current scan, unique by address; emptied at the end of each scan.
     */
    private List<BluetoothDevice> mScanDeviceList = new ArrayList<>();
    BluePrintEntity mBluePrintEntity;
    /**
     * Print type passed to the data maker; starts at 0, and the overload without a type keeps the
     * value from the previous call.
     */
    private int mType = 0;
    private Activity mContext;

    private void DeviceBluePrint() {
    }

    public static DeviceBluePrint getInstance() {
        return instance;
    }

    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.BLUEPRINT) {

        // A device already listed with the same address is ignored, so repeated advertisements add
        // it only once.
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            for (BluetoothDevice device : mScanDeviceList) {
                if (device.getAddress().equals(bluetoothDevice.getAddress())) {
                    return;
                }
            }
            mScanDeviceList.add(bluetoothDevice);
        }

        // With no device found and no listener set, nothing is reported. The list is emptied in
        // every case so the next scan starts fresh.
        @Override
        public void onSanStop() {
            ProgressDialogUtil.closeProgressDialog();
            if (mScanDeviceList.size() > 1) {
                showSelectDialog();
            } else if (mScanDeviceList.size() == 1) {
                mBtDevice = mScanDeviceList.get(0);
                start();
            } else if (listener != null) {
                listener.onFailure("未找到打印机");
            }
            mScanDeviceList.clear();
        }
    };

    private SppBluetoothGattCallback mConnectCallback =new SppBluetoothGattCallback() {
        /**
         * 生成要发送给打印机的打印数据
         */
        private byte[] clientPaper() {
            // Builds the print bytes from the stored entity and type at 58 characters per line;
            // any exception is logged and null is returned.
            try {
                PrintOrderDataMaker dataMaker = new PrintOrderDataMaker(mContext, 0, 255);
                ArrayList<byte[]> lst = (ArrayList<byte[]>) dataMaker.getPrintData(58, mBluePrintEntity, mType);
                return PrinterCmdUtils.byteMerger(lst);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("err", e.getMessage());
            }
            return null;
        }

        // Clearing the device makes the next start scan again instead of retrying this printer.
        @Override
        public void onConnectError(String s) {
            if (listener != null) {
                listener.onFailure("打印机连接失败");
            }
            mBtDevice = null;
        }

        // If building the data failed, write is given null and throws, so the catch reports a
        // print failure. mBtDevice stays set, so the next start reuses this printer without
        // scanning.
        @Override
        public void onConnectSuccess(BluetoothSocket socket) {
            OutputStream os = null;
            try {
                os = socket.getOutputStream();
                os.write(clientPaper());
                os.flush();
                if (listener != null) {
                    listener.onSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure("打印失败");
                }
            }
        }

        @Override
        public void onDisconnect() {

        }
    };


    /**
     * Shows each device by its name, or by its address when the name is empty. Picking one closes
     * the dialog and connects to it.
     */
    private void showSelectDialog() {
        // 扫描列表在弹窗后会被清空，这里保留一份副本供选择使用
        List<BluetoothDevice> devices = new ArrayList<>(mScanDeviceList);
        String[] strings = new String[devices.size()];
        for (int i = 0; i < strings.length; i++) {
            BluetoothDevice device = devices.get(i);
            strings[i] = TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setSingleChoiceItems(strings, -1, (dialog, which) -> {
            dialog.dismiss();
            mBtDevice = devices.get(which);
            start();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * With no device chosen it starts a scan whose stop callback comes back here. With a device it
     * stops scanning and connects on a new thread, off the calling thread.
     */
    private void start() {
        if (mBtDevice == null) {
            FastBluetooth.getFastBluetooth().startLeScan(mContext, scanCallback);
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
            // The controller is chosen from the printer name on every connect, so a later init
            // with another name uses another controller.
            mController = DeviceConfig.selectBluePrint(mName);
            mController.setDevice(mBtDevice);
            new Thread(() -> {
                mController.connect(mBtDevice, mConnectCallback, true);
            }).start();
        }
    }

    /**
     * Overloads without a listener keep whatever listener an earlier call set.
     */
    public void init(Activity context, String name, int type, BluePrintEntity bluePrintEntity) {
        this.mContext = context;
        this.mName = name;
        this.mType = type;
        this.mBluePrintEntity = bluePrintEntity;
        start();
    }

    /**
     * Stops any scan and forgets the chosen printer, so the next init scans again; a connection
     * already under way is not touched here.
     */
    public void stop() {
        FastBluetooth.getFastBluetooth().stopScan();
        if (mBtDevice != null) {
            mBtDevice = null;
        }
    }


    /**
     * Leaves mType as an earlier call set it.
     */
    public void init(Activity context, String name, BluePrintEntity bluePrintEntity) {
        this.mContext = context;
        this.mName = name;
        this.mBluePrintEntity = bluePrintEntity;
        start();
    }

    public interface PrintListener {
        /**
         * Success shows a print-complete toast, failure shows the printer's message; both close
         * the progress dialog.
         */
        PrintListener SHOW_RESULT = new PrintListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showMessage("打印完成");
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }
        };

        void onSuccess();

        void onFailure(String msg);
    }

    /**
     * Receives print results; only the five-argument init replaces it.
     */
    private PrintListener listener;

    public void init(Activity context, String name, int type, BluePrintEntity bluePrintEntity, PrintListener listener) {
        this.mContext = context;
        this.mName = name;
        this.mType = type;
        this.mBluePrintEntity = bluePrintEntity;
        this.listener = listener;
        start();
    }

}
