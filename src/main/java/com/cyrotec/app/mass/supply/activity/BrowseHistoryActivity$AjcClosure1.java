/*
 * Carries the activity, saved-state bundle and join point built in BrowseHistoryActivity.onCreate;
 * run unpacks them in that order and calls proceedOnCreate, returning null because onCreate
 * returns nothing.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowseHistoryActivity$AjcClosure1 extends AroundClosure {
    public BrowseHistoryActivity$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowseHistoryActivity.proceedOnCreate((BrowseHistoryActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
