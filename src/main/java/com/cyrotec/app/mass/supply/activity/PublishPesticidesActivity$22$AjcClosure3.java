/*
 * Closure that lets EventHandler.aroundDialogClick proceed from onClick of
 * PublishPesticidesActivity$22 into its inner advice step.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$22$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$22$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slot order listener, dialog, boxed which, join point comes from onClick. The call
        // reaches confirmEdit_aroundBody1, which enters the inner advice.
        PublishPesticidesActivity$22.confirmEdit_aroundBody1(((PublishPesticidesActivity$22) state[0]), ((DialogInterface) state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
