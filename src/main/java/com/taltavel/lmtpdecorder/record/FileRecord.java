package com.taltavel.lmtpdecorder.record;

/**
 * 8bit 录音（解析库现用 FileRecord16 录音）
 */
public class FileRecord {
}
