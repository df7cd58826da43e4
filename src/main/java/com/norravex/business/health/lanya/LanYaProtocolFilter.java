/*
 * Buffers text chunks from the device and splits them into lines after removing NUL and
 * carriage-return characters. Each complete line is either a command looked up in LanYaCommand or,
 * when the previous command needs an argument, that command's argument; results go to the
 * listener, and an incomplete last line waits for the next chunk.
 */
package com.norravex.business.health.lanya;

import android.annotation.SuppressLint;
import android.util.Log;

import org.json.JSONArray;

/**
 * 数据包过滤器, 先去掉数据中的 \0 和 \r, 再按换行进行数据包分包
 */

class LanYaProtocolFilter {

    private OnReceiveLanYaCommandListener mOnReceiveLanYaCommandListener;

    /**
     * Set while a command that needs an argument waits for its next line; cleared once that line
     * is delivered.
     */
    private LanYaCommand mCurrentCommand;
    /**
     * Holds text that does not yet end in a newline, carried between calls to newCommand.
     */
    private String mUnAnalysisCommand = "";

    LanYaProtocolFilter(OnReceiveLanYaCommandListener onReceiveLanYaCommandListener) {
        mOnReceiveLanYaCommandListener = onReceiveLanYaCommandListener;
    }

    /**
     * 解析命令(命令, 参数)(命令, 参数)
     *
     * 每行一个命令, 需要参数的命令的下一行是它的参数
     */
    @SuppressLint("LongLogTag")
    private void analysisCommand() {
        log("analysisCommand:" + mUnAnalysisCommand);
        int index = mUnAnalysisCommand.indexOf("\n");
        if (index < 0) {
            // Nothing
        } else {
            String cmdOrArg = mUnAnalysisCommand.substring(0, index);
            log("analysisCommand, cmdOrArg = " + cmdOrArg);
            // The pending command's argument line is never looked up, so it is delivered as the
            // argument even if it matches a command name.
            if (mCurrentCommand != null) {
                if (mOnReceiveLanYaCommandListener != null) {
                    mOnReceiveLanYaCommandListener.onReceiveLaYaCommand(mCurrentCommand, cmdOrArg);
                }
                mCurrentCommand = null;
            } else {
                LanYaCommand command = LanYaCommand.getCommand(cmdOrArg);
                if (command == null) {
                    logW("丢弃命令:" + cmdOrArg);
                } else {
                    // A command needing an argument is held back; one without is delivered at once
                    // with a null argument.
                    if (command.isNeedArg()) {
                        mCurrentCommand = command;
                    } else {
                        if (mOnReceiveLanYaCommandListener != null) {
                            mOnReceiveLanYaCommandListener.onReceiveLaYaCommand(command, null);
                        }
                    }
                }
            }
            // Drops the consumed line and recurses until no newline is left; e.g.
            // "Blood_Sugar\n5.6\nTextPa" delivers BLOOD_SUGAR with "5.6" and keeps "TextPa".
            mUnAnalysisCommand = mUnAnalysisCommand.substring(index + 1, mUnAnalysisCommand.length());
            analysisCommand();
        }
    }

    private void log(String logStr) {
        android.util.Log.d("LaYaProtocolFilter", logStr);
    }

    @SuppressLint("LongLogTag")
    private void logW(String logStr) {
        Log.w("LaYaProtocolFilter", logStr);
    }

    /**
     * clear command and unAnalysis command
     */
    void clear() {
        mCurrentCommand = null;
        mUnAnalysisCommand = "";
    }

    void newCommand(String data) {
        data = data.replace("\0", "").replace("\r", "");
        // Wrapping the data in a JSONArray makes the log show line breaks as escaped text.
        JSONArray array = new JSONArray();
        array.put(data);
        log("接收到命令:" + array);
        mUnAnalysisCommand += data;
        analysisCommand();
    }

    public void setReceiveLaYaCommandListener(OnReceiveLanYaCommandListener listener) {
        mOnReceiveLanYaCommandListener = listener;
    }
}
