/*
 * Subscribes AdvanceOptionActivity's four @Receive handlers to RxBus events. For each tag, bind
 * asks the RxEvents singleton for the stream of AdvanceOptionEntity events under that tag. It
 * subscribes a small action that forwards each event to the matching activity method. Every action
 * reaches the activity only through a shared weak reference, so the subscriptions do not keep it
 * alive. The returned UnBinder collects all four subscriptions so that one unbind call releases
 * them together.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * {@link Receive} 事件绑定
 */
public final class AdvanceOptionActivity$$EventBinder implements IEventBinder<AdvanceOptionActivity> {

    /**
     * Untyped entry point; the cast throws ClassCastException if the target is not an
     * AdvanceOptionActivity.
     */
    @Override
    public UnBinder binding(Object target) {
        return bind((AdvanceOptionActivity) target);
    }

    /**
     * 将 {@link Receive} 标记的方法绑定到 RxBus
     * @param target 有 {@link Receive} 标记的对象
     * @return 绑定解除器
     */
    public UnBinder bind(AdvanceOptionActivity target) {
        final UnBinder result = new UnBinder();
        // One weak reference is shared by all four actions. Once the activity has been collected,
        // each later event is dropped instead of reaching a dead page.
        final WeakReference<AdvanceOptionActivity> reference = new WeakReference<>(target);

        // Date input events open the activity's date picker. Schedulers.immediate runs the handler
        // on whatever thread posts the event, with no thread switch.
        result.add(
            RxEvents.getInstance().asObservable(
                AdvanceOptionEntity.class, AdvanceOptionActivity.ADVANCE_OPTION_DATE_INPUT_TAG
            )
            .observeOn(Schedulers.immediate())
            .subscribe(new Action1<AdvanceOptionEntity>() {

                final WeakReference targetRef = reference;

                @Override
                public void call(AdvanceOptionEntity o) {
                    // The cast is redundant with the generic parameter; dispatch just forwards to
                    // the null-checked helper.
                    dispatchDateInput((AdvanceOptionEntity) o);
                }

                public void dispatchDateInput(AdvanceOptionEntity o) {
                    if (this.targetRef.get() != null) {
                        ((AdvanceOptionActivity) this.targetRef.get()).showDateInput(o);

                    }
                }
            })
        );

        // Reset events clear a date option's value and put the picker back to tomorrow.
        result.add(
            RxEvents.getInstance().asObservable(
                AdvanceOptionEntity.class, AdvanceOptionActivity.ADVANCE_OPTION_RESET_DATE_INPUT_TAG
            )
            .observeOn(Schedulers.immediate())
            .subscribe(new Action1<AdvanceOptionEntity>() {

                final WeakReference targetRef = reference;

                @Override
                public void call(AdvanceOptionEntity o) {
                    dispatchResetDateInput((AdvanceOptionEntity) o);
                }

                public void dispatchResetDateInput(AdvanceOptionEntity o) {
                    if (this.targetRef.get() != null) {
                        ((AdvanceOptionActivity) this.targetRef.get()).resetDateInput(o);

                    }
                }
            })
        );

        // Input events open the value entry panel.
        result.add(
            RxEvents.getInstance().asObservable(
                AdvanceOptionEntity.class, AdvanceOptionActivity.ADVANCE_OPTION_INPUT_TAG
            )
            .observeOn(Schedulers.immediate())
            .subscribe(new Action1<AdvanceOptionEntity>() {

                final WeakReference targetRef = reference;

                @Override
                public void call(AdvanceOptionEntity o) {
                    dispatchInput((AdvanceOptionEntity) o);
                }

                public void dispatchInput(AdvanceOptionEntity o) {
                    if (this.targetRef.get() != null) {
                        ((AdvanceOptionActivity) this.targetRef.get()).showInput(o);

                    }
                }
            })
        );

        // Select-jump events start the sub page for an option.
        result.add(
            RxEvents.getInstance().asObservable(
                AdvanceOptionEntity.class, AdvanceOptionActivity.ADVANCE_OPTION_SELECT_JUMP_TAG
            )
            .observeOn(Schedulers.immediate())
            .subscribe(new Action1<AdvanceOptionEntity>() {

                final WeakReference targetRef = reference;

                @Override
                public void call(AdvanceOptionEntity o) {
                    dispatchSelectJump((AdvanceOptionEntity) o);
                }

                public void dispatchSelectJump(AdvanceOptionEntity o) {
                    if (this.targetRef.get() != null) {
                        ((AdvanceOptionActivity) this.targetRef.get()).showSelectJump(o);

                    }
                }
            })
        );

        // The caller keeps this to unbind; all four subscriptions stay active until then.
        return result;

    }

}
