package com.zhuinden.simplestack;

/**
 * Stand-in for simple-stack's StateChanger (com.zhuinden:simple-stack, not served here): shows
 * each state change and calls the callback when done; the Backstack hands over the next one only
 * then.
 */
public interface StateChanger {
    void handleStateChange(StateChange stateChange, Callback callback);

    interface Callback {
        void stateChangeComplete();
    }
}
