/*
 * Shows a vertical stack of full-width images for a list of URLs. Each URL is rewritten by
 * PicUrlParse to ask for an image as wide as the screen, then loaded into a new ImageView. Tapping
 * an image logs an event and opens the big-picture viewer with the full list, starting at the
 * tapped index. A null or empty list hides the view.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.List;

public class ListPicView extends LinearLayout implements View.OnClickListener {

    /**
     * Screen width read once per instance; every rewritten URL requests this width.
     */
    private int picWidth = DisplayUtil.getScreenWidth(); //每个图片的大小
    private List<String> picUrls;
    private String bigPicSource;

    public ListPicView(Context context) {
        this(context, null);
    }

    public ListPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void fillPic(List<String> picUrls, String bigPicSource) {
        if (picUrls != null && picUrls.size() > 0) {
            setVisibility(VISIBLE);
            this.picUrls = picUrls;
            this.bigPicSource = bigPicSource;
            int count = 0;

            for (int i = 0; i < picUrls.size(); i++) {
                // Entries that come out empty are skipped, but i still indexes the caller's list.
                String url = PicUrlParse(picUrls.get(i), picWidth);
                if (!TextUtils.isEmpty(url)) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setOnClickListener(this);
                    // The tag holds this call's list, the index into it and the source, not the
                    // child position, because skipped URLs leave gaps.
                    imageView.setTag(new Object[]{picUrls, i, bigPicSource});
                    LayoutParams vl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    vl.gravity = Gravity.CENTER;
                    // An 8 dp gap sits above every image, the first one included.
                    vl.setMargins(0, DisplayUtil.dpToPx(8.0f), 0, 0);
                    imageView.setLayoutParams(vl);
                    ImageLoadManager.loadImage(getContext(), url, imageView);

                    // Inserts from index 0 upward, so on a repeat call the new images come before
                    // the ones already added.
                    addView(imageView, count);
                    count++;

                }
            }
        } else {
            setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Expects the three-element tag set in fillPic; a view tagged any other way fails the
        // cast.
        Object[] tag = (Object[]) v.getTag();
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) tag[0];
        int position = (Integer) tag[1];
        String source = (String) tag[2];
        StatServiceUtil.trackEvent("ymt_image", "url", urls.get(position));
        // The viewer gets the unrewritten URLs, empty entries included, and the tapped index into
        // that list.
        PluginWorkHelper.goBigPic(urls.toArray(new String[0]), position, urls.get(position), source);
    }

    /**
     * 图片分辨率处理，返回插入宽度后的Url
     *
     * @param url    原始长图
     * @param imageW 欲加载显示的图片宽度
     */
    public static String PicUrlParse(String url, int imageW) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            // The dot is escaped because split takes a regular expression.
            String[] picStr = url.split("\\.");

            //jpg,jpeg,png图片规范：http://xxxxxxxxxxx.img.jpg <===> http://xxxxxxxxxxx.img-width-.jpg
            if (picStr.length >= 2) {
                // Example: "a/pic.jpg" with width 720 splits into "a/pic" and "jpg", giving
                // "a/pic-720-.jpg"; replace changes every occurrence of that second-last part in
                // the URL.
                url = url.replace(picStr[picStr.length - 2], picStr[picStr.length - 2] + "-" + imageW + "-");
                return url;
            }
        }
        // A URL with no dot comes back unchanged.
        return url;
    }
}
