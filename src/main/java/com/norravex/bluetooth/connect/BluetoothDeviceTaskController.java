/*
 * Runs Bluetooth request/response tasks one at a time. A normal queue and a verification queue
 * feed a single current task, whose bytes are written and then guarded by a timeout that resends
 * until the task's own doSchedule check refuses. notifyTaskResult matches replies to the current
 * task: a verified reply reports success and pulls the next task, while a failed check or a
 * refused retry resets everything through initialize. While verification tasks are registered and
 * not yet passed, doSchedule serves them before any normal task. Reports are posted to the main
 * thread, and state changes happen under the instance lock.
 */
package com.norravex.bluetooth.connect;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothTaskCallback;
import com.norravex.bluetooth.task.BluetoothParam;
import com.norravex.bluetooth.task.BluetoothTask;
import com.norravex.kits.utils.DigitalUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class BluetoothDeviceTaskController {
    private static final String TAG = BluetoothDeviceTaskController.class.getName();
    /**
     * Set only when the final registered verification task of a round succeeds, and cleared by
     * initialize. Until then doSchedule serves verification tasks whenever any are registered.
     */
    private boolean validation_passes = false;
    /**
     * Normal tasks, taken from the head, so add appends and addFirst jumps ahead.
     */
    private LinkedList<BluetoothTask> mBleTaskQueue;
    /**
     * Registered verification tasks, kept as the template for each round and used by contains() to
     * tell verification tasks from normal ones.
     */
    private LinkedList<BluetoothTask> mVerifyTasks;
    /**
     * The task in flight, where null means idle. A new task is assigned only while this is null.
     */
    private BluetoothTask curTask;
    /**
     * Verification tasks still pending in the current round.
     */
    private LinkedList<BluetoothTask> mVerifyTaskQueue;
    /**
     * Receives task reports. Any non-null callback passed to addTask or doSchedule replaces it,
     * and initialize sets it to null.
     */
    private LiteBluetoothTaskCallback callback;

    private BluetoothDeviceListener deviceController;
    private FastBluetooth fastBluetooth;
    //需要取消
    private Runnable sendTimeoutTask;

    /**
     * Takes the link used for connecting and writing, gets FastBluetooth from its static accessor,
     * and starts with all three queues empty.
     */
    public BluetoothDeviceTaskController(BluetoothDeviceListener deviceController) {
        this.deviceController = deviceController;
        fastBluetooth = FastBluetooth.getFastBluetooth();
        mBleTaskQueue = new LinkedList<>();
        mVerifyTasks = new LinkedList<>();
        mVerifyTaskQueue = new LinkedList<>();
    }


    /**
     * 添加蓝牙任务
     */
    public synchronized boolean addTask(BluetoothTask task) {
        // Uses the stored callback. When that is null, the task only waits in the queue until some
        // doSchedule call starts work.
        return addTask(task, false, false, this.callback);
    }

    /**
     * 添加蓝牙任务
     */
    public synchronized boolean addTask(BluetoothTask task, @NonNull Activity activity) {
        // The four-argument overload looks up the activity's callback and starts scheduling only
        // if that lookup yields one.
        return addTask(task, false, false, activity);
    }

    /**
     * 添加蓝牙任务
     */
    public synchronized boolean addTask(BluetoothTask task, @NonNull Fragment fragment) {
        return addTask(task, false, false, fragment);
    }

    /**
     * 添加蓝牙任务
     */
    public synchronized boolean addTask(BluetoothTask task, LiteBluetoothTaskCallback callback) {
        // A non-null callback becomes the stored one and triggers doSchedule, while null only
        // queues the task.
        return addTask(task, false, false, callback);
    }


    //把已登记的验证任务加入到验证队列中
    private void openVerification() {
        //预处理验证队列
        if (mVerifyTasks != null && mVerifyTasks.size() > 0) {
            // Copies the registered tasks rather than moving them, so a new round can be rebuilt
            // after this queue drains or is cleared. The task objects themselves are shared.
            mVerifyTaskQueue.addAll(mVerifyTasks);
            Logger.i("加入：" + mVerifyTasks.size() + "条验证任务");
        }
    }


    /**
     * Sends curTask, and does nothing if there is none. On a dropped link it asks the listener to
     * connect and re-enters afterwards. Otherwise curTask.doSchedule() decides whether another
     * attempt is allowed: if so, the bytes are written 10 ms later and a timeout is armed that
     * calls sendData again; if not, failure is reported and the whole controller resets.
     */
    private synchronized void sendData() {
        if (curTask != null) {
            if (deviceController.isDisconnected()) {
                Logger.i("蓝牙连接不可用");
                // The continuation re-reads curTask, so if the task was cleared meanwhile the call
                // does nothing.
                deviceController.connect(new Runnable() {
                    @Override
                    public void run() {
                        sendData();
                    }
                });
            } else {
                final byte[] msg = curTask.getParam().getBytes();
                Logger.i("任务开始,第: " + curTask.getTries() + "次尝试");
                Logger.i("发送的数据:" + DigitalUtils.bytesToHexString(msg));
                // Cleared before the check so that a refused attempt leaves no timeout identity
                // behind, and any older timer still posted then fails its identity test.
                sendTimeoutTask = null;
                if (curTask.doSchedule()) {

                    // The write is deferred 10 ms on the FastBluetooth handler and runs outside
                    // the lock. msg is captured now, so a later change of curTask does not alter
                    // what is written.
                    fastBluetooth.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceController.writeCharacteristic(msg);
                        }
                    }, 10);

                    sendTimeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            synchronized (BluetoothDeviceTaskController.this) {
                                // A timer whose runnable is no longer the stored one, or that
                                // fires after the task ended, is ignored. Otherwise the same task
                                // goes back through sendData, where doSchedule decides again.
                                if (sendTimeoutTask != this || curTask == null) {
                                    return;
                                }
                                Logger.i("任务超时 Tag:" + curTask.getParam().getTag() +
                                        "\n---------------------------------------------------------------------------");
                                sendData();
                            }
                        }
                    };
                    // The timeout length comes from the task itself, and removeCallbacks elsewhere
                    // cancels it through this same runnable reference.
                    fastBluetooth.postDelayed(sendTimeoutTask, curTask.getTimeout());
                } else {
                    Logger.i("任务失败 Tag: " + curTask.getParam().getTag() +
                            "\n---------------------------------------------------------------------------");
                    fastBluetooth.writeLog("任务失败 Tag:" + curTask.getParam().getTag());
                    // The parameter is taken while curTask is still set, because curTask becomes
                    // null before the posted runnable runs.
                    final BluetoothParam param = curTask.getParam().copy();
                    final LiteBluetoothTaskCallback errorCallback = callback;
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is taken before initialize sets it to null, so the
                            // error report still reaches it.
                            if (errorCallback != null) {
                                try {
                                    errorCallback.taskError(param);
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                    // One refused task aborts everything: initialize empties both queues and drops
                    // the callback, and verification must pass again before normal tasks run.
                    curTask = null;
                    initialize();
                }
            }
        }
    }

    /**
     * Full reset of the queued normal and verification tasks, the current task, the callback, the
     * passed flag and the pending timeout. Registered tasks in mVerifyTasks survive, so the next
     * doSchedule starts a fresh verification round.
     */
    protected synchronized void initialize() {
        callback = null;
        validation_passes = false;
        mVerifyTaskQueue.clear();
        mBleTaskQueue.clear();
        curTask = null;
        if (sendTimeoutTask != null) {
            fastBluetooth.removeCallbacks(sendTimeoutTask);
        }
    }

    /**
     * 在接收到数据后，通知任务，更新任务状态
     */
    public synchronized void notifyTaskResult(byte[] value) {
        // A reply that arrives with no task in flight, or a null value, is dropped.
        if (curTask != null && value != null) {
            // onResult decides whether this reply answers the current task. A rejected reply is
            // ignored and the timeout keeps running.
            boolean isVerify = curTask.onResult(value);
            if (isVerify) {
                // The timer is cancelled first so it cannot resend a task that has now answered.
                fastBluetooth.removeCallbacks(sendTimeoutTask);
                Logger.i("收到的数据:" + DigitalUtils.bytesToHexString(value));
                Logger.i("任务完成 Tag: " + curTask.getParam().getTag() +
                        "\n---------------------------------------------------------------------------");
                fastBluetooth.writeLog("任务完成 Tag:" + curTask.getParam().getTag());
                final BluetoothParam param = curTask.getParam().copy();
                // The reply bytes travel with the reported parameter.
                param.setData(value);

                // A second, content check separate from the match above: a pass continues the
                // queue, and a fail aborts it.
                boolean verify = curTask.verify(value);
                if (verify) {
                    // Passes only when the last verify task in the queue succeeds. Ordinary
                    // tasks never set the flag.
                    if (mVerifyTaskQueue.size() == 0 && mVerifyTasks.contains(curTask)) {
                        // With verification tasks A and B, A's success leaves B queued and the
                        // flag false, while B's success empties the queue and sets it.
                        validation_passes = true;
                    }
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.taskSuccess(param);
                                } catch (Exception e) {
                                }
                            }

                        }
                    });
                    curTask = null;
                    // The next task is pulled at once with the stored callback.
                    doSchedule(this.callback);
                } else {
                    Logger.e(curTask.getParam().getTag() + "验证失败");
                    // Snapshot taken because initialize below clears the field before the posted
                    // report runs.
                    final LiteBluetoothTaskCallback verifyCallback = callback;
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (verifyCallback != null) {
                                try {
                                    verifyCallback.taskVerifyError(param);
                                } catch (Exception e) {
                                }
                            }

                        }
                    });
                    // The reset runs at once, so later replies find no current task.
                    initialize();
                }
            }
        }
    }


    /**
     * Stops current work without the full reset. The normal queue is emptied and the timeout
     * cancelled, while the callback, the passed flag and queued verification tasks stay. An
     * unfinished verification task goes back to the front of its queue, so the next doSchedule
     * resumes with it.
     */
    public synchronized void removeAllTasks() {
        mBleTaskQueue.clear();
        if (curTask != null && !validation_passes && mVerifyTasks.contains(curTask)) {
            mVerifyTaskQueue.addFirst(curTask);
        }
        curTask = null;
        if (sendTimeoutTask != null) {
            fastBluetooth.removeCallbacks(sendTimeoutTask);
        }
    }

    /**
     * Synchronized, like the other queue operations.
     */
    public synchronized void removeVerifyTasks() {
        // Only unregisters, so tasks already in the verification queue stay there. doSchedule then
        // serves normal tasks, because the registered list is empty.
        mVerifyTasks.clear();
    }

    /**
     * 使用activity对应的回调作为任务回调
     */
    public synchronized void setCallback(@NonNull Activity activity) {
        // Stores whatever the lookup returns, null included, and does not start any task.
        LiteBluetoothTaskCallback callBack = BluetoothInjectController.getController()
                .getCallBack(activity, LiteBluetoothTaskCallback.class);
        callback = callBack;
    }


    /**
     * 使用fragment对应的回调作为任务回调
     */
    public synchronized void setCallback(@NonNull Fragment fragment) {
        LiteBluetoothTaskCallback callBack = BluetoothInjectController.getController()
                .getCallBack(fragment, LiteBluetoothTaskCallback.class);
        callback = callBack;
    }


    /**
     * 调用此方法立即开始任务
     */
    public synchronized void doSchedule(@NonNull Activity activity) {
        LiteBluetoothTaskCallback callBack = BluetoothInjectController.getController()
                .getCallBack(activity, LiteBluetoothTaskCallback.class);
        // If the lookup yields null, the stored callback is kept, since doSchedule only overwrites
        // with non-null values.
        doSchedule(callBack);
    }

    /**
     * 调用此方法立即开始任务
     */
    public synchronized void doSchedule(@NonNull Fragment fragment) {
        LiteBluetoothTaskCallback callBack = BluetoothInjectController.getController()
                .getCallBack(fragment, LiteBluetoothTaskCallback.class);
        doSchedule(callBack);
    }

    public synchronized void setCallback(LiteBluetoothTaskCallback callback) {
        this.callback = callback;
    }

    /**
     * 调用此方法立即开始任务
     */
    public synchronized void doSchedule() {
        // Uses the stored callback, which also becomes the target of the finish report.
        doSchedule(callback);
    }

    public synchronized boolean addTask(@NonNull BluetoothTask task
            , boolean removeDuplicates
            , boolean addFirst
            , @NonNull Activity activity) {
        // Same lookup as setCallback. If it yields null, the task is queued but not started.
        LiteBluetoothTaskCallback callBack = BluetoothInjectController.getController()
                .getCallBack(activity, LiteBluetoothTaskCallback.class);
        return addTask(task, removeDuplicates, addFirst, callBack);
    }

    public synchronized boolean addTask(@NonNull BluetoothTask task
            , boolean removeDuplicates
            , boolean addFirst
            , Fragment fragment) {
        LiteBluetoothTaskCallback callBack = BluetoothInjectController.getController()
                .getCallBack(fragment, LiteBluetoothTaskCallback.class);
        return addTask(task, removeDuplicates, addFirst, callBack);
    }

    /**
     * @param removeDuplicates 移除重复添加的任务
     * @param addFirst         新的任务被添加到堆栈顶端
     * @return 返回布尔值，表示添加任务成功与否
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task
            , boolean removeDuplicates
            , boolean addFirst
            , LiteBluetoothTaskCallback callback) {
        // Duplicates are matched by tag equality and only in the normal queue, leaving the current
        // task and the verification queue untouched. Matches are collected first and removed
        // afterwards, because removing inside the for-each would throw
        // ConcurrentModificationException.
        if (removeDuplicates) {
            List<BluetoothTask> needDelete = new ArrayList<>();
            for (BluetoothTask next : mBleTaskQueue) {
                if (next.getParam().getTag().equals(task.getParam().getTag())) {
                    needDelete.add(next);
                }
            }
            if (needDelete.size() > 0) {
                Logger.i("共删除" + needDelete.size() + "个重复任务");
                mBleTaskQueue.removeAll(needDelete);
            }

        }
        // addFirst puts the task ahead of all queued ones, but a task already in flight still
        // finishes first.
        if (addFirst) {
            Logger.i("新任务：" + task.getParam().getTag() + "被加入到栈顶");
            mBleTaskQueue.addFirst(task);
        } else {
            Logger.i("添加新任务：" + task.getParam().getTag());
            mBleTaskQueue.add(task);
        }
        // Scheduling starts only when a callback is given, and that callback becomes the stored
        // one.
        if (callback != null) {
            doSchedule(callback);
        }
        // No branch rejects a task, so the result is always true.
        return true;
    }

    /**
     * 添加验证任务
     */
    public synchronized void addVerifyTask(BluetoothTask task) {
        // Registers the task without queueing it, so it joins the next round that openVerification
        // builds. A null task is ignored, and adding the same task twice makes it run twice per
        // round.
        if (task != null) {
            mVerifyTasks.add(task);
        }
    }

    /**
     * 调用此方法立即开始任务
     */
    public synchronized void doSchedule(LiteBluetoothTaskCallback callback) {
        // A non-null argument replaces the stored callback, while null keeps the stored one.
        if (callback != null) {
            this.callback = callback;
        }
        // Nothing happens while a task is in flight, so repeated calls cannot start a second send.
        if (curTask == null) {
            // Normal tasks run only after verification has passed or when no verification tasks
            // are registered.
            if (validation_passes || mVerifyTasks.size() == 0) {
                if (mBleTaskQueue.size() != 0) {
                    curTask = mBleTaskQueue.poll();
                    curTask.setRepeat(0);
                    Logger.i("分配新的任务 Tag: " + curTask.getParam().getTag());
                    // The printed length includes the task just taken, so two tasks waiting before
                    // poll prints 2.
                    Logger.i("当前队列长度: " + (mBleTaskQueue.size() + 1));
                }
            } else {
                // This branch needs registered tasks, so a refilled queue is never empty and poll
                // always yields a task here.
                if (mVerifyTaskQueue.size() == 0) {
                    openVerification();
                }
                curTask = mVerifyTaskQueue.poll();
                curTask.setRepeat(0);
                Logger.i("分配新的验证任务 Tag: " + curTask.getParam().getTag());
                // The count covers the verification task just taken, the rest of its round, and
                // the waiting normal tasks.
                Logger.i("当前队列长度: " + (mVerifyTaskQueue.size() + 1 + mBleTaskQueue.size()));
            }

            // Null here means the normal queue was empty. The finish report goes to the callback
            // argument, not to the stored field.
            if (curTask == null) {
                Logger.i("任务队列已完成" + "\n---------------------------------------------------------------------------");
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            try {
                                callback.taskFinish();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            } else {
                // sendData makes the first attempt for the newly assigned task.
                sendData();
            }
        }
    }

}
