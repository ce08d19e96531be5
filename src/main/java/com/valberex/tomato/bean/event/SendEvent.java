/*
 * EventBus event carrying the socket's open flag; DouTuActivity acts only when it is false,
 * stopping the refresh and marking the group unconnected.
 */
package com.valberex.tomato.bean.event;

/**
 * Posted by the chat socket when it opens or closes; open tells which.
 */
public class SendEvent {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
