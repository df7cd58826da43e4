/*
 * Response event for one page of an upload list: the page number, total pages, total entries and
 * the entries on that page, plus the error code and message from ResponseEvent. The two short
 * constructors separate the error case from the page case, and both chain into the full one.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.UploadEntry;

import java.util.List;

public class GetUploadListResponseEvent extends ResponseEvent {
    public final int pageNo;
    public final int totalPages;
    public final int totalEntries;
    public final List<UploadEntry> entries;

    /**
     * Error form: the page number, total pages and total entries are each -1 and entries is null,
     * so check errorCode before reading the paging fields.
     */
    public GetUploadListResponseEvent(int errorCode, String message) {
        this(errorCode, message, -1, -1, -1, null);
    }

    /**
     * Page form with error code 0 and a null message. For example, (2, 5, 47, list) describes page
     * 2 of 5, out of 47 entries in all.
     */
    public GetUploadListResponseEvent(int pageNo, int totalPages, int totalEntries, List<UploadEntry> entries) {
        this(0, null, pageNo, totalPages, totalEntries, entries);
    }

    public GetUploadListResponseEvent(int errorCode, String message, int pageNo, int totalPages, int totalEntries, List<UploadEntry> entries) {
        super(errorCode, message);
        this.pageNo = pageNo;
        this.totalPages = totalPages;
        this.totalEntries = totalEntries;
        this.entries = entries;
    }

    public List<UploadEntry> getEntries() {
        return entries;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalEntries() {
        return totalEntries;
    }

    public int getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        return "GetUploadListResponseEvent{" +
                super.toString() +
                ", pageNo=" + pageNo +
                ", totalPages=" + totalPages +
                ", totalEntries=" + totalEntries +
                ", entries=" + entries +
                '}';
    }
}
