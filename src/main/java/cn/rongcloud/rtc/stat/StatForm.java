/*
 * Mutable per-track statistics record. Every metric starts at -1 (or the text "-1") until a sample
 * fills it, and toReportLine renders the record as one tab-separated line. trackId is always
 * userId, "_" and the media type description. key equals trackId unless it is passed explicitly,
 * and it serves as the map key in the stat handler.
 */
package cn.rongcloud.rtc.stat;

import android.support.annotation.NonNull;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class StatForm {
    public final String key;
    public final String userId;
    public final String trackId;
    public final RCRTCMediaType mediaType;
    /**
     * String metrics keep the text "-1" as their placeholder, so the report line looks the same
     * for numeric and text fields that were never filled.
     */
    public String plisReceived = "-1";
    public String nacksReceived = "-1";
    public String audioLevel = "-1";
    /**
     * Holds a running average once samples arrive. The -1 start value tells the updater that no
     * sample has been seen yet.
     */
    public float bitRate = -1;
    public float packetLossRate = -1;
    public int frameWidth = -1;
    public int frameHeight = -1;
    public int bandwidth = -1;
    public int frameRate = -1;
    public int jitter = -1;
    public String codecName = "-1";
    public int firsReceived = -1;
    public int retransmits = -1;
    public int rtt = -1;
    public int renderDelayMs = -1;
    public String codecImplementation = "-1";

    // 0 资源不可用 无订阅关系
    // 1 资源正常
    // -1 不支持
    public int resourceNormal = -1;

    public StatForm(String userId, RCRTCMediaType mediaType) {
        this.userId = userId;
        this.mediaType = mediaType;
        this.trackId = userId + "_" + mediaType.getDescription();
        this.key = trackId;
    }

    /**
     * Lets the map key differ from trackId, for example a media track's own id. Removal by trackId
     * then has to search by value.
     */
    public StatForm(String key, String userId, RCRTCMediaType mediaType) {
        this.key = key;
        this.userId = userId;
        this.mediaType = mediaType;
        this.trackId = userId + "_" + mediaType.getDescription();
    }

    @NonNull
    public StringBuilder toReportLine() {
        StringBuilder sb = new StringBuilder();
        // The append order fixes the column layout of the line. Reordering or adding fields
        // changes the report format.
        sb.append(trackId).append("\t")
                .append(codecName).append("\t")
                .append(audioLevel).append("\t")
                .append(bandwidth).append("\t")
                .append(bitRate).append("\t")
                .append(packetLossRate).append("\t")
                .append(frameRate).append("\t");
        // Video writes the resolution as width*height, such as 640*480; audio writes a single -1
        // in that column.
        if (isVideo()) {
            sb.append(frameWidth).append("*").append(frameHeight);
        } else {
            sb.append("-1");
        }
        sb.append("\t").append(renderDelayMs)
                .append("\t").append(jitter)
                .append("\t").append(nacksReceived)
                .append("\t").append(plisReceived)
                .append("\t").append(rtt)
                .append("\t").append(firsReceived)
                .append("\t").append(codecImplementation)
                .append("\t").append(resourceNormal);
        return sb;
    }

    public boolean isVideo() {
        return mediaType == RCRTCMediaType.VIDEO;
    }

}
