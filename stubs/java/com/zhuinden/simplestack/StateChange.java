package com.zhuinden.simplestack;

/**
 * Stand-in for simple-stack's StateChange (com.zhuinden:simple-stack, not served here): the keys
 * before and after one change of the Backstack's history, and its direction.
 */
public class StateChange {
    public static final int REPLACE = 0;
    public static final int BACKWARD = -1;
    public static final int FORWARD = 1;

    private final History<Object> previousKeys;
    private final History<Object> newKeys;
    private final int direction;

    StateChange(History<Object> previousKeys, History<Object> newKeys, int direction) {
        this.previousKeys = previousKeys;
        this.newKeys = newKeys;
        this.direction = direction;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getPreviousKeys() {
        return (History<T>) previousKeys;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getNewKeys() {
        return (History<T>) newKeys;
    }

    public int getDirection() {
        return direction;
    }

    public <T> T topPreviousKey() {
        return previousKeys.getTop();
    }

    public <T> T topNewKey() {
        return newKeys.getTop();
    }

    public boolean isTopNewKeyEqualToPrevious() {
        Object top = newKeys.getTop();
        return top != null && top.equals(previousKeys.getTop());
    }
}
