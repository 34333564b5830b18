package com.lanrito.card.alert.bean;

/**
 * One pending alert in the alert manager's queue: the alert data (remind element or search popup)
 * and its priority, by which the queue of a group is sorted (smaller first).
 */
public class AlertModel {

    private Object object;
    private int priority;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "AlertModel{priority=" + priority + ", object=" + object + '}';
    }
}
