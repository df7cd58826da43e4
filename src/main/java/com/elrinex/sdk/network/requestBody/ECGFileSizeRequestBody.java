package com.elrinex.sdk.network.requestBody;

import java.io.Serializable;

/**
 * Asks how many bytes of a file the server already holds.
 */
public class ECGFileSizeRequestBody implements Serializable {
    private String fileType;
    private String fileName;

    public ECGFileSizeRequestBody(String fileType, String fileName) {
        this.fileType = fileType;
        this.fileName = fileName;
    }
}
