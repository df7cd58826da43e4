/*
 * A plain event holding an index and an order id, which stays 0 unless the two-argument
 * constructor sets it.
 */
package com.ixrarel.user.business.event;

public class GetPresEvent {
    public int index;
    public long mOrderId;

    public GetPresEvent(int index){
        this.index = index;
    }
    public GetPresEvent(int index, long orderId){
        this.index = index;
        this.mOrderId = orderId;
    }
}
