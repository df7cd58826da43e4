/*
 * Turns an object's annotated methods into ready-made Bluetooth callback objects.
 * getCreateInvokers reflects over the object's declared methods and files each annotated one under
 * its annotation class as an InjectInvoker. It then builds five adapters (BLE scan, classic scan,
 * BLE GATT, SPP connection and task), whose overridden methods look up that table and pass each
 * event on with its arguments. The resulting map from adapter class to adapter is cached per
 * object class in a static map reached through the singleton, and it is rebuilt on every call.
 * getCallBack picks one adapter out of a fresh build.
 */
package com.norravex.bluetooth.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;

import com.norravex.bluetooth.InjectBluetoothScanEntity;
import com.norravex.bluetooth.InjectInvoker;
import com.norravex.bluetooth.annotation.InBluetoothState;
import com.norravex.bluetooth.annotation.InCharacteristicChanged;
import com.norravex.bluetooth.annotation.InCharacteristicNotificationError;
import com.norravex.bluetooth.annotation.InCharacteristicNotificationSuccess;
import com.norravex.bluetooth.annotation.InCharacteristicRead;
import com.norravex.bluetooth.annotation.InCharacteristicWrite;
import com.norravex.bluetooth.annotation.InCharacteristicWriteError;
import com.norravex.bluetooth.annotation.InCharacteristicWriteTimeout;
import com.norravex.bluetooth.annotation.InConnectError;
import com.norravex.bluetooth.annotation.InConnectSuccess;
import com.norravex.bluetooth.annotation.InConnectTimeout;
import com.norravex.bluetooth.annotation.InConnecting;
import com.norravex.bluetooth.annotation.InConnection;
import com.norravex.bluetooth.annotation.InCreateServiceError;
import com.norravex.bluetooth.annotation.InCreateServiceSuccess;
import com.norravex.bluetooth.annotation.InDescriptorRead;
import com.norravex.bluetooth.annotation.InDescriptorWrite;
import com.norravex.bluetooth.annotation.InDescriptorWriteError;
import com.norravex.bluetooth.annotation.InDescriptorWriteTimeout;
import com.norravex.bluetooth.annotation.InDisconnect;
import com.norravex.bluetooth.annotation.InGetCharacteristicDiscoveredList;
import com.norravex.bluetooth.annotation.InGetDescriptorDiscoveredList;
import com.norravex.bluetooth.annotation.InGetServiceDiscoveredList;
import com.norravex.bluetooth.annotation.InRssi;
import com.norravex.bluetooth.annotation.InScan;
import com.norravex.bluetooth.annotation.InScanBound;
import com.norravex.bluetooth.annotation.InScanDenied;
import com.norravex.bluetooth.annotation.InScanError;
import com.norravex.bluetooth.annotation.InScanNeverAskAgain;
import com.norravex.bluetooth.annotation.InScanStart;
import com.norravex.bluetooth.annotation.InScanStop;
import com.norravex.bluetooth.annotation.InServicesDiscoveredError;
import com.norravex.bluetooth.annotation.InServicesDiscoveredSuccess;
import com.norravex.bluetooth.annotation.InServicesDiscoveredTimeout;
import com.norravex.bluetooth.annotation.InTaskError;
import com.norravex.bluetooth.annotation.InTaskFinish;
import com.norravex.bluetooth.annotation.InTaskSuccess;
import com.norravex.bluetooth.annotation.InTaskVerifyError;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.bluetooth.callback.LiteBluetoothTaskCallback;
import com.norravex.bluetooth.callback.SppBluetoothGattCallback;
import com.norravex.bluetooth.callback.SppBluetoothScanCallback;
import com.norravex.bluetooth.task.BluetoothParam;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared instance. Callers reach it through getController, then build adapters for an
 * object with getCreateInvokers or getCallBack.
 */
public class BluetoothInjectController {

    /**
     * Keyed by the runtime class of the registered object, not by the object itself. Two instances
     * of the same class therefore share one slot, and the later call to getCreateInvokers
     * overwrites the earlier one's adapters. The field is static but assigned in the private
     * constructor, so it stays null until getController first runs; the instance methods that use
     * it can only be reached through that instance.
     */
    private static Map<Class<?>, HashMap<Class<?>, Object>> all_callback;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, when LazyHolder is first
     * loaded by this call, and class loading makes that creation thread safe. Every later call
     * returns the same object.
     */
    public static BluetoothInjectController getController() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final BluetoothInjectController INSTANCE = new BluetoothInjectController();
    }

    /**
     * Runs once, when LazyHolder loads, and sets the shared cache to an empty map.
     */
    private BluetoothInjectController() {
        all_callback = new HashMap<>();
    }

    /**
     * Builds the BLE GATT adapter. Every override follows one pattern: fetch the invoker
     * registered for its annotation and, if there is one, invoke it with the event's arguments
     * unchanged. If the object declared no such method, the event is dropped without error. The
     * lookup happens at event time against the methods map captured here, which nothing modifies
     * after getCreateInvokers finishes filling it.
     */
    private LiteBluetoothGattCallback getLiteGattCallback(HashMap<Class<?>, InjectInvoker> methods) {
        LiteBluetoothGattCallback gattCallback = new LiteBluetoothGattCallback() {
            @Override
            public void connection(BluetoothGatt gatt) {
                // Passes the BluetoothGatt itself to the handler; the other GATT events hand over
                // only lists, bytes, strings or nothing.
                if (methods.get(InConnection.class) != null) {
                    methods.get(InConnection.class).invoke(gatt);
                }
            }

            @Override
            public void getCharacteristicDiscoveredList(List<BluetoothGattCharacteristic> list) {
                if (methods.get(InGetCharacteristicDiscoveredList.class) != null) {
                    methods.get(InGetCharacteristicDiscoveredList.class).invoke(list);
                }
            }

            @Override
            public void getDescriptorDiscoveredList(List<BluetoothGattDescriptor> list) {
                if (methods.get(InGetDescriptorDiscoveredList.class) != null) {
                    methods.get(InGetDescriptorDiscoveredList.class).invoke(list);
                }
            }

            @Override
            public void getServicesDiscoveredList(List<BluetoothGattService> list) {
                if (methods.get(InGetServiceDiscoveredList.class) != null) {
                    methods.get(InGetServiceDiscoveredList.class).invoke(list);
                }
            }

            // Two arguments, uuid then data, so the annotated method is expected to take them in
            // that order; what happens on a mismatch is up to InjectInvoker.
            @Override
            public void onCharacteristicChanged(String uuid, byte[] data) {
                if (methods.get(InCharacteristicChanged.class) != null) {
                    methods.get(InCharacteristicChanged.class).invoke(uuid, data);
                }
            }

            @Override
            public void onCharacteristicNotificationError() {
                if (methods.get(InCharacteristicNotificationError.class) != null) {
                    methods.get(InCharacteristicNotificationError.class).invoke();
                }
            }

            @Override
            public void onCharacteristicNotificationSuccess() {
                if (methods.get(InCharacteristicNotificationSuccess.class) != null) {
                    methods.get(InCharacteristicNotificationSuccess.class).invoke();
                }
            }

            // InCharacteristicRead is also looked up by the SPP adapter's onRead, so one annotated
            // method receives reads from both transports.
            @Override
            public void onCharacteristicRead(byte[] b) {
                if (methods.get(InCharacteristicRead.class) != null) {
                    methods.get(InCharacteristicRead.class).invoke(b);
                }
            }

            // The same InCharacteristicWrite handler is also fired by the SPP adapter's onWrite.
            @Override
            public void onCharacteristicWrite(byte[] b) {
                if (methods.get(InCharacteristicWrite.class) != null) {
                    methods.get(InCharacteristicWrite.class).invoke(b);
                }
            }

            // The first argument here is a uuid, while the SPP adapter fires the same
            // InCharacteristicWriteError handler with a message in that position.
            @Override
            public void onCharacteristicWriteError(String uuid, byte[] data) {
                if (methods.get(InCharacteristicWriteError.class) != null) {
                    methods.get(InCharacteristicWriteError.class).invoke(uuid, data);
                }
            }

            @Override
            public void onCharacteristicWriteTimeout(byte[] data) {
                if (methods.get(InCharacteristicWriteTimeout.class) != null) {
                    methods.get(InCharacteristicWriteTimeout.class).invoke(data);
                }
            }

            // InConnectError is shared with the SPP adapter, which also passes a single message
            // string.
            @Override
            public void onConnectError(String message) {
                if (methods.get(InConnectError.class) != null) {
                    methods.get(InConnectError.class).invoke(message);
                }
            }

            @Override
            public void onConnectSuccess() {
                if (methods.get(InConnectSuccess.class) != null) {
                    methods.get(InConnectSuccess.class).invoke();
                }
            }

            @Override
            public void onConnectTimeout() {
                if (methods.get(InConnectTimeout.class) != null) {
                    methods.get(InConnectTimeout.class).invoke();
                }
            }

            @Override
            public void onConnecting() {
                if (methods.get(InConnecting.class) != null) {
                    methods.get(InConnecting.class).invoke();
                }
            }

            @Override
            public void onDescriptorRead(byte[] data) {
                if (methods.get(InDescriptorRead.class) != null) {
                    methods.get(InDescriptorRead.class).invoke(data);
                }
            }

            @Override
            public void onDescriptorWrite(byte[] data) {
                if (methods.get(InDescriptorWrite.class) != null) {
                    methods.get(InDescriptorWrite.class).invoke(data);
                }
            }

            @Override
            public void onDescriptorWriteError(String message, byte[] data) {
                if (methods.get(InDescriptorWriteError.class) != null) {
                    methods.get(InDescriptorWriteError.class).invoke(message, data);
                }
            }

            @Override
            public void onDescriptorWriteTimeout(byte[] data) {
                if (methods.get(InDescriptorWriteTimeout.class) != null) {
                    methods.get(InDescriptorWriteTimeout.class).invoke(data);
                }
            }

            // InDisconnect is shared with the SPP adapter's onDisconnect, so one handler hears
            // disconnects from either transport.
            @Override
            public void onDisconnect() {
                if (methods.get(InDisconnect.class) != null) {
                    methods.get(InDisconnect.class).invoke();
                }
            }

            // Reported under InRssi, which takes the single int reading.
            @Override
            public void onReadRemoteRssi(int rssi) {
                if (methods.get(InRssi.class) != null) {
                    methods.get(InRssi.class).invoke(rssi);
                }
            }

            // Success, error and timeout of service discovery each have their own annotation; only
            // the error carries a message.
            @Override
            public void onServicesDiscoverTimeout() {
                if (methods.get(InServicesDiscoveredTimeout.class) != null) {
                    methods.get(InServicesDiscoveredTimeout.class).invoke();
                }
            }

            @Override
            public void onServicesDiscoveredError(String message) {
                if (methods.get(InServicesDiscoveredError.class) != null) {
                    methods.get(InServicesDiscoveredError.class).invoke(message);
                }
            }

            @Override
            public void onServicesDiscoveredSuccess() {
                if (methods.get(InServicesDiscoveredSuccess.class) != null) {
                    methods.get(InServicesDiscoveredSuccess.class).invoke();
                }
            }
        };
        return gattCallback;
    }

    /**
     * Builds the BLE scan adapter. Unlike the GATT adapter, it is also configured: its filter and
     * timing fields come from the InScan annotation held by the scan entity.
     */
    private LiteBluetoothScanCallback getLiteScanCallback(HashMap<Class<?>, InjectInvoker> methods) {
        LiteBluetoothScanCallback bluetoothScanCallback;
        bluetoothScanCallback = new LiteBluetoothScanCallback() {

            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (methods.get(InScan.class) != null) {
                    methods.get(InScan.class).invoke(device, rssi, scanRecord);
                }
            }

            @Override
            public void onPermissionsDenied() {
                if (methods.get(InScanDenied.class) != null) {
                    methods.get(InScanDenied.class).invoke();
                }
            }

            @Override
            public void onPermissionsNeverAskAgain() {
                if (methods.get(InScanNeverAskAgain.class) != null) {
                    methods.get(InScanNeverAskAgain.class).invoke();
                }
            }

            @Override
            public void onSanStop() {
                if (methods.get(InScanStop.class) != null) {
                    methods.get(InScanStop.class).invoke();
                }
            }

            @Override
            public void onScanError(String message) {
                if (methods.get(InScanError.class) != null) {
                    methods.get(InScanError.class).invoke(message);
                }
            }

            @Override
            public void onScanStart() {
                if (methods.get(InScanStart.class) != null) {
                    methods.get(InScanStart.class).invoke();
                }
            }

        };
        // Without an InScan method, nothing below runs and the adapter keeps whatever default
        // filter and timing values its fields start with.
        if (methods.get(InScan.class) != null) {
            // The cast holds because getCreateInvokers stores an InjectBluetoothScanEntity, not a
            // plain InjectInvoker, under InScan, and does so only for that key.
            InjectBluetoothScanEntity scanEntity = (InjectBluetoothScanEntity) methods.get(InScan.class);
            // Settings are read once, when the adapter is built, not on each scan event. The field
            // is named uuid but receives the getUuids result.
            bluetoothScanCallback.uuid = scanEntity.getUuids();
            bluetoothScanCallback.mac = scanEntity.getMac();
            bluetoothScanCallback.names = scanEntity.getNames();
            bluetoothScanCallback.timeout = scanEntity.getTimeout();
            bluetoothScanCallback.timeoutEnable = scanEntity.getTimeoutEnable();
            bluetoothScanCallback.spaceScanTime = scanEntity.getSpaceScanTime();
            bluetoothScanCallback.spaceScanEnable = scanEntity.getSpaceScanEnable();
        }
        return bluetoothScanCallback;
    }

    /**
     * Builds the SPP (classic socket) connection adapter from the same handler table. It reuses
     * the GATT annotations for connect, disconnect, read, write and write error, so an object
     * registered once serves either transport.
     */
    private static SppBluetoothGattCallback getSppCallback(HashMap<Class<?>, InjectInvoker> methods) {
        SppBluetoothGattCallback bluetoothGattCallback = new SppBluetoothGattCallback() {
            @Override
            public void onConnectError(String message) {
                if (methods.get(InConnectError.class) != null) {
                    methods.get(InConnectError.class).invoke(message);
                }
            }

            // The socket argument is not passed on; the InConnectSuccess handler is called with no
            // arguments, as in the BLE onConnectSuccess.
            @Override
            public void onConnectSuccess(BluetoothSocket bluetoothSocket) {
                if (methods.get(InConnectSuccess.class) != null) {
                    methods.get(InConnectSuccess.class).invoke();
                }
            }

            @Override
            public void onCreateServiceError(String message) {
                if (methods.get(InCreateServiceError.class) != null) {
                    methods.get(InCreateServiceError.class).invoke(message);
                }
            }

            @Override
            public void onCreateServiceSuccess() {
                if (methods.get(InCreateServiceSuccess.class) != null) {
                    methods.get(InCreateServiceSuccess.class).invoke();
                }
            }

            @Override
            public void onDisconnect() {
                if (methods.get(InDisconnect.class) != null) {
                    methods.get(InDisconnect.class).invoke();
                }
            }

            // Incoming socket data goes to the InCharacteristicRead handler, the same one the BLE
            // adapter's onCharacteristicRead uses.
            @Override
            public void onRead(byte[] data) {
                if (methods.get(InCharacteristicRead.class) != null) {
                    methods.get(InCharacteristicRead.class).invoke(data);
                }
            }

            @Override
            public void onWrite(byte[] data) {
                if (methods.get(InCharacteristicWrite.class) != null) {
                    methods.get(InCharacteristicWrite.class).invoke(data);
                }
            }

            // Arguments go out as message then data; the BLE adapter calls this same handler with
            // a uuid in the first position.
            @Override
            public void onWriteError(String message, byte[] data) {
                if (methods.get(InCharacteristicWriteError.class) != null) {
                    methods.get(InCharacteristicWriteError.class).invoke(message, data);
                }
            }

        };
        return bluetoothGattCallback;
    }

    /**
     * Builds the classic scan adapter. It shares InScanStart, InScanStop, InScanError and the two
     * permission handlers with the BLE scan adapter, and adds InScanBound.
     */
    private SppBluetoothScanCallback getSppScanCallback(HashMap<Class<?>, InjectInvoker> methods) {
        SppBluetoothScanCallback bluetoothScanCallback = new SppBluetoothScanCallback() {
            @Override
            public void onPermissionsDenied() {
                if (methods.get(InScanDenied.class) != null) {
                    methods.get(InScanDenied.class).invoke();
                }
            }

            @Override
            public void onPermissionsNeverAskAgain() {
                if (methods.get(InScanNeverAskAgain.class) != null) {
                    methods.get(InScanNeverAskAgain.class).invoke();
                }
            }

            @Override
            public void onSanStop() {
                if (methods.get(InScanStop.class) != null) {
                    methods.get(InScanStop.class).invoke();
                }
            }

            @Override
            public void onScan(BluetoothDevice device) {
                if (methods.get(InScan.class) != null) {
                    methods.get(InScan.class).invoke(device);
                }
            }

            // InScanBound is the only scan event here with no counterpart in the BLE scan adapter.
            @Override
            public void onScanBound(BluetoothDevice device) {
                if (methods.get(InScanBound.class) != null) {
                    methods.get(InScanBound.class).invoke(device);
                }
            }

            @Override
            public void onScanError(String message) {
                if (methods.get(InScanError.class) != null) {
                    methods.get(InScanError.class).invoke(message);
                }
            }

            @Override
            public void onScanStart() {
                if (methods.get(InScanStart.class) != null) {
                    methods.get(InScanStart.class).invoke();
                }
            }

        };
        // Copies the same settings as the BLE scan adapter except the UUID list, which this
        // adapter is not given.
        if (methods.get(InScan.class) != null) {
            InjectBluetoothScanEntity scanEntity = (InjectBluetoothScanEntity) methods.get(InScan.class);
            bluetoothScanCallback.mac = scanEntity.getMac();
            bluetoothScanCallback.names = scanEntity.getNames();
            bluetoothScanCallback.timeout = scanEntity.getTimeout();
            bluetoothScanCallback.timeoutEnable = scanEntity.getTimeoutEnable();
            bluetoothScanCallback.spaceScanTime = scanEntity.getSpaceScanTime();
            bluetoothScanCallback.spaceScanEnable = scanEntity.getSpaceScanEnable();
        }

        return bluetoothScanCallback;
    }

    /**
     * Task adapter: success, error and verify error pass the BluetoothParam through, and finish
     * passes nothing.
     */
    private static LiteBluetoothTaskCallback getTaskCallback(HashMap<Class<?>, InjectInvoker> methods) {
        return new LiteBluetoothTaskCallback() {
            @Override
            public void taskError(BluetoothParam param) {
                // As in the other adapters, a missing handler means the task event is silently
                // ignored.
                if (methods.get(InTaskError.class) != null) {
                    methods.get(InTaskError.class).invoke(param);
                }
            }

            @Override
            public void taskFinish() {
                if (methods.get(InTaskFinish.class) != null) {
                    methods.get(InTaskFinish.class).invoke();
                }
            }

            @Override
            public void taskSuccess(BluetoothParam param) {
                if (methods.get(InTaskSuccess.class) != null) {
                    methods.get(InTaskSuccess.class).invoke(param);
                }
            }

            @Override
            public void taskVerifyError(BluetoothParam param) {
                if (methods.get(InTaskVerifyError.class) != null) {
                    methods.get(InTaskVerifyError.class).invoke(param);
                }
            }
        };
    }

    /**
     * Builds a whole new set of adapters through getCreateInvokers and returns the one stored
     * under keyClass; the other four stay only in the cache. keyClass must be one of the five
     * adapter classes put in the map, otherwise the result is null. The cast is unchecked, so a
     * mismatched T fails only where the caller uses the value. Each call replaces the cached set
     * for the object's class, so two calls for two adapter types return adapters from two separate
     * builds.
     */
    @SuppressWarnings("unchecked")
    public <T> T getCallBack(Object instanse, Class<T> keyClass) {
        return (T) getCreateInvokers(instanse).get(keyClass);
    }

    /**
     * Reflects over instanse and returns a map from adapter class to adapter for all five adapter
     * types. A null instanse throws a NullPointerException at getClass.
     */
    public HashMap<Class<?>, Object> getCreateInvokers(Object instanse) {
        // Any cached set for this class is discarded rather than reused. The map is always
        // rebuilt, and this lookup only leads to removing the old entry, which the put at the end
        // would replace anyway.
        HashMap<Class<?>, Object> callbacklist = all_callback.get(instanse.getClass());
        if (callbacklist != null) {
            all_callback.remove(instanse.getClass());
        }
        callbacklist = new HashMap<>();

        // One invoker per annotation type. When two declared methods carry the same annotation,
        // the one visited last wins; getDeclaredMethods returns methods in no particular order, so
        // which one that is remains unspecified.
        HashMap<Class<?>, InjectInvoker> methods = new HashMap<>();
        // getDeclaredMethods covers the public and non-public methods of this exact class but not
        // inherited ones, so handlers declared only on a superclass are not found.
        for (Method method : instanse.getClass().getDeclaredMethods()) {
            // The checks run in a fixed order and most end with continue, so a method carrying
            // several annotations is filed only under the first one checked. For example, a method
            // with both InScanStart and InScanStop is registered for InScanStart alone.
            InScanStart scanStart = method.getAnnotation(InScanStart.class);
            if (scanStart != null) {
                methods.put(InScanStart.class, new InjectInvoker(instanse, method));
                continue;
            }
            InScan scan = method.getAnnotation(InScan.class);
            if (scan != null) {
                // InScan gets an InjectBluetoothScanEntity, which also keeps the annotation so the
                // two scan adapters can read its filter and timing settings.
                methods.put(InScan.class, new InjectBluetoothScanEntity(instanse, method, scan));
                continue;
            }
            InScanStop scanStop = method.getAnnotation(InScanStop.class);
            if (scanStop != null) {
                methods.put(InScanStop.class, new InjectInvoker(instanse, method));
                continue;
            }
            InScanError scanError = method.getAnnotation(InScanError.class);
            if (scanError != null) {
                methods.put(InScanError.class, new InjectInvoker(instanse, method));
                continue;
            }
            InScanDenied scanDenied = method.getAnnotation(InScanDenied.class);
            if (scanDenied != null) {
                methods.put(InScanDenied.class, new InjectInvoker(instanse, method));
                continue;
            }
            InScanNeverAskAgain scanNeverAskAgain = method.getAnnotation(InScanNeverAskAgain.class);
            if (scanNeverAskAgain != null) {
                methods.put(InScanNeverAskAgain.class, new InjectInvoker(instanse, method));
                continue;
            }
            // Connection annotations come after the scan ones, so a method marked both InScanStop
            // and InDisconnect is filed only as InScanStop.
            InDisconnect disconnect = method.getAnnotation(InDisconnect.class);
            if (disconnect != null) {
                methods.put(InDisconnect.class, new InjectInvoker(instanse, method));
                continue;
            }
            InConnectSuccess connectSuccess = method.getAnnotation(InConnectSuccess.class);
            if (connectSuccess != null) {
                methods.put(InConnectSuccess.class, new InjectInvoker(instanse, method));
                continue;
            }
            InConnecting connectting = method.getAnnotation(InConnecting.class);
            if (connectting != null) {
                methods.put(InConnecting.class, new InjectInvoker(instanse, method));
                continue;
            }
            InConnectError connectError = method.getAnnotation(InConnectError.class);
            if (connectError != null) {
                methods.put(InConnectError.class, new InjectInvoker(instanse, method));
                continue;
            }
            InConnectTimeout connectTimeout = method.getAnnotation(InConnectTimeout.class);
            if (connectTimeout != null) {
                methods.put(InConnectTimeout.class, new InjectInvoker(instanse, method));
                continue;
            }
            InServicesDiscoveredSuccess serviceSuccess = method.getAnnotation(InServicesDiscoveredSuccess.class);
            if (serviceSuccess != null) {
                methods.put(InServicesDiscoveredSuccess.class, new InjectInvoker(instanse, method));
                continue;
            }
            InServicesDiscoveredError serviceError = method.getAnnotation(InServicesDiscoveredError.class);
            if (serviceError != null) {
                methods.put(InServicesDiscoveredError.class, new InjectInvoker(instanse, method));
                continue;
            }
            InServicesDiscoveredTimeout serviceTimeout = method.getAnnotation(InServicesDiscoveredTimeout.class);
            if (serviceTimeout != null) {
                methods.put(InServicesDiscoveredTimeout.class, new InjectInvoker(instanse, method));
                continue;
            }

            InGetServiceDiscoveredList discoveredList = method.getAnnotation(InGetServiceDiscoveredList.class);
            if (discoveredList != null) {
                methods.put(InGetServiceDiscoveredList.class, new InjectInvoker(instanse, method));
                continue;
            }

            InGetCharacteristicDiscoveredList characteristicDiscoveredList = method.getAnnotation(InGetCharacteristicDiscoveredList.class);
            if (characteristicDiscoveredList != null) {
                methods.put(InGetCharacteristicDiscoveredList.class, new InjectInvoker(instanse, method));
                continue;
            }
            InGetDescriptorDiscoveredList descriptorDiscoveredList = method.getAnnotation(InGetDescriptorDiscoveredList.class);
            if (descriptorDiscoveredList != null) {
                methods.put(InGetDescriptorDiscoveredList.class, new InjectInvoker(instanse, method));
                continue;
            }

            InCharacteristicNotificationSuccess characteristicNotificationSuccess = method.getAnnotation(InCharacteristicNotificationSuccess.class);
            if (characteristicNotificationSuccess != null) {
                methods.put(InCharacteristicNotificationSuccess.class, new InjectInvoker(instanse, method));
                continue;
            }

            InCharacteristicNotificationError characteristicNotificationError = method.getAnnotation(InCharacteristicNotificationError.class);
            if (characteristicNotificationError != null) {
                methods.put(InCharacteristicNotificationError.class, new InjectInvoker(instanse, method));
                continue;
            }

            InConnection connection = method.getAnnotation(InConnection.class);
            if (connection != null) {
                methods.put(InConnection.class, new InjectInvoker(instanse, method));
                continue;
            }

            // Read is checked before the write annotations, so a method with InCharacteristicRead
            // and a write annotation is filed only under read.
            InCharacteristicRead characteristicRead = method.getAnnotation(InCharacteristicRead.class);
            if (characteristicRead != null) {
                methods.put(InCharacteristicRead.class, new InjectInvoker(instanse, method));
                continue;
            }
            // The write annotations do not end the lookup; the same method may carry further ones
            InCharacteristicWrite characteristicWrite = method.getAnnotation(InCharacteristicWrite.class);
            if (characteristicWrite != null) {
                methods.put(InCharacteristicWrite.class, new InjectInvoker(instanse, method));
            }

            InCharacteristicWriteError characteristicWriteError = method.getAnnotation(InCharacteristicWriteError.class);
            if (characteristicWriteError != null) {
                methods.put(InCharacteristicWriteError.class, new InjectInvoker(instanse, method));
            }

            InCharacteristicWriteTimeout characteristicWriteTimeout = method.getAnnotation(InCharacteristicWriteTimeout.class);
            if (characteristicWriteTimeout != null) {
                methods.put(InCharacteristicWriteTimeout.class, new InjectInvoker(instanse, method));
            }
            // A method that carried a write annotation still reaches this check, because those
            // checks fell through. A method with both InCharacteristicWrite and
            // InCharacteristicChanged is therefore filed under both. From here on, continue
            // applies again.
            InCharacteristicChanged characteristicChanged = method.getAnnotation(InCharacteristicChanged.class);
            if (characteristicChanged != null) {
                methods.put(InCharacteristicChanged.class, new InjectInvoker(instanse, method));
                continue;
            }

            InDescriptorRead descriptorRead = method.getAnnotation(InDescriptorRead.class);
            if (descriptorRead != null) {
                methods.put(InDescriptorRead.class, new InjectInvoker(instanse, method));
                continue;
            }
            InDescriptorWrite descriptorWrite = method.getAnnotation(InDescriptorWrite.class);
            if (descriptorWrite != null) {
                methods.put(InDescriptorWrite.class, new InjectInvoker(instanse, method));
                continue;
            }
            InDescriptorWriteError descriptorWriteError = method.getAnnotation(InDescriptorWriteError.class);
            if (descriptorWriteError != null) {
                methods.put(InDescriptorWriteError.class, new InjectInvoker(instanse, method));
                continue;
            }
            InDescriptorWriteTimeout descriptorWriteTimeout = method.getAnnotation(InDescriptorWriteTimeout.class);
            if (descriptorWriteTimeout != null) {
                methods.put(InDescriptorWriteTimeout.class, new InjectInvoker(instanse, method));
                continue;
            }

            // A method reaching this far carries none of the GATT event annotations above, apart
            // from the write ones, which fall through.
            InRssi rssi = method.getAnnotation(InRssi.class);
            if (rssi != null) {
                methods.put(InRssi.class, new InjectInvoker(instanse, method));
                continue;
            }
            InTaskSuccess taskSuccess = method.getAnnotation(InTaskSuccess.class);
            if (taskSuccess != null) {
                methods.put(InTaskSuccess.class, new InjectInvoker(instanse, method));
                continue;
            }

            InTaskError taskError = method.getAnnotation(InTaskError.class);
            if (taskError != null) {
                methods.put(InTaskError.class, new InjectInvoker(instanse, method));
                continue;
            }

            InTaskFinish taskFinish = method.getAnnotation(InTaskFinish.class);
            if (taskFinish != null) {
                methods.put(InTaskFinish.class, new InjectInvoker(instanse, method));
                continue;
            }

            InTaskVerifyError taskVerifyError = method.getAnnotation(InTaskVerifyError.class);
            if (taskVerifyError != null) {
                methods.put(InTaskVerifyError.class, new InjectInvoker(instanse, method));
                continue;
            }


            InBluetoothState bluetoothState = method.getAnnotation(InBluetoothState.class);
            if (bluetoothState != null) {
                methods.put(InBluetoothState.class, new InjectInvoker(instanse, method));
                continue;
            }

            InCreateServiceSuccess createServiceSuccess = method.getAnnotation(InCreateServiceSuccess.class);
            if (createServiceSuccess != null) {
                methods.put(InCreateServiceSuccess.class, new InjectInvoker(instanse, method));
                continue;
            }

            InCreateServiceError createServiceError = method.getAnnotation(InCreateServiceError.class);
            if (createServiceError != null) {
                methods.put(InCreateServiceError.class, new InjectInvoker(instanse, method));
                continue;
            }

            // Last check in the loop, so it needs no continue.
            InScanBound scanBound = method.getAnnotation(InScanBound.class);
            if (scanBound != null) {
                methods.put(InScanBound.class, new InjectInvoker(instanse, method));
            }
        }
        // All five adapters capture the same methods map, and each looks up only the annotations
        // it handles.
        callbacklist.put(LiteBluetoothScanCallback.class, getLiteScanCallback(methods));
        callbacklist.put(SppBluetoothScanCallback.class, getSppScanCallback(methods));
        callbacklist.put(LiteBluetoothGattCallback.class, getLiteGattCallback(methods));
        callbacklist.put(SppBluetoothGattCallback.class, getSppCallback(methods));
        callbacklist.put(LiteBluetoothTaskCallback.class, getTaskCallback(methods));
        // Replaces any earlier set for this class, so a later instance of the same class takes
        // over the cached adapters.
        all_callback.put(instanse.getClass(), callbacklist);
        // Returns the very map stored in the cache, so changes the caller makes to it also show up
        // in all_callback.
        return callbacklist;
    }

}
