/*
 * Runs Bluetooth send tasks one at a time. doSchedule picks the current task, sendData writes its
 * bytes and arms a timeout that resends them, and notifyTaskResult matches incoming replies,
 * reports them and moves on. While verification tasks are registered and have not yet passed, they
 * run before any normal task. Every state change happens under this object's monitor, and
 * callbacks are posted to the main thread through FastBluetooth. A task that runs out of tries or
 * fails verification clears both working queues and the stored callback through initialize.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.connect;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norravex.kits.utils.DigitalUtils;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothTaskCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothParam;
import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @des 蓝牙发送数据任务执行类 也是使用了队列执行任务的
 */
class BluetoothDeviceTaskController {
    private static final String TAG = BluetoothDeviceTaskController.class.getName();
    /**
     * Shared helper used for delayed posts, main-thread callbacks, removing posted runnables and
     * writing logs.
     */
    private FastBluetooth fastBluetooth;
    /**
     * 回调
     */
    private LiteBluetoothTaskCallback callback;
    /**
     * 正常的即时任务队列
     */
    private LinkedList<BluetoothTask> mBleTaskQueue;
    /**
     * 可复用的验证任务队列
     */
    private LinkedList<BluetoothTask> mVerifyTasks;
    /**
     * 在任务的验证中会复用的验证任务
     */
    private LinkedList<BluetoothTask>  mVerifyTaskQueue;
    /**
     * 当前正在运行的任务
     */
    private BluetoothTask curTask;
    /**
     * 开启验证的情况下验证是否通过了，布尔值
     */
    private boolean validation_passes = false;
    /**
     * 蓝牙设备监听类
     */
    private BluetoothDeviceListener deviceController;
    /**
     * 任务超时的runnable
     */
    private Runnable sendTimeoutTask;

    /**
     * The listener supplies the connection. All three queues start empty, and no callback is set
     * until one is passed in or looked up.
     */
    public BluetoothDeviceTaskController(BluetoothDeviceListener deviceController) {
        this.deviceController = deviceController;
        fastBluetooth = FastBluetooth.getFastBluetooth();
        mBleTaskQueue = new LinkedList<>();
        mVerifyTasks = new LinkedList<>();
        // mVerifyTasks is the lasting list of registered verification tasks. mVerifyTaskQueue is
        // the working copy that a round drains and that openVerification refills from that list.
        mVerifyTaskQueue = new LinkedList<>();
    }

    /**
     * 打开验证任务模式
     * 此方法只做用于没有正在执行的操作
     */
    private void openVerification() {
        if (mVerifyTasks != null && mVerifyTasks.size() > 0) {
            // The tasks are copied rather than moved, so mVerifyTasks stays intact and the next
            // round after initialize can start from it again.
            mVerifyTaskQueue.addAll(mVerifyTasks);
            Logger.i("加入：" + mVerifyTasks.size() + "条验证任务");
        }
    }

    /**
     * 发送数据到设备
     */
    private synchronized void sendData() {
        // A reconnect runnable can arrive after the task was cleared; this check turns that call
        // into a no-op.
        if (curTask == null) {
            return;
        }
        // 判断是否断开了
        if (deviceController.isDisconnected()) {
            Logger.i("蓝牙连接不可用");
            // Sending waits for the link. The runnable given to connect calls sendData again,
            // which rechecks the current task and the link before writing.
            deviceController.connect(new Runnable() {
                @Override
                public void run() {
                    sendData();
                }
            });
            return;
        }
        // 获取数据
        final byte[] bytes = curTask.getParam().getBytes();
        Logger.i("任务开始,第: " + curTask.getTries() + "次尝试");
        Logger.i("发送的数据:" + DigitalUtils.bytesToHexString(bytes));
        // Cleared first, so a timeout runnable from an earlier attempt no longer matches the field
        // and returns without resending.
        sendTimeoutTask = null;
        // curTask.doSchedule() decides whether another attempt is allowed. True sends the bytes
        // and arms a timeout; false ends the task as failed.
        if (curTask.doSchedule()) {
            // 延时发送数据
            fastBluetooth.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 发送数据
                    deviceController.writeCharacteristic(bytes);
                }
            }, 10);

            // Each attempt creates a new runnable that fires after curTask.getTimeout() ms without
            // a reply and calls sendData again. Attempts therefore repeat until doSchedule returns
            // false.
            sendTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    synchronized (BluetoothDeviceTaskController.this) {
                        // A runnable that has been replaced, or that fires after the task ended,
                        // does nothing. This identity check stops an old timeout from causing a
                        // second resend.
                        if (sendTimeoutTask != this || curTask == null) {
                            return;
                        }
                        Logger.i("任务超时 Tag:" + curTask.getParam().getTag() + "\n" + "---------------------------------------------------------------------------");
                        sendData();
                    }
                }
            };
            fastBluetooth.postDelayed(sendTimeoutTask, curTask.getTimeout());
        } else {
            Logger.i("任务失败 Tag: " + curTask.getParam().getTag() + "\n" + "---------------------------------------------------------------------------");
            fastBluetooth.writeLog("任务失败 Tag:" + curTask.getParam().getTag());
            // The param is copied and the callback captured before initialize clears the task and
            // the callback field, so the main-thread runnable still has both.
            final BluetoothParam param = curTask.getParam().copy();
            final LiteBluetoothTaskCallback errorCallback = callback;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (errorCallback != null) {
                        try {
                            // Exceptions thrown by the receiving code are swallowed, so they do
                            // not escape the main-thread runnable.
                            errorCallback.taskError(param);
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            curTask = null;
            // A failed task drops every queued normal task and resets verification, so the next
            // doSchedule starts a new verification round if any tasks are registered.
            initialize();
        }
    }


    /**
     * 添加新的任务
     *
     * @param activity       会话对象,用于获取回调,
     * @param removeRepeat   是否删除重复的任务(判断tag标签)
     * @param addNumberFirst 设置新的任务是否插入在头部，即立即执行
     * @return true 添加成功
     */
    public synchronized boolean addTask(@NonNull BluetoothTask ble, boolean removeRepeat, boolean addNumberFirst, @NonNull Activity activity) {
        // Looks up the activity's LiteBluetoothTaskCallback through BluetoothInjectController and
        // casts it. A non-null result makes the add start scheduling at once.
        return addTask(ble, removeRepeat, addNumberFirst, (LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothTaskCallback.class));
    }

    /**
     * 设置一个任务验证队列，只做用于开始任务是调用，如果有验证任务，那后续发送的所有任务都要经过的验证
     */
    public synchronized void addVerifyTask(BluetoothTask ble) {
        if (ble != null) {
            // The task is only stored in the lasting list. It joins the working queue when the
            // next round opens, not the round already running.
            mVerifyTasks.add(ble);
        }
    }

    /**
     * 执行任务，如果队列中还有，那添加进队列
     */
    public synchronized void doSchedule() {
        // Reuses the stored callback. With none stored the queues still run, but taskFinish is
        // reported to no one.
        doSchedule(callback);
    }

    protected synchronized void initialize() {
        // mVerifyTasks is not cleared here, so the registered verification tasks run again before
        // any new normal task.
        callback = null;
        validation_passes = false;
        mVerifyTaskQueue.clear();
        mBleTaskQueue.clear();
        curTask = null;
        // Removing the pending timeout stops it from firing later; with curTask now null it would
        // return at once anyway.
        if (sendTimeoutTask != null) {
            fastBluetooth.removeCallbacks(sendTimeoutTask);
        }
    }

    public synchronized void notifyTaskResult(final byte[] value) {
        // Replies that arrive while no task is in flight, and null replies, are dropped.
        if (curTask == null || value == null) {
            return;
        }
        // onResult decides whether this reply belongs to the current task. When it does not, the
        // timeout stays armed and the task keeps waiting.
        if (curTask.onResult(value)) {
            fastBluetooth.removeCallbacks(sendTimeoutTask);
            Logger.i("收到的数据:" + DigitalUtils.bytesToHexString(value));
            Logger.i("任务完成 Tag: " + curTask.getParam().getTag() + "\n" + "---------------------------------------------------------------------------");
            fastBluetooth.writeLog("任务完成 Tag:" + curTask.getParam().getTag());
            // setData is called on the object returned by copy(), not on the task's own param.
            final BluetoothParam returnResult = curTask.getParam().copy();
            returnResult.setData(value);
            if (curTask.verify(value)) {
                // Verification counts as passed only when the last task of a round succeeds. With
                // A and B registered, A's success leaves B queued; B's success empties the working
                // queue and sets the flag.
                if (mVerifyTaskQueue.size() == 0 && mVerifyTasks.contains(curTask)) {
                    validation_passes = true;
                }
                // This runnable reads the callback field when it runs on the main thread, not a
                // value captured here.
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            try {
                                callback.taskSuccess(returnResult);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
                curTask = null;
                // Clearing curTask first lets doSchedule pick the next verification or normal task
                // at once.
                doSchedule(callback);
            } else {
                Logger.e(curTask.getParam().getTag() + "验证失败");
                final LiteBluetoothTaskCallback verifyCallback = callback;
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (verifyCallback != null) {
                            try {
                                verifyCallback.taskVerifyError(returnResult);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
                // A failed check resets everything at once; the callback is taken before.
                initialize();
            }
        }
    }

    /**
     * 移除所有任务
     */
    public synchronized void removeAllTasks() {
        // Only waiting normal tasks are dropped; both verification lists are kept.
        mBleTaskQueue.clear();
        // A verification task cut off before verification passed goes back to the head of the
        // working queue, so the round resumes with it instead of skipping it.
        if (curTask != null && !validation_passes && mVerifyTasks.contains(curTask)) {
            mVerifyTaskQueue.addFirst(curTask);
        }
        // The armed timeout is left posted. When it fires, its curTask check makes it return
        // without resending.
        curTask = null;
    }

    /**
     * 移除所有的验证任务
     */
    public synchronized void removeVerifyTasks() {
        // Synchronized, like the other methods that touch the queues.
        mVerifyTasks.clear();
    }

    /**
     * 通过会话对象设置回调
     *
     * @param activity       会话对象,用于获取回调,
     */
    public synchronized void setCallback(@NonNull Activity activity) {
        // Replaces the stored callback with whatever the lookup returns for the activity.
        this.callback = (LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothTaskCallback.class);
    }

    /**
     * 添加新的任务
     *
     * @param fragment       会话对象,用于获取回调,
     * @param removeRepeat   是否删除重复的任务(判断tag标签)
     * @param addNumberFirst 设置新的任务是否插入在头部，即立即执行
     * @return true 添加成功
     */
    public synchronized boolean addTask(@NonNull BluetoothTask ble, boolean removeRepeat, boolean addNumberFirst, Fragment fragment) {
        return addTask(ble, removeRepeat, addNumberFirst, (LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothTaskCallback.class));
    }

    /**
     * 添加新的任务
     *
     * @param ble            任务
     * @param removeRepeat   是否删除重复的任务(判断tag标签)
     * @param addNumberFirst 设置新的任务是否插入在头部，即立即执行
     * @param callback       当前任务的回调
     * @return true 添加成功
     */
    public synchronized boolean addTask(@NonNull BluetoothTask ble, boolean removeRepeat, boolean addNumberFirst, LiteBluetoothTaskCallback callback) {
        // Duplicates are matched by tag only among waiting normal tasks; the running task and the
        // verification tasks are never removed.
        if (removeRepeat) {
            List<BluetoothTask> removeTaskList = new ArrayList<>();
            for (BluetoothTask bTask : mBleTaskQueue) {
                // The queued task's tag has equals called on it, so that tag must not be null.
                if (bTask.getParam().getTag().equals(ble.getParam().getTag())) {
                    removeTaskList.add(bTask);
                }
            }
            if (removeTaskList.size() > 0) {
                Logger.i("共删除" + removeTaskList.size() + "个重复任务");
                mBleTaskQueue.removeAll(removeTaskList);
            }
        }
        // Putting a task first makes it the next one polled; it does not interrupt a task already
        // in flight.
        if (addNumberFirst) {
            Logger.i("新任务：" + ble.getParam().getTag() + "被加入到栈顶");
            // 如果是需要立刻插入执行，那插入到队列的头部
            mBleTaskQueue.addFirst(ble);
        } else {
            Logger.i("添加新任务：" + ble.getParam().getTag());
            mBleTaskQueue.add(ble);
        }
        // With a null callback the task only waits in the queue until some doSchedule call runs
        // it.
        if (callback != null) {
            // 有回调时立即开始调度
            doSchedule(callback);
        }
        // Always returns true.
        return true;
    }

    /**
     * 执行任务，如果队列中还有，那添加进队列
     *
     * @param activity 会话对象,用于获取回调,
     */
    public synchronized void doSchedule(@NonNull Activity activity) {
        // Schedules with the callback found for the activity; a null lookup keeps the stored one.
        doSchedule((LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothTaskCallback.class));
    }

    /**
     * 通过会话对象设置回调
     *
     * @param fragment       会话对象,用于获取回调,
     */
    public synchronized void setCallback(@NonNull Fragment fragment) {
        this.callback = (LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothTaskCallback.class);
    }

    /**
     * 执行任务，如果队列中还有，那添加进队列
     *
     * @param fragment 会话对象,用于获取回调,
     */
    public synchronized void doSchedule(@NonNull Fragment fragment) {
        doSchedule((LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothTaskCallback.class));
    }

    /**
     * 设置回调
     *
     * @param callback 回调对象;
     */
    public synchronized void setCallback(LiteBluetoothTaskCallback callback) {
        // Unlike doSchedule, this accepts null and clears the stored callback.
        this.callback = callback;
    }

    /**
     * 执行任务，如果队列中还有，那添加进队列
     *
     * @param callback 回调对象,用于获取回调,
     */
    public synchronized void doSchedule(LiteBluetoothTaskCallback callback) {
        // A null argument keeps the stored callback rather than clearing it. Nothing else happens
        // while a task is in flight.
        if (callback != null) {
            this.callback = callback;
        }
        // 判断当前的任务列表 是否包含任务
        if (curTask == null) {
            // 如果验证已通过，或者没有验证任务，那就执行自带的队列
            if (validation_passes || mVerifyTasks.size() == 0) {
                // With no verification registered, or once it has passed, the next normal task is
                // taken from the head. An empty queue leaves curTask null.
                if (mBleTaskQueue.size() == 0) {
                    // 没有待执行的任务
                } else {
                    curTask = mBleTaskQueue.poll();
                    // setRepeat(0) is called each time a task is assigned, including a
                    // verification task requeued by removeAllTasks.
                    curTask.setRepeat(0);
                    Logger.i("分配新的任务 Tag: " + curTask.getParam().getTag());
                    // The +1 counts the task just taken: with three waiting, poll leaves two and
                    // the log shows 3.
                    Logger.i("当前队列长度: " + (mBleTaskQueue.size() + 1));
                }
            } else {
                // An empty working queue here means no round is running, so it is refilled from
                // the registered list. This branch needs mVerifyTasks to be non-empty, so the poll
                // below gets a task.
                if (mVerifyTaskQueue.size() == 0) {
                    // 开始新一轮验证
                    openVerification();
                }
                // 取出下一个验证任务
                curTask = mVerifyTaskQueue.poll();
                curTask.setRepeat(0);
                Logger.i("分配新的验证任务 Tag: " + curTask.getParam().getTag());
                // The total counts the current verification task, what remains of the round, and
                // every normal task waiting behind it.
                Logger.i("当前队列长度: " + (mVerifyTaskQueue.size() + 1 + mBleTaskQueue.size()));
            }
            // curTask can be null here only when the normal queue was empty, and that is reported
            // as the queue having finished.
            if (curTask == null) {
                Logger.i("任务队列已完成" + "\n" + "---------------------------------------------------------------------------");
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // This refers to the argument, not the field, so a null argument skips
                        // taskFinish even when a callback is stored.
                        if (callback != null) {
                            try {
                                callback.taskFinish();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            } else {
                // Sending starts right away within this same synchronized call.
                sendData();
            }
        }
    }


    /**
     * 添加新的任务
     *
     * @param bluetoothTask 任务
     * @param activity      回调会话对象,用于获取回调,
     * @return true 添加成功
     */
    public synchronized boolean addTask(BluetoothTask bluetoothTask, @NonNull Activity activity) {
        // Short form: no duplicate removal, and the task is appended at the tail.
        return addTask(bluetoothTask, false, false, activity);
    }

    /**
     * 添加新的任务
     *
     * @param bluetoothTask 任务
     * @return true 添加成功
     */
    public synchronized boolean addTask(BluetoothTask bluetoothTask) {
        // Uses the stored callback, so the task starts only if one is already set.
        return addTask(bluetoothTask, false, false, callback);
    }

    /**
     * 添加新的任务
     *
     * @param bluetoothTask 任务
     * @param fragment      回调会话对象,用于获取回调,
     * @return true 添加成功
     */
    public synchronized boolean addTask(BluetoothTask bluetoothTask, @NonNull Fragment fragment) {
        return addTask(bluetoothTask, false, false, fragment);
    }

    /**
     * 添加新的任务
     *
     * @param bluetoothTask 任务
     * @param callback      回调对象
     * @return true 添加成功
     */
    public synchronized boolean addTask(BluetoothTask bluetoothTask, LiteBluetoothTaskCallback callback) {
        return addTask(bluetoothTask, false, false, callback);
    }
}
