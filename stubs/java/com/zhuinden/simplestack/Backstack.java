package com.zhuinden.simplestack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for simple-stack's Backstack (com.zhuinden:simple-stack, not served here). It keeps the
 * history of navigation keys and turns goTo, replaceTop, jumpToRoot and goBack into StateChanges
 * handed to the StateChanger one at a time: a change asked for while another is in progress, or
 * while no StateChanger is set, waits in a queue and is worked out from the history as it stands
 * when its turn comes. The history takes a change's new keys when the StateChanger completes it.
 */
public class Backstack {
    private interface Step {
        StateChange next(History<Object> current);
    }

    private final ArrayDeque<Step> queue = new ArrayDeque<>();
    private History<Object> history = History.from(Collections.emptyList());
    private History<Object> initialKeys;
    private StateChanger stateChanger;
    private StateChange inProgress;

    /** The history that the first StateChanger set is shown, as a REPLACE from an empty one. */
    public void setup(List<?> initialKeys) {
        this.initialKeys = History.from(initialKeys);
    }

    public void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        if (initialKeys != null) {
            History<Object> keys = initialKeys;
            initialKeys = null;
            queue.addFirst(current -> new StateChange(current, keys, StateChange.REPLACE));
        }
        runNext();
    }

    /** Later changes wait in the queue until a StateChanger is set again. */
    public void removeStateChanger() {
        stateChanger = null;
    }

    public boolean hasStateChanger() {
        return stateChanger != null;
    }

    @SuppressWarnings("unchecked")
    public <K> History<K> getHistory() {
        return (History<K>) history;
    }

    /** Pushes the key, or goes back to it when it is already in the history. */
    public void goTo(Object key) {
        enqueue(current -> {
            int index = current.indexOf(key);
            if (index == -1) {
                List<Object> keys = new ArrayList<>(current);
                keys.add(key);
                return new StateChange(current, History.from(keys), StateChange.FORWARD);
            }
            return new StateChange(current, History.from(current.subList(0, index + 1)), StateChange.BACKWARD);
        });
    }

    /** Replaces the top key; a key already below the top is gone back to instead of repeated. */
    public void replaceTop(Object key, int direction) {
        enqueue(current -> {
            List<Object> keys = new ArrayList<>(current);
            if (!keys.isEmpty()) {
                keys.remove(keys.size() - 1);
            }
            int index = keys.indexOf(key);
            if (index == -1) {
                keys.add(key);
            } else {
                keys = keys.subList(0, index + 1);
            }
            return new StateChange(current, History.from(keys), direction);
        });
    }

    public void jumpToRoot() {
        enqueue(current -> new StateChange(current,
                current.isEmpty() ? current : History.single(current.root()), StateChange.BACKWARD));
    }

    /**
     * Removes the top key. False at the root (nothing to go back to); true when it went back, or
     * when a change is still in progress or waiting (the back press is taken by it).
     */
    public boolean goBack() {
        if (inProgress != null || !queue.isEmpty()) {
            return true;
        }
        if (history.size() <= 1) {
            return false;
        }
        enqueue(current -> new StateChange(current,
                History.from(current.subList(0, current.size() - 1)), StateChange.BACKWARD));
        return true;
    }

    private void enqueue(Step step) {
        queue.add(step);
        runNext();
    }

    private void runNext() {
        if (inProgress != null || stateChanger == null || queue.isEmpty()) {
            return;
        }
        StateChange change = queue.poll().next(history);
        inProgress = change;
        stateChanger.handleStateChange(change, () -> complete(change));
    }

    private void complete(StateChange change) {
        // A second call for the same change does nothing.
        if (inProgress != change) {
            return;
        }
        history = change.getNewKeys();
        inProgress = null;
        runNext();
    }
}
