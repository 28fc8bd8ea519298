/*
 * Shows a top banner image and a description, and opens target_url when the banner image is
 * tapped. The click passes through two nested around-advice layers. onClick builds a join point
 * and hands an InteractionClosure to EventHandler.aroundClick. That closure's run calls
 * handleInteraction, which hands a JumpClosure to aroundInteraction. That closure's run calls
 * jumpToTarget. EventHandler decides when each closure runs, so the jump happens only after both
 * hooks have let it through.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PublishSampleTopBannerViewItem implements View.OnClickListener, YmtCommonRecyclerAdapter.IViewItem {

    public String banner_url;
    public String desc;
    public String target_url;

    public PublishSampleTopBannerViewItem(String banner_url, String desc, String target_url) {
        this.banner_url = banner_url;
        this.desc = desc;
        this.target_url = target_url;
    }

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_item_publish_sample_top_banner, null);
    }

    @Override
    public void onConfigView(View itemView) {
        ImageView iv_banner = (ImageView) itemView.findViewById(R.id.iv_banner);
        TextView tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        // Each field is checked on its own, so an empty banner_url hides the image while the
        // description can still show. Visibility is set in both branches so a reused view does not
        // keep the state of an earlier item.
        if (TextUtils.isEmpty(banner_url)) {
            iv_banner.setVisibility(View.GONE);
        } else {
            iv_banner.setVisibility(View.VISIBLE);
            ImageLoadManager.loadImage(itemView.getContext(),banner_url,iv_banner);
        }
        if (TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(desc);
        }

        // The listener is set on the image only, not the whole row, so tapping the description
        // does nothing. When the image is hidden there is nothing visible to tap.
        iv_banner.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {

        /** aop埋点 **/
        try {
            // The join point is built from the static part prepared in the static initializer. It
            // uses this as both the executing object and the target, and the view as the only
            // argument. InteractionClosure.run reads the state array back by position.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            EventHandler.getInstance().aroundClick(new PublishSampleTopBannerViewItem$InteractionClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }

    }

    static final void handleInteraction(final PublishSampleTopBannerViewItem item,  final View view, final org.aspectj.lang.JoinPoint joinPoint){
        EventHandler.getInstance().aroundInteraction(new PublishSampleTopBannerViewItem$JumpClosure(new Object[]{item, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void jumpToTarget(PublishSampleTopBannerViewItem item, View view, JoinPoint joinPoint) {
        PluginWorkHelper.jump(item.target_url);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at run time, so the original throwable is
        // thrown as is and no RuntimeException is ever returned. The return type only lets callers
        // write throw rethrow$(...).
        throw (T) thrown;
    }


    /**
     * Static description of the onClick execution join point. It is filled by the static block
     * when the class is initialized, which happens before any instance can receive a click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishSampleTopBannerViewItem.java", PublishSampleTopBannerViewItem.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.viewItem.PublishSampleTopBannerViewItem",
                        "android.view.View", "v", "", "void"), 32);
    }

    static {
        ajc$preClinit();
    }
}
