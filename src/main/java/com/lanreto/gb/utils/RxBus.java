/*
 * Provides an app-wide event bus as an enum singleton holding two serialized relays. post and
 * observe use a publish relay that delivers only to current subscribers. postSignal, postDefault
 * and observeSignal use a behavior relay that replays the latest value to each new subscriber.
 */
package com.lanreto.gb.utils;

import androidx.annotation.NonNull;

import com.lanreto.gb.AppEvents;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * 事件总线
 */
public enum RxBus {

    INSTANCE;

    /**
     * A shared instance that postDefault emits as a signal on every call.
     */
    public static final AppEvents defaultEvent = new AppEvents();

    private final Relay<Object> eventRelay = PublishRelay.create().toSerialized();
    private final Relay<Object> signalRelay = BehaviorRelay.create().toSerialized();

    public <T> Observable<T> observe(Class<T> eventType) {
        return eventRelay.ofType(eventType);
    }

    /**
     * ofType filters after the replay, so if the latest signal is of another class, a new
     * subscriber gets nothing until a matching one arrives.
     */
    public <T> Observable<T> observeSignal(Class<T> eventType) {
        return signalRelay.ofType(eventType);
    }

    public void post(@NonNull Object event) {
        eventRelay.accept(event);
    }

    public void postDefault(){
        signalRelay.accept(defaultEvent);
    }

    public void postSignal(@NonNull Object event) {
        signalRelay.accept(event);
    }

}
