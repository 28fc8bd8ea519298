package com.cyrotec.app.mass.supply.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Caps the amount below 100 while the unit is "%". Other units are not limited here.
 */
class FillActiveContentsActivity$4 implements TextWatcher {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FillActiveContentsActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FillActiveContentsActivity.java", FillActiveContentsActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.FillActiveContentsActivity$4", "java.lang.NumberFormatException", "e"), 116);
    }

    FillActiveContentsActivity$4(FillActiveContentsActivity fillActiveContentsActivity) {
        this.activity = fillActiveContentsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is checked only on text edits; changing the unit afterwards is handled by the
        // dialog's dismiss listener.
        if (s.length() > 0 && "%".equals(this.activity.unit)) {
            try {
                if (Double.parseDouble(s.toString()) >= 100) {
                    ToastUtil.c("含量不能大于100%");
                    // Dropping the last character triggers this watcher again, so a pasted value
                    // keeps shrinking until it is below 100: 1234, then 123, then 12.
                    this.activity.amountEdit.setText(s.subSequence(0, s.length() - 1));
                    this.activity.amountEdit.setSelection(2);
                }
            } catch (NumberFormatException e) {
                // report the caught exception to the EventHandler aspect
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, e);
                EventHandler.A().a(joinPoint);
                e.printStackTrace();
            }
        }
    }
}
