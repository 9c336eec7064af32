package com.qq.e.dl.view;

import com.qq.e.dl.view.event.EventData;

/** Receives the events of an element tree; true when the event was handled. */
public interface EventListener {

    boolean onEvent(EventData event);
}
