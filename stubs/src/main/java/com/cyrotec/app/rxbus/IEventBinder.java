package com.cyrotec.app.rxbus;

/** Stand-in for the event bus's generated binder contract: binds the @Receive methods of a host object. */
public interface IEventBinder<T> {
    UnBinder binding(Object host);
}
