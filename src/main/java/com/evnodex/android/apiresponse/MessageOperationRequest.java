/*
 * Names a message by its string id and an int operation code to apply to it; Operation reads 0
 * when never set.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class MessageOperationRequest implements Serializable {

    private String MessageId;
    private int Operation;

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int Operation) {
        this.Operation = Operation;
    }
}
