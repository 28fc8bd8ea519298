/*
 * Shows a full-width dialog that lists service tags and closes from a close icon. Each tag with a
 * non-empty full name gets one row showing that name and its description. Clicks reach
 * EventHandler in two steps: onClick wraps a call to dispatchOnClick in a closure for handleClick,
 * and dispatchOnClick wraps the real body in a second closure for handleClickBody, so the body
 * runs only if the handler runs each closure in turn. CloseClickListener repeats this chain for
 * the close icon, ending in dismissDialog. Each class builds its AspectJ static join point once,
 * at class load, before any click can use it.
 */
package com.cyrotec.app.mass.supply.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServiceIntroDialogInSupplyDetail extends Dialog implements View.OnClickListener {

    /**
     * Static description of the onClick execution, set once by initJoinPoints; onClick pairs it
     * with this dialog and the clicked view to make each runtime JoinPoint.
     */
    private static JoinPoint.StaticPart onClickPoint = null;
    private Context context;
    /**
     * May be null or empty, in which case no rows are added. The constructor keeps the caller's
     * list reference, and initViews reads it only when the dialog is created.
     */
    private ArrayList<YmtTagEntity> tags;

    static {
        // Runs at class initialisation, so onClickPoint is set before any instance exists or
        // onClick can run.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ServiceIntroDialogInSupplyDetail.java", ServiceIntroDialogInSupplyDetail.class);
        // Records onClick's signature as a method-execution point: public, one View parameter
        // named v, void return.
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ServiceIntroDialogInSupplyDetail", "android.view.View", "v", "", "void"), 73);
    }

    /**
     * Applies the fullscreen dialog style; no views are built here, because the content is only
     * inflated in onCreate.
     */
    public ServiceIntroDialogInSupplyDetail(Context context, ArrayList<YmtTagEntity> tags) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.context = context;
        this.tags = tags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, with height wrapping the content, replacing the window size the dialog style
        // would give.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent and then set as content; initViews must come after this,
        // since it finds its views inside this content.
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_service_intro_in_supply_detail, null));
        initViews();
    }

    /**
     * Changes the alpha of the window of the activity SupplyApp reports as current, not this
     * dialog's window: it reads the attributes, sets alpha, and writes them back with
     * setAttributes so the window applies the change.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lParams = SupplyApp.getInstance().getCurrentActivity().getWindow().getAttributes();
        lParams.alpha = alpha;
        SupplyApp.getInstance().getCurrentActivity().getWindow().setAttributes(lParams);
    }

    /**
     * Example: tags with full names "A", "" and "B" give two rows, A then B; a tag with a name but
     * a null desc still gets a row. A null or empty list adds nothing.
     */
    private void initViews() {
        ((ImageView) findViewById(R.id.iv_close_the_dialog)).setOnClickListener(new CloseClickListener(this));
        LinearLayout ll_service_intro_list = (LinearLayout) findViewById(R.id.ll_service_intro_list);
        if (tags != null && tags.size() > 0) {
            for (YmtTagEntity tag : tags) {
                String key = tag.getNameFull();
                String value = tag.desc;
                if (!TextUtils.isEmpty(key)) {
                    // Inflated without a parent and attached by addView, so each row gets the list
                    // layout's default layout params rather than those of the row's XML root.
                    View view = View.inflate(context, R.layout.item_view_service_tag_intro, null);
                    ((TextView) view.findViewById(R.id.tv_service_tag_name)).setText(key);
                    ((TextView) view.findViewById(R.id.tv_service_tag_desc)).setText(value);
                    ll_service_intro_list.addView(view);
                }
            }
        }
    }

    /**
     * Click body: only the view with id rl_start_order_in_supply_detail does anything, using the
     * window token of whatever view in the dialog has focus; every other id falls to the empty
     * default case.
     */
    static final void hideKeyboardOnClick(ServiceIntroDialogInSupplyDetail dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.rl_start_order_in_supply_detail:
                // 隐藏虚拟键盘
                ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Second step, reached when handleClick runs its closure: packs the same dialog, view and join
     * point into the closure that calls hideKeyboardOnClick and hands it to handleClickBody.
     */
    static final void dispatchOnClick(ServiceIntroDialogInSupplyDetail dialog, View v, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = new Object[]{dialog, v, joinPoint};
        handler.handleClickBody(new ServiceIntroDialogInSupplyDetail$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Click execution routed through the click aspect
    @Override
    public void onClick(View v) {
        // The runtime join point has this dialog as both this and target and v as its argument;
        // the closure passed to handleClick calls dispatchOnClick, which in turn calls
        // handleClickBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = new Object[]{this, v, joinPoint};
            handler.handleClick(new ServiceIntroDialogInSupplyDetail$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the handler, checked or not, leaves onClick unchanged; the throw
            // keyword only satisfies the compiler, as sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and T is inferred as RuntimeException at the call site, so
        // checked exceptions pass through without a throws clause.
        throw (T) thrown;
    }

    /**
     * Holds the dialog it closes and sends clicks through the same two-step EventHandler chain,
     * whose body is dismissDialog.
     */
    static class CloseClickListener implements View.OnClickListener {
        /**
         * Own join point for this listener's onClick, filled once by the static block at the end
         * of the class.
         */
        private static JoinPoint.StaticPart onClickPoint;
        final ServiceIntroDialogInSupplyDetail outerDialog;

        private static void initJoinPoints() {
            Factory factory = new Factory("ServiceIntroDialogInSupplyDetail.java", CloseClickListener.class);
            onClickPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ServiceIntroDialogInSupplyDetail$CloseClickListener", "android.view.View", "v", "", "void"), 53);
        }

        CloseClickListener(ServiceIntroDialogInSupplyDetail dialog) {
            this.outerDialog = dialog;
        }

        /**
         * Dismisses the dialog that created this listener, whichever view was clicked.
         */
        static final void dismissDialog(CloseClickListener listener, View view, JoinPoint joinPoint) {
            listener.outerDialog.dismiss();
        }

        /**
         * Reached from handleClick; hands the closure that calls dismissDialog to handleClickBody.
         */
        static final void dispatchOnClick(CloseClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = new Object[]{listener, view, joinPoint};
            handler.handleClickBody((new ServiceIntroDialogInSupplyDetail$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        }

        // Click execution routed through the click aspect
        @Override
        public void onClick(View view) {
            try {
                // This listener is both this and target, with the clicked view as the argument;
                // the closure handed to handleClick calls CloseClickListener.dispatchOnClick.
                JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = new Object[]{this, view, joinPoint};
                handler.handleClick((new ServiceIntroDialogInSupplyDetail$1$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Static blocks run at class load wherever they appear, so the join point exists
            // before the first click.
            initJoinPoints();
        }
    }
}
