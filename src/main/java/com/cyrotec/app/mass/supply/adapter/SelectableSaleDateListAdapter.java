/*
 * Shows a list of sale months as RecyclerView rows. Each row has an optional year header, the
 * month, and three period buttons, which are enabled according to the entity's min and max period.
 * Tapping a button goes to a listener object. That object writes the period onto the row's entity
 * and reports the entity to the SaleDateListener given at construction. Each click passes through
 * two EventHandler around advices. onClick hands a closure to aroundClick. That closure calls
 * dispatchClick, which hands a second closure to aroundClickBody, and that second closure runs
 * selectPeriod. The entities are the base adapter's list items, so a selection changes the list
 * data itself.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Depends on BaseRecyclerViewAdapter to hold dataItemList and to call initViewHolder and
 * configViewHolder. Every item must be a SelectableSaleDateEntity, because configViewHolder casts
 * each one.
 */
public class SelectableSaleDateListAdapter extends BaseRecyclerViewAdapter {
    private Activity activity;
    /**
     * Package-private so the nested click listeners can read it. If it is null, a click still sets
     * selectedPeriod on the entity, but nothing is notified.
     */
    SaleDateListener saleDateListener;

    public SelectableSaleDateListAdapter(Context context, LinearLayoutManager mLinearLayoutManager, SaleDateListener saleDateListener) {
        super(context, mLinearLayoutManager);
        // The cast means the adapter must be built with an Activity; any other Context fails here
        // with ClassCastException.
        activity = (Activity) context;
        this.saleDateListener = saleDateListener;
    }

    @Override
    public void updateData(List dataItemList_) {
        // Adds nothing to the base update; any refresh behaviour comes from
        // BaseRecyclerViewAdapter.
        super.updateData(dataItemList_);

    }

    /**
     * Holds the six TextViews of a row, so rebinding a recycled row needs no view lookups.
     */
    private class SelectableDateViewHolder extends RecyclerView.ViewHolder {
        public TextView yearView;
        public TextView monthView;
        public TextView period1View;
        public TextView period2View;
        public TextView period3View;
        public TextView bottomHintView;

        public SelectableDateViewHolder(View itemView) {
            super(itemView);
            yearView = (TextView) itemView.findViewById(R.id.tv_selectable_date_year);
            monthView = (TextView) itemView.findViewById(R.id.tv_selectable_date_month);
            period1View = (TextView) itemView.findViewById(R.id.tv_selectable_date_month_p1);
            period2View = (TextView) itemView.findViewById(R.id.tv_selectable_date_month_p2);
            period3View = (TextView) itemView.findViewById(R.id.tv_selectable_date_month_p3);
            bottomHintView = (TextView) itemView.findViewById(R.id.tv_list_bottom_hint);
        }
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the XML root, so the next lines
        // set them explicitly to fill the list's width.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_selectable_sale_date, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度为全屏宽度
        view.setLayoutParams(lp);
        return new SelectableDateViewHolder(view);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A list item of any other type fails here with ClassCastException.
        SelectableSaleDateEntity selectableSaleDateEntity = (SelectableSaleDateEntity) this.dataItemList.get(position);
        SelectableDateViewHolder selectableDateViewHolder = (SelectableDateViewHolder) holder;
        // The year header appears on the first row and on every January. For example, a list
        // starting at month 11 shows the year on the rows for months 11 and 1, but not on month
        // 12.
        if (position == 0 || selectableSaleDateEntity.month == 1) {
            selectableDateViewHolder.yearView.setVisibility(View.VISIBLE);
            selectableDateViewHolder.yearView.setText(selectableSaleDateEntity.year + "年");
        } else {
            // The reset is needed because a recycled holder may still show the header from an
            // earlier row. GONE lets the row take no space for it.
            selectableDateViewHolder.yearView.setVisibility(View.GONE);
        }
        selectableDateViewHolder.monthView.setText(selectableSaleDateEntity.month + "月");
        // Period availability follows the min..max range. For example, min 2 and max 3 disables
        // period 1 and enables periods 2 and 3. Period 1 needs min to be exactly 1 and period 3
        // needs max to be exactly 3, while period 2 uses <= and >=.
        selectableDateViewHolder.period1View.setEnabled(selectableSaleDateEntity.minPeriodOfMonth == 1 && selectableSaleDateEntity.maxPeriodOfMonth >= 1);
        selectableDateViewHolder.period2View.setEnabled(selectableSaleDateEntity.minPeriodOfMonth <= 2 && selectableSaleDateEntity.maxPeriodOfMonth >= 2);
        selectableDateViewHolder.period3View.setEnabled(selectableSaleDateEntity.minPeriodOfMonth <= 3 && selectableSaleDateEntity.maxPeriodOfMonth == 3);
        // New listeners are made on every bind, so a recycled row gets the current entity. They
        // are set even on disabled views, which Android does not click from touch.
        selectableDateViewHolder.period1View.setOnClickListener(new Period1ClickListener(this, selectableSaleDateEntity));
        selectableDateViewHolder.period2View.setOnClickListener(new Period2ClickListener(this, selectableSaleDateEntity));
        selectableDateViewHolder.period3View.setOnClickListener(new Period3ClickListener(this, selectableSaleDateEntity));

        // The last row keeps the hint's space but hides it; other rows collapse it. For example,
        // with 5 items only position 4 reserves the space.
        selectableDateViewHolder.bottomHintView.setVisibility(position == dataItemList.size() - 1 ? View.INVISIBLE : View.GONE);
    }

    /**
     * Receives the list's own entity, with selectedPeriod already set to 1, 2 or 3.
     */
    public interface SaleDateListener {
        void onDateSelected(SelectableSaleDateEntity saleDate);
    }

	/**
	 * Click handler for the first period button. It keeps the adapter so it can reach
	 * saleDateListener, and the row's entity so it can mark it.
	 */
	static class Period1ClickListener implements View.OnClickListener {
		/**
		 * Built once in the static initializer and shared by every instance; each click uses it to
		 * make its JoinPoint.
		 */
		private static JoinPoint.StaticPart clickJoinPoint = null;
		final SelectableSaleDateListAdapter adapter;
		final SelectableSaleDateEntity entity;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("SelectableSaleDateListAdapter.java", Period1ClickListener.class);
			// The signature describes this class's public onClick(View v) returning void, so each
			// join point reports that method's execution.
			clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.SelectableSaleDateListAdapter$Period1ClickListener", "android.view.View", "v", "", "void"), 61);
		}

		Period1ClickListener(SelectableSaleDateListAdapter adapter, SelectableSaleDateEntity entity) {
			this.adapter = adapter;
			this.entity = entity;
		}

		/**
		 * Last step of a click: it overwrites any earlier selection on the entity, then notifies
		 * the listener if one is set.
		 */
		static final void selectPeriod(Period1ClickListener listener, android.view.View v, JoinPoint joinPoint) {
			listener.entity.selectedPeriod = 1;
			if (listener.adapter.saleDateListener != null) {
				listener.adapter.saleDateListener.onDateSelected(listener.entity);
			}
		}

		// Inner advice step: hands the actual click work (selectPeriod) to the event handler
		static final void dispatchClick(Period1ClickListener listener, android.view.View v, JoinPoint joinPoint) {
			// The args order (listener, view, join point) must match the indices that the
			// closure's run reads from its state.
			EventHandler handler = EventHandler.aspectOf();
			Object[] args = new Object[3];
			args[0] = listener;
			args[1] = v;
			args[2] = joinPoint;
			// selectPeriod runs only if aroundClickBody proceeds with this closure.
			handler.aroundClickBody(new SelectableSaleDateListAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		}

		@Override
		public void onClick(View v) {
			try {
				// Uses this object as both this and target, and v as the single argument.
				JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
				EventHandler handler = EventHandler.aspectOf();
				Object[] args = new Object[3];
				args[0] = this;
				args[1] = v;
				args[2] = joinPoint;
				// If aroundClick proceeds, the outer closure calls dispatchClick, which nests the
				// second advice around selectPeriod.
				handler.aroundClick(new SelectableSaleDateListAdapter$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
			}
			catch (Throwable thrown) {
				// Advice may throw any Throwable. rethrow passes it on unchanged, including
				// checked exceptions that onClick cannot declare.
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable unchanged without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is erased, so the original throwable is thrown as it is. The
			// RuntimeException return type only lets callers write throw rethrow(...); the method
			// never returns normally.
			throw (T) thrown;
		}

	}

	/**
	 * Works like Period1ClickListener, but records period 2 and uses the $2 closures.
	 */
	static class Period2ClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart clickJoinPoint = null;
		final SelectableSaleDateListAdapter adapter;
		final SelectableSaleDateEntity entity;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("SelectableSaleDateListAdapter.java", Period2ClickListener.class);
			// Names Period2ClickListener as the declaring type of this join point.
			clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.SelectableSaleDateListAdapter$Period2ClickListener", "android.view.View", "v", "", "void"), 68);
		}

		Period2ClickListener(SelectableSaleDateListAdapter adapter, SelectableSaleDateEntity entity) {
			this.adapter = adapter;
			this.entity = entity;
		}

		static final void selectPeriod(Period2ClickListener listener, android.view.View v, JoinPoint joinPoint) {
			// Replaces whatever period was selected on this entity before.
			listener.entity.selectedPeriod = 2;
			if (listener.adapter.saleDateListener != null) {
				listener.adapter.saleDateListener.onDateSelected(listener.entity);
			}
		}

		// Inner advice step: hands the actual click work (selectPeriod) to the event handler
		static final void dispatchClick(Period2ClickListener listener, android.view.View v, JoinPoint joinPoint) {
			EventHandler handler = EventHandler.aspectOf();
			Object[] args = new Object[3];
			args[0] = listener;
			args[1] = v;
			args[2] = joinPoint;
			// The inner closure's run calls selectPeriod for period 2.
			handler.aroundClickBody(new SelectableSaleDateListAdapter$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		}

		@Override
		public void onClick(View v) {
			try {
				JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
				EventHandler handler = EventHandler.aspectOf();
				Object[] args = new Object[3];
				args[0] = this;
				args[1] = v;
				args[2] = joinPoint;
				// The outer closure's run calls dispatchClick for period 2.
				handler.aroundClick(new SelectableSaleDateListAdapter$2$AjcClosure3(args).linkClosureAndJoinPoint(69648));
			}
			catch (Throwable thrown) {
				// Passes any advice failure on unchanged.
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable unchanged without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

	}

	/**
	 * Works like Period1ClickListener, but records period 3 and uses the $3 closures.
	 */
	static class Period3ClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart clickJoinPoint = null;
		final SelectableSaleDateListAdapter adapter;
		final SelectableSaleDateEntity entity;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("SelectableSaleDateListAdapter.java", Period3ClickListener.class);
			// Names Period3ClickListener as the declaring type of this join point.
			clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.SelectableSaleDateListAdapter$Period3ClickListener", "android.view.View", "v", "", "void"), 75);
		}

		Period3ClickListener(SelectableSaleDateListAdapter adapter, SelectableSaleDateEntity entity) {
			this.adapter = adapter;
			this.entity = entity;
		}

		static final void selectPeriod(Period3ClickListener listener, android.view.View v, JoinPoint joinPoint) {
			// Replaces whatever period was selected on this entity before.
			listener.entity.selectedPeriod = 3;
			if (listener.adapter.saleDateListener != null) {
				listener.adapter.saleDateListener.onDateSelected(listener.entity);
			}
		}

		// Inner advice step: hands the actual click work (selectPeriod) to the event handler
		static final void dispatchClick(Period3ClickListener listener, android.view.View v, JoinPoint joinPoint) {
			EventHandler handler = EventHandler.aspectOf();
			Object[] args = new Object[3];
			args[0] = listener;
			args[1] = v;
			args[2] = joinPoint;
			// The inner closure's run calls selectPeriod for period 3.
			handler.aroundClickBody(new SelectableSaleDateListAdapter$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		}

		@Override
		public void onClick(View v) {
			try {
				JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
				EventHandler handler = EventHandler.aspectOf();
				Object[] args = new Object[3];
				args[0] = this;
				args[1] = v;
				args[2] = joinPoint;
				// The outer closure's run calls dispatchClick for period 3.
				handler.aroundClick(new SelectableSaleDateListAdapter$3$AjcClosure3(args).linkClosureAndJoinPoint(69648));
			}
			catch (Throwable thrown) {
				// Passes any advice failure on unchanged.
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable unchanged without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

	}
}
