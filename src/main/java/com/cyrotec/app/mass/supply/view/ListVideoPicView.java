/*
 * Shows a vertical mix of videos and pictures from a list of upload entities. The constructors add
 * three hidden video slots. fillVideoPic drops the pictures of any earlier fill, hides the slots
 * and adds slots until there is at least one per entity. It then shows the slot at the entity's
 * index for a video and inserts a new image view for a picture. Full picture URLs go into picUrls
 * in list order, and each image view's tag is its running picture count, which PicClickListener
 * uses as the index into that list. A click passes through the outer and inner AspectJ closures
 * before onClickBody opens the large picture viewer.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.JCVideoView;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description : 可以显示视频和普通图片
 */

public class ListVideoPicView extends LinearLayout {
    /**
     * Static part for the catch clause in fillVideoPic. It is set once in the static initializer,
     * so each caught exception only needs a fresh join point.
     */
    private static JoinPoint.StaticPart exceptionHandlerPart = null;
    private int videoWidth;
    private int videoHeight;
    /**
     * Number of hidden video slots the constructors create before any data arrives.
     */
    private int initialChildCount = 3;
    /**
     * Full, unscaled URLs of the pictures of the latest fill, shared with every PicClickListener
     * of this view. fillVideoPic creates it on first use, so it stays null until the first
     * non-empty call.
     */
    List<String> picUrls;

    static {
        initJoinPoints();
    }

    // Join point of the exception handler in fillVideoPic
    private static void initJoinPoints() {
        Factory factory = new Factory("ListVideoPicView.java", ListVideoPicView.class);
        exceptionHandlerPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.ListVideoPicView", "java.lang.Exception",
                "e"), 73);
    }


    public ListVideoPicView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the three slots exist before any fill.
     */
    public ListVideoPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addVideoViews(initialChildCount);
    }


    /**
     * A null or empty list hides the whole view as GONE and leaves children and picUrls untouched.
     * url is handed unchanged to each picture's click listener.
     */
    public void fillVideoPic(List<VideoPicUploadEntity> entities, final String url) {
        if (entities != null && entities.size() > 0) {
            setVisibility(VISIBLE);
            if (picUrls == null) {
                picUrls = new ArrayList<>();
            }
            picUrls.clear();
            // A refill drops the pictures of the earlier fill and hides its videos, so the slots
            // line up with the new list again.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (getChildAt(i) instanceof JCVideoView) {
                    getChildAt(i).setVisibility(GONE);
                } else {
                    removeViewAt(i);
                }
            }
            // After the loop above only video slots remain, so this grows the count to match the
            // list; for 5 entities and 3 slots it adds 2. Slots are never removed, so a later,
            // shorter list keeps the extra ones hidden.
            if (getChildCount() < entities.size()) {
                addVideoViews(entities.size() - getChildCount());
            }
            int picIndex = 0;//用作给普通图片View添加index的tag方便查看大图
            int viewPosition = 0; // position at which picture views are inserted
            for (int index = 0; index < entities.size(); index++) {
                VideoPicUploadEntity pe = entities.get(index);
                if (pe.getFile_type() == 1) { //视频
                    String v_url = pe.getV_url();
                    if (TextUtils.isEmpty(v_url)) {
                        continue;
                    }
                    // Prefer the file path that StringUtil extracts from the URL, falling back to
                    // the raw URL when it returns null.
                    String videoPath = StringUtil.findFilePathFromURL(v_url) == null ? v_url
                            : StringUtil.findFilePathFromURL(v_url);
                    // The video goes to the child at the entity's own index, and pictures inserted
                    // earlier sit in front of it. For entities [picture, video], the picture lands
                    // at 0 and getChildAt(1) is the first slot.
                    try {
                        JCVideoView jcVideoView = ((JCVideoView) getChildAt(index));
                        jcVideoView.setPath(videoPath, PicUtil.PicUrlParse(entities.get(index).getPre_url(), videoWidth, videoHeight));
                        jcVideoView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        // Any failure while configuring the slot, including a child that is not a
                        // video view, is reported as a join point of this catch clause carrying
                        // the exception, and the entity is then skipped.
                        JoinPoint point = Factory.makeJP(exceptionHandlerPart, this, null, e);
                        EventHandler.A().a(point);
                        continue;
                    }
                } else if (pe.getFile_type() == 0) { //普通图片
                    // Added before the scaled URL is checked, so picUrls keeps the full URL for
                    // the viewer.
                    picUrls.add(entities.get(index).getP_url());
                    String picUrl = PicUrlParse(entities.get(index).getP_url(), videoWidth);//缩放url
                    if (TextUtils.isEmpty(picUrl)) {
                        continue;
                    }
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each picture gets its own listener, but every listener reads this view's
                    // shared picUrls when clicked.
                    imageView.setOnClickListener(new PicClickListener(this, url));
                    imageView.setTag(picIndex);
                    picIndex++;

                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(0, DisplayUtil.a(8f), 0, 0);

                    imageView.setLayoutParams(layoutParams);
                    ImageLoadManager.loadImage(getContext(), picUrl, imageView);
                    // viewPosition counts the entities handled so far, so the picture takes its
                    // place in list order among the video slots.
                    addView(imageView, viewPosition);
                }
                viewPosition++;
            }
        } else {
            // GONE, unlike INVISIBLE, gives up the view's space in the parent layout.
            setVisibility(GONE);
        }
    }

    /**
     * Appends the given number of hidden video slots; the parameter shadows the field of the same
     * name, and zero or a negative count adds nothing. On first use the width defaults to
     * DisplayUtil.a() and the height to the width, so slots are square unless the fields were set
     * earlier.
     */
    private void addVideoViews(int initialChildCount) {
        if (initialChildCount > 0) {
            videoWidth = videoWidth > 0 ? videoWidth : DisplayUtil.a();
            videoHeight = videoHeight > 0 ? videoHeight : videoWidth;
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, videoHeight);
            layoutParams.setMargins(0, DisplayUtil.a(10f), 0, 0);
            // The height given to the constructor is overwritten here, so slots wrap their content
            // vertically and take videoWidth horizontally. All slots added in one call share this
            // single LayoutParams object.
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = videoWidth;
            for (int index = 0; index < initialChildCount; index++) {
                JCVideoView jcVideoView = new JCVideoView(getContext());
                jcVideoView.setVideoWidthHeight(videoWidth, videoHeight);
                jcVideoView.setVisibility(GONE);
                jcVideoView.setLayoutParams(layoutParams);
                addView(jcVideoView);
            }
        }
    }


    /**
     * Puts the width into the part of the URL before its last dot: "img/p1.jpg" with 750 splits
     * into ["img/p1", "jpg"] and becomes "img/p1-750-.jpg". replace changes every occurrence of
     * that part. A URL without a dot comes back unchanged, and a null or empty one gives null.
     */
    public static String PicUrlParse(String picUrl, int width) {
        String newPicUrl = picUrl;
        if (TextUtils.isEmpty(picUrl)) {
            return null;
        }
        String[] split = picUrl.split("\\.");
        if (split.length >= 2) {
            String urlWithSize = split[split.length - 2] + "-" + width + "-";
            newPicUrl = picUrl.replace(split[split.length - 2], urlWithSize);
        }

        return newPicUrl;
    }

    /**
     * Click handler for one picture. It holds the owning view, to read its picUrls at click time,
     * and the url string that fillVideoPic received.
     */
    static class PicClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final ListVideoPicView listVideoPicView;
        final String url;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ListVideoPicView.java", PicClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ListVideoPicView$PicClickListener", "android.view.View", "v", "", "void"), 88);
        }

        PicClickListener(ListVideoPicView listVideoPicView, String str) {
            this.listVideoPicView = listVideoPicView;
            this.url = str;
        }

        /**
         * The view's tag is its picture count from fillVideoPic, used as the index into picUrls.
         * The full URL at that index is passed to StatServiceUtil, and also to
         * PluginWorkHelper.goBigPic together with the whole list, the index and url.
         */
        static final void onClickBody(PicClickListener listener, View v, JoinPoint joinPoint) {
            int index = (int) v.getTag();
            StatServiceUtil.c("ymt_image", "url", listener.listVideoPicView.picUrls.get(index));
            //使用bigpic加载大图
            PluginWorkHelper.goBigPic(listener.listVideoPicView.picUrls.toArray(new String[0]), index, listener.listVideoPicView.picUrls.get(index), listener.url);
        }

        /**
         * Middle step of the click chain: packs the same listener, view and join point into the
         * inner closure, whose run calls onClickBody, and hands it to EventHandler.A().c.
         */
        static final void onClickWithClosure(PicClickListener listener, View v, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.A();
            Object[] state = {listener, v, joinPoint};
            handler.c(new ListVideoPicView$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Builds a method-execution join point for this click and hands the outer closure,
            // whose run calls onClickWithClosure, to EventHandler.A().a.
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                EventHandler handler = EventHandler.A();
                Object[] state = {this, view, point};
                handler.a(new ListVideoPicView$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                // Any throwable, checked or not, leaves onClick unchanged and undeclared.
                throw rethrow(th);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to the type parameter is unchecked, so the original throwable is thrown as
            // it is. The RuntimeException return type only lets callers write throw rethrow(th).
            throw (T) thrown;
        }
    }
}
