package com.lanreto.gb.utils;

import annotation.NonNull;

import com.lanreto.gb.AppEvents;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * 事件总线
 */
public enum RxBus {

    /**
     * Single enum constant makes the bus a process-wide singleton.
     */
    INSTANCE;

    public static final AppEvents defaultEvent = new AppEvents();

    /**
     * Two relays of different kinds: observers of posted events and of signals subscribe to
     * separate streams, and each observe call filters to the given type.
     */
    private final Relay<Object> eventRelay = com.jakewharton.rxrelay2.c_2.m8().k8();
    private final Relay<Object> signalRelay = com.jakewharton.rxrelay2.b_2.m8().k8();

    public <T> Observable<T> observe(Class<T> eventType) {
        return eventRelay.f4(eventType);
    }

    public <T> Observable<T> observeSignal(Class<T> eventType) {
        return signalRelay.f4(eventType);
    }

    public void post(@NonNull Object event) {
        eventRelay.b(event);
    }

    public void postDefault(){
        // Every default signal posts the same shared AppEvents instance.
        signalRelay.b(defaultEvent);
    }

    public void postSignal(@NonNull Object event) {
        signalRelay.b(event);
    }

}
