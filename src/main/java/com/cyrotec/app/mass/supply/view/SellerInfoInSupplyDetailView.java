/*
 * Shows the seller block of a supply detail page: it inflates its layout and caches the child
 * views, and setSellerInfo fills them from a SellerInfoEntity and stores the seller id and
 * statistics source. The seller row and the credit block use this view as their click listener,
 * while the warning label and the claim icon get their own listeners, built for each entity. Each
 * listener's onClick goes through EventHandler.aspectOf().aroundOnClick and then
 * aroundClickHandler using AroundClosure objects, and the final static handler does the real work.
 * Click handlers read sellerCustomerId and statSource, which only setSellerInfo sets.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SellerInfoEntity;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UserIdentityCategoryManager;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述供应信息详情中卖家信息的View
 */
public class SellerInfoInSupplyDetailView extends LinearLayout implements View.OnClickListener {

	/**
	 * Inflates and wires the children right away, so the child fields are non-null once
	 * construction returns; vertical orientation is set before inflating into this layout.
	 */
	public SellerInfoInSupplyDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		initViews(context);

	}

	public SellerInfoInSupplyDetailView(Context context) {
		this(context, null);
		this.context = context;
	}

	private LinearLayout creditLayout;
	private Context context;

	/**
	 * Inflates with attachToRoot true, so the children belong to this view and findViewById can
	 * find them. Both clickable regions share this view as their listener and are told apart by id
	 * in handleClickAspect.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_seller_info_in_supply_detail, this, true);
		View v1 = findViewById(R.id.rl_seller_basic_info);
		v1.setOnClickListener(this);
		creditLayout = (LinearLayout) findViewById(R.id.ll_credit);
		creditLayout.setOnClickListener(this);

		//控件初始化
		avatarView = (FirstNameImageView) findViewById(R.id.iv_seller_avatar);
		sellerNameView = (TextView) findViewById(R.id.tv_seller_name);
		complainView = (ImageView) findViewById(R.id.iv_complain);
		userTypeView = (UserTypeViewV5) findViewById(R.id.view_user_type);
		evaluateCountView = (TextView) findViewById(R.id.tv_seller_evaluate_count);
		activeDaysView = (TextView) findViewById(R.id.tv_acitity_days);
		identityView = (TextView) findViewById(R.id.tv_seller_identity);
		warningView = (TextView) findViewById(R.id.tv_waring_buyer);
		tradeLevelView = (TextView) findViewById(R.id.tv_seller_trade_level_text);
		privilegeTagView = (UserTypeViewV5) findViewById(R.id.iv_seller_privilege_tag);

	}

	/**
	 * Zero until setSellerInfo runs; while it is not positive, a click on the seller row does
	 * nothing.
	 */
	private long sellerCustomerId;

	@Override
	public void onClick(View view) {
		try {
			// Builds the join point with this view as both this and target and the clicked child
			// as its argument, then enters the outer advice.
			JoinPoint point = Factory.makeJP(onClickPoint, this, this, view);
			EventHandler.aspectOf().aroundOnClick(new SellerInfoInSupplyDetailView$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// onClick cannot declare checked exceptions, so any Throwable from the advice is
			// rethrown as is. The throw keyword in front satisfies Java's flow rules, since
			// rethrow never returns normally.
			throw rethrow(thrown);
		}
	}

	/**
	 * Outer step, run from AjcClosure3: passes aroundClickHandler a handler closure with the same
	 * view, clicked child and join point.
	 */
	static final void dispatchClickAdvice(SellerInfoInSupplyDetailView view, View v, JoinPoint point) {
		EventHandler.aspectOf().aroundClickHandler(new SellerInfoInSupplyDetailView$AjcClosure1(new Object[]{view, v, point}).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Innermost step: chooses the action by the clicked child's id; any other id does nothing.
	 */
	static final void handleClickAspect(SellerInfoInSupplyDetailView view, View v, JoinPoint point) {
		switch (v.getId()) {
			case R.id.rl_seller_basic_info:

				// The user card opens only for a positive seller id, and the statistics event is
				// sent only when a non-empty source was given.
				if (view.sellerCustomerId > 0) {
					if (!TextUtils.isEmpty(view.statSource)) {
						StatServiceUtil.trackEventWithSource("supply_details_click", "function", "to_user_card", view.statSource, view.sellerCustomerId + "");
					}
					// An Exception from showUserCard is reported to EventHandler.catchException,
					// with a join point for this catch clause, and then printed, so it does not
					// leave the click handler.
					try {
						PluginWorkHelper.showUserCard(view.sellerCustomerId);
					} catch (Exception e) {
						EventHandler.aspectOf().catchException(Factory.makeJP(clickExceptionPoint, view, null, e));
						e.printStackTrace();
					}
				}
				break;
			case R.id.ll_credit:
				// Unlike the seller row, the credit block tracks the event and opens the
				// trade-level page without checking the id or the source, so it also runs with id
				// 0 or a null source.
				StatServiceUtil.trackEventWithSource("supply_details_click", "function", "to_my_trade_level", view.statSource, view.sellerCustomerId + "");
				//诚信等级
				PluginWorkHelper.goTradeLevel((int) view.sellerCustomerId);
				break;

			default:
				break;
		}
	}

	private String statSource;

	/**
	 * Stores the id and source that handleClickAspect reads, then sets the name and runs the three
	 * binders. The entity must not be null, because its fields are read directly.
	 */
	public void setSellerInfo(SellerInfoEntity entity, String statSource) {
		sellerCustomerId = entity.seller_customer_id;
		this.statSource = statSource;
		sellerNameView.setText(entity.seller_name);
		bindAvatarAndCerts(entity);
		bindIdentityAndClaim(entity);
		bindTradeAndReviews(entity);
	}

	private void bindTradeAndReviews(SellerInfoEntity entity) {
		// Each part is skipped when its data is missing and the child keeps its current text; the
		// warning label is the exception, since it is hidden instead.
		if (entity.trade_level_tags != null && entity.trade_level_tags.size() > 0) {
			// Only the first trade-level tag counts; it is looked up by id and shown by its short
			// name, so name_short "A" gives "诚信等级: A级".
			int ymtTagId = entity.trade_level_tags.get(0);
			YmtTagEntity ymtTagEntity = YmtTagsConfigManager.getInstance().getYmtTagById(10, ymtTagId);
			if (ymtTagEntity != null) {
				String url = ymtTagEntity.big_icon;
				tradeLevelView.setText("诚信等级: " + ymtTagEntity.name_short + "级");
			}

		}

		// A null or empty warning_tag hides the label. Otherwise the tag is rendered as HTML, and
		// a new warning listener bound to this entity is attached.
		if (TextUtils.isEmpty(entity.warning_tag)) {
			warningView.setVisibility(GONE);
		} else {
			warningView.setVisibility(VISIBLE);
			warningView.setText(Html.fromHtml(entity.warning_tag));
			warningView.setOnClickListener(SellerInfoInSupplyDetailView$$Lambda$1.of(entity));
		}

		// Needs at least three counts, shown in order under the good, neutral and bad labels; for
		// example, {12, 3, 1} gives "好评 12 中评 3 差评 1".
		if (entity.comment_num != null && entity.comment_num.length > 2) {
			evaluateCountView.setText("好评 " + entity.comment_num[0] + " 中评 " + entity.comment_num[1] + " 差评 " + entity.comment_num[2]);
		}

	}


	/**
	 * Sets the identity text only for a positive identity id, and the privilege badge only from
	 * the first privilege tag. The claim icon is hidden unless claim_tag has a picture URL; if it
	 * has one, the image loads and a ClaimClickListener for this entity is attached.
	 */
	private void bindIdentityAndClaim(SellerInfoEntity entity) {
		if (entity.seller_identity_id > 0) {
			identityView.setText(UserIdentityCategoryManager.getInstance().getUserIdCategorySubTypeName(entity.seller_identity_id));
		}

		activeDaysView.setText(entity.active_days);

		if (entity.seller_privilege_tags != null && entity.seller_privilege_tags.size() > 0) {
			privilegeTagView.setInfo(entity.seller_privilege_tags.get(0) + "", 5, 0);
		}

		if (entity.claim_tag == null || TextUtils.isEmpty(entity.claim_tag.pic_url)) {
			complainView.setVisibility(GONE);
		} else {
			complainView.setVisibility(VISIBLE);
			ImageLoadManager.loadImage(context, entity.claim_tag.pic_url, complainView);

			complainView.setOnClickListener(new ClaimClickListener(this, entity));

		}

	}

	/**
	 * Package-private because SellerInfoInSupplyDetailView$$Lambda$2 sets its first name when the
	 * avatar fails to load.
	 */
	FirstNameImageView avatarView;
	private TextView sellerNameView;
	private TextView identityView;
	private UserTypeViewV5 userTypeView;

	private void bindAvatarAndCerts(SellerInfoEntity entity) {
		// With no avatar URL, the avatar shows the first character of the seller name, or nothing
		// if the name is empty. With a URL, the image loads, and the Lambda$2 action applies the
		// same fallback on error.
		if (TextUtils.isEmpty(entity.seller_avatar)) {
			if (!TextUtils.isEmpty(entity.seller_name)) {
				avatarView.setFirstName(entity.seller_name.substring(0, 1));
			} else {
				avatarView.setFirstName("");

			}
		} else {
			ImageLoadManager.loadAvatar(getContext(), entity.seller_avatar, avatarView).onError(SellerInfoInSupplyDetailView$$Lambda$2.of(this, entity));
		}

		//展示用户类型
		if (entity.seller_cert_tags != null) {
			// Joins all cert tags with commas and no trailing comma, so [3, 7, 9] gives "3,7,9".
			// An empty list gives an empty string, and a null list skips the user-type view
			// entirely.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < entity.seller_cert_tags.size(); i++) {
				sb.append(entity.seller_cert_tags.get(i));
				if (i != entity.seller_cert_tags.size() - 1) {
					sb.append(",");
				}
			}
			userTypeView.setInfo(sb.toString(), 1, entity.seller_customer_id);
		}

	}

	private ImageView complainView;
	private TextView evaluateCountView;
	private TextView activeDaysView;
	private TextView warningView;
	private TextView tradeLevelView;
	private UserTypeViewV5 privilegeTagView;


	/**
	 * Both static parts are declared before the static block, so their null initializers run first
	 * and the values set in initJoinPoints are kept.
	 */
	private static JoinPoint.StaticPart clickExceptionPoint = null;
	private static JoinPoint.StaticPart onClickPoint = null;

	static {
		SellerInfoInSupplyDetailView.initJoinPoints();
	}

	/**
	 * Creates the static join-point parts, one for the catch clause in handleClickAspect and one
	 * for execution of onClick(View). Clicks read these fields, so this runs at class
	 * initialization.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("SellerInfoInSupplyDetailView.java", SellerInfoInSupplyDetailView.class);
		clickExceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.SellerInfoInSupplyDetailView", "java.lang.Exception", "e"), 86);
		onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SellerInfoInSupplyDetailView", "android.view.View", "view", "", "void"), 76);
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Listener for the claim icon, bound to one view and one entity. A click goes through
	 * aroundOnClick and then aroundClickHandler, as the view's own onClick does, and if both
	 * proceed it jumps to the claim_tag target URL.
	 */
	static class ClaimClickListener implements View.OnClickListener {
	    private static JoinPoint.StaticPart clickPoint = null;
	    final SellerInfoInSupplyDetailView outerView;
	    final SellerInfoEntity entity;

	    static {
	        // This block comes after the field declaration, so clickPoint keeps the part made
	        // here.
	        Factory factory = new Factory("SellerInfoInSupplyDetailView.java", ClaimClickListener.class);
	        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SellerInfoInSupplyDetailView$ClaimClickListener", "android.view.View", "v", "", "void"), 149);
	    }

	    ClaimClickListener(SellerInfoInSupplyDetailView sellerInfoInSupplyDetailView, SellerInfoEntity sellerInfoEntity) {
	        this.outerView = sellerInfoInSupplyDetailView;
	        this.entity = sellerInfoEntity;
	    }

	    /**
	     * Reads claim_tag at click time; it was non-null with a picture URL when
	     * bindIdentityAndClaim attached this listener.
	     */
	    static final void jumpToClaimAspect(ClaimClickListener listener, View view, JoinPoint joinPoint) {
	        PluginWorkHelper.jump(listener.entity.claim_tag.target_url);
	    }

	    /**
	     * Outer step, run from SellerInfoInSupplyDetailView$1$AjcClosure3; it hands the inner
	     * closure to aroundClickHandler.
	     */
	    static final void dispatchClaimClickAdvice(ClaimClickListener listener, View view, JoinPoint joinPoint) {
	        EventHandler.aspectOf().aroundClickHandler(new SellerInfoInSupplyDetailView$1$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
	    }

	    @Override
	    public void onClick(View view) {
	        try {
	            JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
	            EventHandler.aspectOf().aroundOnClick(new SellerInfoInSupplyDetailView$1$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
	        } catch (Throwable thrown) {
	            // Same pass-through of any Throwable as in the view's own onClick.
	            throw rethrow(thrown);
	        }
	    }

	    // Rethrows a checked throwable without declaring it
	    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	        throw (T) thrown;
	    }
	}
}
