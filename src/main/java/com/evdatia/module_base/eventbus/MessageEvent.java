/*
 * Immutable event: subscribers match it by action and read the payload with getData.
 */
package com.evdatia.module_base.eventbus;

/**
 * EventBus 事件: action 加可选的数据
 */
public class MessageEvent {

    private final String action;
    private final Object data;

    public MessageEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    /**
     * 是否为该 action 的事件
     */
    public boolean equals(String action) {
        // An overload, not an Object.equals override; a null action matches nothing.
        return this.action != null && this.action.equals(action);
    }

    public Object getData() {
        return data;
    }
}
