/*
 * Event holding one hasNotch flag, set in the constructor and changeable afterwards through its
 * setter.
 */
package com.valberex.tomato.bean.event;

public class EventNotch {
    private boolean hasNotch;

    public EventNotch(boolean hasNotch) {
        this.hasNotch = hasNotch;
    }

    public boolean isHasNotch() {
        return hasNotch;
    }

    public void setHasNotch(boolean hasNotch) {
        this.hasNotch = hasNotch;
    }
}
