package com.cyrotec.app.rxbus;

import java.util.Arrays;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stand-in for the host's event bus: posts (tag, payload) pairs; a host class binds its @Receive
 * methods through its generated Host$$EventBinder.
 */
public class RxEvents {
    private static final RxEvents INSTANCE = new RxEvents();
    private final Subject<Object[], Object[]> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxEvents getInstance() {
        return INSTANCE;
    }

    public void post(String tag, Object payload) {
        bus.onNext(new Object[]{tag, payload});
    }

    public <T> Observable<T> asObservable(Class<T> type, String... tags) {
        return bus.filter(e -> Arrays.asList(tags).contains(e[0]) && type.isInstance(e[1])).map(e -> type.cast(e[1]));
    }

    private final java.util.Map<Object, UnBinder> bound = new java.util.WeakHashMap<>();

    /** Binds the host's @Receive methods (its class's or nearest superclass's binder) once; binding again returns the same UnBinder. */
    @SuppressWarnings("unchecked")
    public synchronized UnBinder binding(Object host) {
        UnBinder unBinder = bound.get(host);
        if (unBinder != null && !unBinder.isUnbind()) return unBinder;
        for (Class<?> c = host.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Class<?> binder = Class.forName(c.getName() + "$$EventBinder");
                unBinder = ((IEventBinder<Object>) binder.getDeclaredConstructor().newInstance()).binding(host);
                bound.put(host, unBinder);
                return unBinder;
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return new UnBinder();
    }
}
