/*
 * Turns annotated handler methods on any object into the five callback objects the Bluetooth layer
 * calls: a Lite and an Spp scan callback, a Lite and an Spp connection callback, and a task
 * callback. getCreateInvokers scans the object's declared methods by reflection and wraps each
 * annotated one in an InjectInvoker keyed by its annotation type. It hands that single map to the
 * five factory methods, and every callback they build looks up its handler in the map when an
 * event arrives, dropping the event when none is registered. The finished set is cached in a
 * static map keyed by the object's class, replacing any earlier set for that class.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;

import com.ixrarel.user.bluetooth.print.bluetooth.InjectBluetoothScanEntity;
import com.ixrarel.user.bluetooth.print.bluetooth.InjectInvoker;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InBluetoothState;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCharacteristicChanged;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCharacteristicNotificationError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCharacteristicNotificationSuccess;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCharacteristicRead;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCharacteristicWrite;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCharacteristicWriteError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCharacteristicWriteTimeout;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InConnectError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InConnectSuccess;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InConnectTimeout;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InConnecting;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InConnection;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCreateServiceError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InCreateServiceSuccess;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InDescriptorRead;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InDescriptorWrite;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InDescriptorWriteError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InDescriptorWriteTimeout;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InDisconnect;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InGetCharacteristicDiscoveredList;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InGetDescriptorDiscoveredList;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InGetServiceDiscoveredList;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InRssi;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScan;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScanBound;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScanDenied;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScanError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScanNeverAskAgain;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScanStart;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InScanStop;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InServicesDiscoveredError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InServicesDiscoveredSuccess;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InServicesDiscoveredTimeout;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InTaskError;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InTaskFinish;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InTaskSuccess;
import com.ixrarel.user.bluetooth.print.bluetooth.annotation.InTaskVerifyError;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothGattCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothScanCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothTaskCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.SppBluetoothGattCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.SppBluetoothScanCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothParam;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance fields; its only state is the static cache, and every public method works
 * through getCreateInvokers.
 */
public class BluetoothInjectController {

    /**
     * Returns the one shared instance; the holder class is not initialised until this first call,
     * and the JVM's class-initialisation rules make that creation happen once even when several
     * threads call at the same time.
     */
    public static BluetoothInjectController getController() {
        return BluetoothInjectController.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final BluetoothInjectController INSTANCE = new BluetoothInjectController();
    }

    /**
     * Cache from a target object's class to its callbacks, each keyed by the callback class it
     * implements, e.g. LiteBluetoothScanCallback.class. Keyed by class, not instance: building
     * callbacks for a second object of the same class replaces the first object's entry, though
     * callbacks already handed out keep their own handler map. Assigned in the constructor, so it
     * is null until the singleton exists.
     */
    private static Map<Class<?>, HashMap<Class<?>, Object>> all_callback;

    private LiteBluetoothScanCallback getLiteScanCallback(final HashMap<Class<?>, InjectInvoker> methods) {
        LiteBluetoothScanCallback callback = new LiteBluetoothScanCallback() {

            @Override
            public void onScanStart() {
                // A missing handler is not an error; the event is dropped. The same
                // look-up-then-invoke pattern repeats in every override in this class, and the
                // lookup happens when the event fires, not when the callback is built.
                if (methods.get(InScanStart.class) != null) {
                    methods.get(InScanStart.class).invoke();
                }
            }

            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Lite scans deliver device, signal strength and raw scan record, so an @InScan
                // handler used on this path receives three arguments, while the Spp path passes it
                // only the device.
                if (methods.get(InScan.class) != null) {
                    methods.get(InScan.class).invoke(device, rssi, scanRecord);
                }
            }

            @Override
            public void onScanError(String error) {
                // The error text is passed through as the handler's only argument.
                if (methods.get(InScanError.class) != null) {
                    methods.get(InScanError.class).invoke(error);
                }
            }

            // Permission outcomes come as two separate no-argument events, denied here and
            // never-ask-again below, each with its own annotation.
            @Override
            public void onPermissionsDenied() {
                if (methods.get(InScanDenied.class) != null) {
                    methods.get(InScanDenied.class).invoke();
                }
            }

            @Override
            public void onSanStop() {
                if (methods.get(InScanStop.class) != null) {
                    methods.get(InScanStop.class).invoke();
                }
            }

            @Override
            public void onPermissionsNeverAskAgain() {
                if (methods.get(InScanNeverAskAgain.class) != null) {
                    methods.get(InScanNeverAskAgain.class).invoke();
                }
            }
        };
        // Only an @InScan method supplies filter settings; without one the callback keeps whatever
        // defaults its own class gives these fields.
        if (methods.get(InScan.class) != null) {
            // The cast holds because getCreateInvokers stores an InjectBluetoothScanEntity, not a
            // plain InjectInvoker, under InScan.class; storing any other invoker under that key
            // would make this throw ClassCastException.
            InjectBluetoothScanEntity entity = (InjectBluetoothScanEntity) methods.get(InScan.class);
            callback.uuid = entity.getUuids();
            callback.mac = entity.getMac();
            callback.names = entity.getNames();
            callback.timeout = entity.getTimeout();
            callback.timeoutEnable = entity.getTimeoutEnable();
            callback.spaceScanTime = entity.getSpaceScanTime();
            callback.spaceScanEnable = entity.getSpaceScanEnable();
        }
        return callback;
    }

    private SppBluetoothScanCallback getSppScanCallback(final HashMap<Class<?>, InjectInvoker> methods) {
        SppBluetoothScanCallback callback = new SppBluetoothScanCallback() {
            @Override
            public void onScanStart() {
                if (methods.get(InScanStart.class) != null) {
                    methods.get(InScanStart.class).invoke();
                }
            }

            @Override
            public void onScan(BluetoothDevice device) {
                if (methods.get(InScan.class) != null) {
                    // Only the device is passed here, so the same @InScan handler receives one
                    // argument on this path and three on the Lite path; its parameter list has to
                    // suit the path it is used with.
                    methods.get(InScan.class).invoke(device);
                }
            }

            @Override
            public void onScanError(String error) {
                if (methods.get(InScanError.class) != null) {
                    methods.get(InScanError.class).invoke(error);
                }
            }

            @Override
            public void onPermissionsDenied() {
                if (methods.get(InScanDenied.class) != null) {
                    methods.get(InScanDenied.class).invoke();
                }
            }

            @Override
            public void onSanStop() {
                if (methods.get(InScanStop.class) != null) {
                    methods.get(InScanStop.class).invoke();
                }
            }

            @Override
            public void onPermissionsNeverAskAgain() {
                if (methods.get(InScanNeverAskAgain.class) != null) {
                    methods.get(InScanNeverAskAgain.class).invoke();
                }
            }

            @Override
            public void onScanBound(BluetoothDevice device) {
                // Reports a bonded device through the @InScanBound handler with the device as its
                // single argument.
                if (methods.get(InScanBound.class) != null) {
                    methods.get(InScanBound.class).invoke(device);
                }
            }
        };
        // Same settings copy as the Lite version minus uuid, which is not set on this callback
        // type.
        if (methods.get(InScan.class) != null) {
            InjectBluetoothScanEntity entity = (InjectBluetoothScanEntity) methods.get(InScan.class);
            callback.mac = entity.getMac();
            callback.names = entity.getNames();
            callback.timeout = entity.getTimeout();
            callback.timeoutEnable = entity.getTimeoutEnable();
            callback.spaceScanTime = entity.getSpaceScanTime();
            callback.spaceScanEnable = entity.getSpaceScanEnable();
        }
        return callback;
    }

    /**
     * Builds the Lite connection callback, mapping each connection, discovery, notification, read,
     * write and RSSI event to its annotation; events with no registered handler are ignored.
     */
    private LiteBluetoothGattCallback getLiteGattCallback(final HashMap<Class<?>, InjectInvoker> methods) {
        return new LiteBluetoothGattCallback() {
            @Override
            public void onConnectSuccess() {
                if (methods.get(InConnectSuccess.class) != null) {
                    methods.get(InConnectSuccess.class).invoke();
                }
            }

            @Override
            public void onConnecting() {
                if (methods.get(InConnecting.class) != null) {
                    methods.get(InConnecting.class).invoke();
                }
            }

            @Override
            public void onDisconnect() {
                if (methods.get(InDisconnect.class) != null) {
                    methods.get(InDisconnect.class).invoke();
                }
            }

            @Override
            public void onConnectError(String error) {
                if (methods.get(InConnectError.class) != null) {
                    methods.get(InConnectError.class).invoke(error);
                }
            }

            // Timeouts are reported separately from errors and carry no argument, so a handler for
            // InConnectTimeout takes no parameters.
            @Override
            public void onConnectTimeout() {
                if (methods.get(InConnectTimeout.class) != null) {
                    methods.get(InConnectTimeout.class).invoke();
                }
            }

            @Override
            public void getCharacteristicDiscoveredList(List<BluetoothGattCharacteristic> characteristics) {
                if (methods.get(InGetCharacteristicDiscoveredList.class) != null) {
                    // The three discovered-list events each hand their list to the handler as one
                    // argument; services, characteristics and descriptors each have their own
                    // annotation.
                    methods.get(InGetCharacteristicDiscoveredList.class).invoke(characteristics);
                }
            }

            @Override
            public void getDescriptorDiscoveredList(List<BluetoothGattDescriptor> descriptors) {
                if (methods.get(InGetDescriptorDiscoveredList.class) != null) {
                    methods.get(InGetDescriptorDiscoveredList.class).invoke(descriptors);
                }
            }

            @Override
            public void getServicesDiscoveredList(List<BluetoothGattService> services) {
                if (methods.get(InGetServiceDiscoveredList.class) != null) {
                    methods.get(InGetServiceDiscoveredList.class).invoke(services);
                }
            }

            // Discovery ends in one of three separate events, success, error with text, or
            // timeout, each mapped to its own annotation.
            @Override
            public void onServicesDiscoveredSuccess() {
                if (methods.get(InServicesDiscoveredSuccess.class) != null) {
                    methods.get(InServicesDiscoveredSuccess.class).invoke();
                }
            }

            @Override
            public void onServicesDiscoveredError(String error) {
                if (methods.get(InServicesDiscoveredError.class) != null) {
                    methods.get(InServicesDiscoveredError.class).invoke(error);
                }
            }

            @Override
            public void onServicesDiscoverTimeout() {
                if (methods.get(InServicesDiscoveredTimeout.class) != null) {
                    methods.get(InServicesDiscoveredTimeout.class).invoke();
                }
            }

            @Override
            public void onCharacteristicNotificationSuccess() {
                // Notification setup reports success or failure with no arguments, so the handler
                // learns only the outcome.
                if (methods.get(InCharacteristicNotificationSuccess.class) != null) {
                    methods.get(InCharacteristicNotificationSuccess.class).invoke();
                }
            }

            @Override
            public void onCharacteristicNotificationError() {
                if (methods.get(InCharacteristicNotificationError.class) != null) {
                    methods.get(InCharacteristicNotificationError.class).invoke();
                }
            }

            @Override
            public void connection(BluetoothGatt gatt) {
                if (methods.get(InConnection.class) != null) {
                    // Passes the BluetoothGatt object to the @InConnection handler; it is the only
                    // Lite event here that exposes the connection object itself.
                    methods.get(InConnection.class).invoke(gatt);
                }
            }

            @Override
            public void onCharacteristicRead(byte[] data) {
                if (methods.get(InCharacteristicRead.class) != null) {
                    // The byte array is cast to Object so it reaches invoke as exactly one
                    // argument.
                    methods.get(InCharacteristicRead.class).invoke((Object) data);
                }
            }

            @Override
            public void onCharacteristicWrite(byte[] data) {
                if (methods.get(InCharacteristicWrite.class) != null) {
                    methods.get(InCharacteristicWrite.class).invoke((Object) data);
                }
            }

            @Override
            public void onCharacteristicWriteError(String error, byte[] data) {
                if (methods.get(InCharacteristicWriteError.class) != null) {
                    // Error text comes first and the data second, so an
                    // @InCharacteristicWriteError handler must declare its parameters in that
                    // order; the Spp onWriteError uses the same handler with the same order.
                    methods.get(InCharacteristicWriteError.class).invoke(error, data);
                }
            }

            @Override
            public void onCharacteristicWriteTimeout(byte[] data) {
                if (methods.get(InCharacteristicWriteTimeout.class) != null) {
                    // A write timeout passes only the data that was being written.
                    methods.get(InCharacteristicWriteTimeout.class).invoke((Object) data);
                }
            }

            @Override
            public void onCharacteristicChanged(String uuid, byte[] data) {
                if (methods.get(InCharacteristicChanged.class) != null) {
                    // The characteristic's UUID string comes first and the new value second.
                    methods.get(InCharacteristicChanged.class).invoke(uuid, data);
                }
            }

            @Override
            public void onDescriptorRead(byte[] data) {
                if (methods.get(InDescriptorRead.class) != null) {
                    // Descriptor events mirror the characteristic ones above: read and write pass
                    // the data, errors pass text then data, timeouts pass the data.
                    methods.get(InDescriptorRead.class).invoke((Object) data);
                }
            }

            @Override
            public void onDescriptorWrite(byte[] data) {
                if (methods.get(InDescriptorWrite.class) != null) {
                    methods.get(InDescriptorWrite.class).invoke((Object) data);
                }
            }

            @Override
            public void onDescriptorWriteError(String error, byte[] data) {
                if (methods.get(InDescriptorWriteError.class) != null) {
                    methods.get(InDescriptorWriteError.class).invoke(error, data);
                }
            }

            @Override
            public void onDescriptorWriteTimeout(byte[] data) {
                if (methods.get(InDescriptorWriteTimeout.class) != null) {
                    methods.get(InDescriptorWriteTimeout.class).invoke((Object) data);
                }
            }

            @Override
            public void onReadRemoteRssi(int rssi) {
                if (methods.get(InRssi.class) != null) {
                    // The int is boxed to an Integer when passed to the handler.
                    methods.get(InRssi.class).invoke(rssi);
                }
            }
        };
    }

    /**
     * Builds the task callback; three of its events pass the BluetoothParam of the task involved,
     * while taskFinish passes nothing.
     */
    private static LiteBluetoothTaskCallback getTaskCallback(final HashMap<Class<?>, InjectInvoker> methods) {
        return new LiteBluetoothTaskCallback() {

            @Override
            public void taskError(BluetoothParam param) {
                if (methods.get(InTaskError.class) != null) {
                    // An error and a verification error are routed to different annotations, so a
                    // target can tell them apart.
                    methods.get(InTaskError.class).invoke(param);
                }
            }

            @Override
            public void taskSuccess(BluetoothParam param) {
                if (methods.get(InTaskSuccess.class) != null) {
                    methods.get(InTaskSuccess.class).invoke(param);
                }
            }

            @Override
            public void taskFinish() {
                if (methods.get(InTaskFinish.class) != null) {
                    methods.get(InTaskFinish.class).invoke();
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

    private static SppBluetoothGattCallback getSppCallback(final HashMap<Class<?>, InjectInvoker> methods) {
        return new SppBluetoothGattCallback() {

            @Override
            public void onConnectSuccess(BluetoothSocket socket) {
                // The socket is not forwarded; the @InConnectSuccess handler is invoked with no
                // arguments, the same as on the Lite path.
                if (methods.get(InConnectSuccess.class) != null) {
                    methods.get(InConnectSuccess.class).invoke();
                }
            }

            @Override
            public void onCreateServiceSuccess() {
                // Creating the Spp service reports success with no argument and failure with error
                // text, each to its own annotation.
                if (methods.get(InCreateServiceSuccess.class) != null) {
                    methods.get(InCreateServiceSuccess.class).invoke();
                }
            }

            @Override
            public void onRead(byte[] data) {
                if (methods.get(InCharacteristicRead.class) != null) {
                    methods.get(InCharacteristicRead.class).invoke((Object) data);
                }
            }

            @Override
            public void onDisconnect() {
                if (methods.get(InDisconnect.class) != null) {
                    methods.get(InDisconnect.class).invoke();
                }
            }

            @Override
            public void onCreateServiceError(String error) {
                if (methods.get(InCreateServiceError.class) != null) {
                    methods.get(InCreateServiceError.class).invoke(error);
                }
            }

            @Override
            public void onWriteError(String error, byte[] data) {
                if (methods.get(InCharacteristicWriteError.class) != null) {
                    methods.get(InCharacteristicWriteError.class).invoke(error, data);
                }
            }

            @Override
            public void onWrite(byte[] data) {
                if (methods.get(InCharacteristicWrite.class) != null) {
                    methods.get(InCharacteristicWrite.class).invoke((Object) data);
                }
            }

            @Override
            public void onConnectError(String error) {
                if (methods.get(InConnectError.class) != null) {
                    methods.get(InConnectError.class).invoke(error);
                }
            }
        };
    }

    /**
     * Lookup for one callback type. It calls getCreateInvokers, so every call re-scans the object
     * and builds and caches a fresh set; two calls for the same object return different callback
     * instances. Returns null when clazz is not one of the five callback classes used as keys.
     */
    public Object getCallBack(Object object, Class<?> clazz) {
        return getCreateInvokers(object).get(clazz);
    }

    /**
     * Builds, caches and returns the five callbacks for object, keyed by callback class. A null
     * object fails with NullPointerException at object.getClass().
     */
    public HashMap<Class<?>, Object> getCreateInvokers(Object object) {
        // Removing the old entry is followed by a put under the same key at the end, so the net
        // effect is replacement; callbacks from an earlier call are not touched and keep their own
        // handler map.
        if (all_callback.get(object.getClass()) != null) {
            all_callback.remove(object.getClass());
        }
        HashMap<Class<?>, Object> callback = new HashMap<>();
        // Shared by all five callbacks built below and not changed after this method returns, so
        // each callback sees exactly the handlers found in this scan.
        HashMap<Class<?>, InjectInvoker> methods = new HashMap<>();
        Class<?> clazz = object.getClass();
        // getDeclaredMethods returns methods of any visibility declared on the object's own class
        // but none inherited from superclasses, so handlers must be declared directly on the
        // runtime class. Its order is unspecified, so when two methods carry the same annotation
        // the one seen last silently wins.
        Method[] methodArray = clazz.getDeclaredMethods();
        // Collect the target's annotated handler methods, keyed by annotation type
        for (Method item : methodArray) {
            // Annotations are tested in a fixed order, and a match in a branch ending with
            // continue skips every later test for that method, so such a method is registered only
            // under the first of those annotations reached.
            InScanStart scanStart = item.getAnnotation(InScanStart.class);
            if (scanStart != null) {
                methods.put(InScanStart.class, new InjectInvoker(object, item));
                continue;
            }
            InScan scan = item.getAnnotation(InScan.class);
            if (scan != null) {
                // InScan gets an entity that also keeps the annotation, so the scan callbacks can
                // later read its filter and timing values.
                methods.put(InScan.class, new InjectBluetoothScanEntity(object, item, scan));
                continue;
            }
            InScanStop scanStop = item.getAnnotation(InScanStop.class);
            if (scanStop != null) {
                methods.put(InScanStop.class, new InjectInvoker(object, item));
                continue;
            }
            InScanError scanError = item.getAnnotation(InScanError.class);
            if (scanError != null) {
                methods.put(InScanError.class, new InjectInvoker(object, item));
                continue;
            }
            InScanDenied scanDenied = item.getAnnotation(InScanDenied.class);
            if (scanDenied != null) {
                methods.put(InScanDenied.class, new InjectInvoker(object, item));
                continue;
            }
            InScanNeverAskAgain scanNeverAskAgain = item.getAnnotation(InScanNeverAskAgain.class);
            if (scanNeverAskAgain != null) {
                methods.put(InScanNeverAskAgain.class, new InjectInvoker(object, item));
                continue;
            }
            InDisconnect disconnect = item.getAnnotation(InDisconnect.class);
            if (disconnect != null) {
                methods.put(InDisconnect.class, new InjectInvoker(object, item));
                continue;
            }
            InConnectSuccess connectSuccess = item.getAnnotation(InConnectSuccess.class);
            if (connectSuccess != null) {
                methods.put(InConnectSuccess.class, new InjectInvoker(object, item));
                continue;
            }
            InConnecting connecting = item.getAnnotation(InConnecting.class);
            if (connecting != null) {
                methods.put(InConnecting.class, new InjectInvoker(object, item));
                continue;
            }
            InConnectError connectError = item.getAnnotation(InConnectError.class);
            if (connectError != null) {
                methods.put(InConnectError.class, new InjectInvoker(object, item));
                continue;
            }
            InConnectTimeout connectTimeout = item.getAnnotation(InConnectTimeout.class);
            if (connectTimeout != null) {
                methods.put(InConnectTimeout.class, new InjectInvoker(object, item));
                continue;
            }
            InServicesDiscoveredSuccess servicesDiscoveredSuccess = item.getAnnotation(InServicesDiscoveredSuccess.class);
            if (servicesDiscoveredSuccess != null) {
                methods.put(InServicesDiscoveredSuccess.class, new InjectInvoker(object, item));
                continue;
            }
            InServicesDiscoveredError servicesDiscoveredError = item.getAnnotation(InServicesDiscoveredError.class);
            if (servicesDiscoveredError != null) {
                methods.put(InServicesDiscoveredError.class, new InjectInvoker(object, item));
                continue;
            }
            InServicesDiscoveredTimeout servicesDiscoveredTimeout = item.getAnnotation(InServicesDiscoveredTimeout.class);
            if (servicesDiscoveredTimeout != null) {
                methods.put(InServicesDiscoveredTimeout.class, new InjectInvoker(object, item));
                continue;
            }
            InGetServiceDiscoveredList serviceDiscoveredList = item.getAnnotation(InGetServiceDiscoveredList.class);
            if (serviceDiscoveredList != null) {
                methods.put(InGetServiceDiscoveredList.class, new InjectInvoker(object, item));
                continue;
            }
            InGetCharacteristicDiscoveredList characteristicDiscoveredList = item.getAnnotation(InGetCharacteristicDiscoveredList.class);
            if (characteristicDiscoveredList != null) {
                methods.put(InGetCharacteristicDiscoveredList.class, new InjectInvoker(object, item));
                continue;
            }
            InGetDescriptorDiscoveredList descriptorDiscoveredList = item.getAnnotation(InGetDescriptorDiscoveredList.class);
            if (descriptorDiscoveredList != null) {
                methods.put(InGetDescriptorDiscoveredList.class, new InjectInvoker(object, item));
                continue;
            }
            InCharacteristicNotificationSuccess characteristicNotificationSuccess = item.getAnnotation(InCharacteristicNotificationSuccess.class);
            if (characteristicNotificationSuccess != null) {
                methods.put(InCharacteristicNotificationSuccess.class, new InjectInvoker(object, item));
                continue;
            }
            InCharacteristicNotificationError characteristicNotificationError = item.getAnnotation(InCharacteristicNotificationError.class);
            if (characteristicNotificationError != null) {
                methods.put(InCharacteristicNotificationError.class, new InjectInvoker(object, item));
                continue;
            }
            InConnection connection = item.getAnnotation(InConnection.class);
            if (connection != null) {
                methods.put(InConnection.class, new InjectInvoker(object, item));
                continue;
            }
            InCharacteristicRead characteristicRead = item.getAnnotation(InCharacteristicRead.class);
            if (characteristicRead != null) {
                methods.put(InCharacteristicRead.class, new InjectInvoker(object, item));
                continue;
            }
            InCharacteristicWrite characteristicWrite = item.getAnnotation(InCharacteristicWrite.class);
            if (characteristicWrite != null) {
                methods.put(InCharacteristicWrite.class, new InjectInvoker(object, item));
            }
            InCharacteristicWriteError characteristicWriteError = item.getAnnotation(InCharacteristicWriteError.class);
            if (characteristicWriteError != null) {
                methods.put(InCharacteristicWriteError.class, new InjectInvoker(object, item));
            }
            InCharacteristicWriteTimeout characteristicWriteTimeout = item.getAnnotation(InCharacteristicWriteTimeout.class);
            if (characteristicWriteTimeout != null) {
                methods.put(InCharacteristicWriteTimeout.class, new InjectInvoker(object, item));
            }
            InCharacteristicChanged characteristicChanged = item.getAnnotation(InCharacteristicChanged.class);
            if (characteristicChanged != null) {
                methods.put(InCharacteristicChanged.class, new InjectInvoker(object, item));
                continue;
            }
            InDescriptorRead descriptorRead = item.getAnnotation(InDescriptorRead.class);
            if (descriptorRead != null) {
                methods.put(InDescriptorRead.class, new InjectInvoker(object, item));
                continue;
            }
            InDescriptorWrite descriptorWrite = item.getAnnotation(InDescriptorWrite.class);
            if (descriptorWrite != null) {
                methods.put(InDescriptorWrite.class, new InjectInvoker(object, item));
                continue;
            }
            InDescriptorWriteError descriptorWriteError = item.getAnnotation(InDescriptorWriteError.class);
            if (descriptorWriteError != null) {
                methods.put(InDescriptorWriteError.class, new InjectInvoker(object, item));
                continue;
            }
            InDescriptorWriteTimeout descriptorWriteTimeout = item.getAnnotation(InDescriptorWriteTimeout.class);
            if (descriptorWriteTimeout != null) {
                methods.put(InDescriptorWriteTimeout.class, new InjectInvoker(object, item));
                continue;
            }
            InRssi rssi = item.getAnnotation(InRssi.class);
            if (rssi != null) {
                methods.put(InRssi.class, new InjectInvoker(object, item));
                continue;
            }
            InTaskSuccess taskSuccess = item.getAnnotation(InTaskSuccess.class);
            // Task events are collected from the same object as scan and connection events, so one
            // class can handle all of them.
            if (taskSuccess != null) {
                methods.put(InTaskSuccess.class, new InjectInvoker(object, item));
                continue;
            }
            InTaskError taskError = item.getAnnotation(InTaskError.class);
            if (taskError != null) {
                methods.put(InTaskError.class, new InjectInvoker(object, item));
                continue;
            }
            InTaskFinish taskFinish = item.getAnnotation(InTaskFinish.class);
            if (taskFinish != null) {
                methods.put(InTaskFinish.class, new InjectInvoker(object, item));
                continue;
            }
            InTaskVerifyError taskEnableError = item.getAnnotation(InTaskVerifyError.class);
            if (taskEnableError != null) {
                methods.put(InTaskVerifyError.class, new InjectInvoker(object, item));
                continue;
            }
            InBluetoothState bluetoothState = item.getAnnotation(InBluetoothState.class);
            if (bluetoothState != null) {
                methods.put(InBluetoothState.class, new InjectInvoker(object, item));
                continue;
            }
            InCreateServiceSuccess createServiceSuccess = item.getAnnotation(InCreateServiceSuccess.class);
            if (createServiceSuccess != null) {
                methods.put(InCreateServiceSuccess.class, new InjectInvoker(object, item));
                continue;
            }
            InCreateServiceError createServiceError = item.getAnnotation(InCreateServiceError.class);
            if (createServiceError != null) {
                methods.put(InCreateServiceError.class, new InjectInvoker(object, item));
                continue;
            }
            InScanBound inScanBound = item.getAnnotation(InScanBound.class);
            if (inScanBound != null) {
                methods.put(InScanBound.class, new InjectInvoker(object, item));
            }
        }
        // All five callbacks are built from the same map whether or not the object has handlers
        // for that path; a callback whose events have no handlers does nothing when they fire.
        callback.put(LiteBluetoothScanCallback.class, getLiteScanCallback(methods));
        callback.put(SppBluetoothScanCallback.class, getSppScanCallback(methods));
        callback.put(LiteBluetoothGattCallback.class, getLiteGattCallback(methods));
        callback.put(SppBluetoothGattCallback.class, getSppCallback(methods));
        callback.put(LiteBluetoothTaskCallback.class, getTaskCallback(methods));
        // Caching by class means a later call for another object of the same class replaces this
        // entry.
        all_callback.put(object.getClass(), callback);
        return callback;
    }

    /**
     * Private, so outside code cannot call new; it is also where the static cache is created,
     * which is why that cache exists only once getController has produced the instance.
     */
    private BluetoothInjectController() {
        all_callback = new HashMap<>();
    }
}
