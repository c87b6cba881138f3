/*
 * An EventBus message: code tells receivers which event it is, and data holds its payload, which
 * stays null with the one-argument constructor.
 */
package com.android.mt.eventbus;

/**
 * EventBus 消息：code 区分事件，data 携带该事件的数据（可为空）。
 */
public class EventT<T> {
    public String code;
    public T data;

    public EventT(String code) {
        this.code = code;
    }

    public EventT(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
