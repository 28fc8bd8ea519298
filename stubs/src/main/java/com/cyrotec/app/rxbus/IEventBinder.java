package com.cyrotec.app.rxbus;

/** Stand-in for the event bus's generated binder contract. */
public interface IEventBinder<T> {
    UnBinder binding(T host);
}
