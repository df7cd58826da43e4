/*
 * Event object holding a name and an optional payload; instances come only from the create
 * factories, and no setters exist, so both fields stay as created.
 */
package com.elrinex.sdk.event;

public class DfthMessageEvent {
    private String mEventName;
    private Object mData;

    /**
     * Shorthand for an event whose payload is null.
     */
    public static DfthMessageEvent create(String eventName){
        return create(eventName,null);
    }

    public static DfthMessageEvent create(String eventName,Object data){
        DfthMessageEvent messageEvent=new DfthMessageEvent();
        messageEvent.mEventName=eventName;
        messageEvent.mData=data;

        return messageEvent;
    }

    public Object getData(){
        return mData;
    }

    public String getEventName(){
        return mEventName;
    }
}
