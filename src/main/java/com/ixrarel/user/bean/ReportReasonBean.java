/*
 * One report reason; content is the text shown for it.
 */
package com.ixrarel.user.bean;

/**
 * 举报原因
 */
public class ReportReasonBean {
    private String content;

    public String getContent() {
        return content;
    }
}
