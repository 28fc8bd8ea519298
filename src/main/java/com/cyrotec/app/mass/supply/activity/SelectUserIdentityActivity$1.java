package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.UserIdentityCategoryEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * One instance is attached to each identity button. It keeps the activity and that button's sub
 * type.
 */
class SelectUserIdentityActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SelectUserIdentityActivity outer;
    final UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity entity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectUserIdentityActivity.java", SelectUserIdentityActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SelectUserIdentityActivity$1", "android.view.View", "v", "", "void"), 73);
    }

    SelectUserIdentityActivity$1(SelectUserIdentityActivity activity, UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity entity) {
        this.outer = activity;
        this.entity = entity;
    }

    // Actual click handling: returns the chosen identity to the caller
    static final void createEntityEvent(SelectUserIdentityActivity$1 listener, View v, JoinPoint point) {
        // The cast holds because this listener is only set on the RadioButtons built in
        // populateCategories.
        listener.outer.selectedView = (TextView) v;
        listener.outer.selectedTypeId = listener.entity.type_id;
        Intent intent = new Intent();
        // The result uses the same keys as the incoming intent, so the caller reads type and name
        // from these extras after RESULT_OK.
        intent.putExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_TYPE, listener.outer.selectedTypeId);
        intent.putExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_NAME, listener.entity.name);
        listener.outer.setResult(Activity.RESULT_OK, intent);
        // setResult must come before finish so the result reaches the caller.
        listener.outer.finish();
    }

    static final void recordClickEvent(SelectUserIdentityActivity$1 listener, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, v, point};
        // The result step therefore runs nested inside two around calls, aroundClick first and
        // then aroundTrackedClick.
        handler.aroundTrackedClick(new ClickResultClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable from the handler, including a checked one, propagates unchanged rather
        // than being wrapped.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundClick(new ClickTrackClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown. The RuntimeException return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
