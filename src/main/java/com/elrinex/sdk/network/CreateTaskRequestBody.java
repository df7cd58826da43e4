/*
 * Request body for the task-creation call, carrying a data id and an int data type; the base class
 * is given null, and the setters can change both fields after construction.
 */
package com.elrinex.sdk.network;

import com.elrinex.sdk.network.requestBody.BaseRequestBody;

public class CreateTaskRequestBody extends BaseRequestBody {
    private String dataId;
    private int dataType;

    public CreateTaskRequestBody(String dataId, int dataType) {
        super(null);
        this.dataId = dataId;
        this.dataType = dataType;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
