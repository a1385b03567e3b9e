/*
 * Shows a single image banner pinned to the top or bottom of the host Activity's window.
 * Construction attaches the view, hidden, to the Activity's content frame. loadAd stores the slot
 * and posts a request, retrying failures within AdConfig.maxRetryCount attempts. A successful
 * response stores the Data and Advert, and showAd loads the close and ad images and reports the
 * impression. Once the ad image's height is known, setPosition pushes the host layout's margin by
 * that height so the banner does not cover it. Tapping close removes that margin again and hides
 * the banner; tapping the image reports a click and opens the landing page.
 */
package com.landatec.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.landatec.ads.config.AdConfig;
import com.landatec.ads.util.ImageLoader2;
import com.landatec.ads.util.LandingPageLauncher;
import com.landatec.ads.util.ResourceUtil;
import com.landatec.ads.util.ScreenUtil;
import com.landatec.ads.listener.OnPermissionListener;
import com.landatec.ads.listener.AdStateListener;
import com.landatec.ads.okhttp.callback.TypeCallback;
import com.landatec.ads.okhttp.OkHttpUtil;
import com.landatec.ads.okhttp.request.RequestUtil;
import com.landatec.ads.okhttp.response.AdInfoResp;

import java.util.UUID;

public class BannerAdView extends RelativeLayout implements View.OnClickListener, AdStateListener {

    private ImageView adImage;
    private ImageView closeImage;

    /**
     * The host layout, which is the content frame's first child; changing its margins is what
     * makes room for the banner.
     */
    private ViewGroup parentView;

    private RequestUtil requestUtil;

    private FrameLayout.LayoutParams adLayoutParams;
    private FrameLayout.LayoutParams parentLayoutParams;

    private AdInfoResp.Data adData;
    private AdInfoResp.Advert advert;
    /**
     * Set by setPosition and cleared on close, so a second setPosition call before a close leaves
     * the margins untouched.
     */
    private boolean shown = false;
    /**
     * When true the banner overlays the content, because setPosition and the close handler both
     * use an offset of 0.
     */
    private boolean floating = false;
    /**
     * Records which margin was enlarged, so the close handler subtracts from the same side.
     */
    private boolean atTop = true;
    private String slotId;
    /**
     * Incremented before every request, so the first request leaves it at 2.
     */
    private int requestCount = 1;

    /**
     * One id per view instance, reused for every retry and for every impression and click report.
     */
    private String requestId = UUID.randomUUID().toString();
    private String auctionId;

    private Context context;

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(context, WebAct.class).putExtra("url", url));
        }
    }

    private OnPermissionListener permissionListener;

    public BannerAdView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The cast requires the context to be an Activity. android.R.id.content is the frame that
        // holds the layout set by setContentView.
        FrameLayout contentView = ((Activity) context).getWindow().findViewById(android.R.id.content);

        parentView = (ViewGroup) contentView.getChildAt(0);
        adLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.TOP;
        setLayoutParams(adLayoutParams);
        // Adding at the last index draws the banner above the host layout. The banner stays GONE
        // until an ad with an image URL arrives.
        contentView.addView(this, contentView.getChildCount());
        setVisibility(View.GONE);

        requestUtil = new RequestUtil(context);
        View view = inflate(context, ResourceUtil.getLayoutId(context, "view_banner_ad"), this);
        adImage = view.findViewById(ResourceUtil.getId(context, "ad_img"));
        closeImage = view.findViewById(ResourceUtil.getId(context, "close_img"));

        adImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);

    }

    private void requestAd() {
        requestCount++;
        String url = requestUtil.getAdInfoReqParam(requestId,slotId);
        OkHttpUtil.getInstance().postJson(context, "https://api.example/sdk/api_sdk.php?token=UWJYbQIhUjoLIVRiVzcDM1svBTZRaQkzUWhQbwA0AFsDNQY0AnQFZwAgWXtTWw8uDy5TcANnAAsBOlJoWzEAaQ==",url, new TypeCallback<AdInfoResp>() {
            public void handleResponse(int i, AdInfoResp resp) {
                // A null response, an unsuccessful one, or one without Data ends quietly; only
                // onFailure retries.
                if (resp == null) {
                    return;
                }
                if (resp.isSuccess()) {
                    if (resp.getData() == null) {
                        return;
                    }
                    adData = resp.getData();
                    advert = adData.getAdvert();
                    auctionId = resp.getData().getAuction_id();
                    showAd();
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                // Example with maxRetryCount 3: the counter reads 2, 3 and 4 after the first,
                // second and third attempts, so a failure retries at 2 and 3 and stops after three
                // attempts. Any limit below 2 allows only the first attempt.
                if (AdConfig.maxRetryCount >= requestCount) {
                    requestAd();
                }
            }

            @Override
            public void onSuccess(int i, AdInfoResp o) {
                handleResponse(i, (AdInfoResp) o);
            }
        });
    }

    private void showAd() {
        // Without an image URL the banner stays hidden and no impression is reported.
        if (advert == null || TextUtils.isEmpty(advert.getPic_url())) {
            return;
        }
        setVisibility(VISIBLE);

        Glide.with(context).load(advert.getPic_close_url()).into(closeImage);
        ImageLoader2.loadImage(context, advert.getPic_url(), adImage, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onImageLoaded(int height) {
                // Positioning waits for the image callback because the banner's height comes from
                // the loaded image.
                if (floating) {
                    setPosition(0);
                } else {
                    setPosition(height);
                }
            }
        });

        // The impression is reported as soon as the image loads are started, not when they finish.
        requestUtil.listenerReq(advert.getPv_url(),auctionId,requestId);
    }

    // Shifts the host content by the banner height and places the banner and its close button
    private void setPosition(int offsetY) {
        if (shown) {
            return;
        }
        shown = true;
        // The host's existing margins are read and added to, not replaced: a top margin of 20 plus
        // a 150-pixel image gives 170.
        AdInfoResp.Space space = adData.getSpace();
        parentLayoutParams = (FrameLayout.LayoutParams) parentView.getLayoutParams();
        LayoutParams params = (LayoutParams) closeImage.getLayoutParams();

        // With no Space, the margins and close-button rules stay as they were, so the banner
        // overlays the content at the top gravity set in initView.
        if (space != null) {
            final String position = space.getDisplay_position();
            // Only "bottom" places the banner at the bottom; "top" and every unknown value place
            // it at the top.
            atTop = !position.equals("bottom");
            switch (position) {
                case "top":
                    adLayoutParams.gravity = Gravity.TOP;
                    parentLayoutParams.setMargins(0,
                            offsetY + parentLayoutParams.topMargin,
                            0,
                            parentLayoutParams.bottomMargin);
                    // The close button sits on the banner edge that faces the content: the bottom
                    // edge for a top banner, the top edge for a bottom banner.
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    break;
                case "bottom":
                    adLayoutParams.gravity = Gravity.BOTTOM;
                    parentLayoutParams.setMargins(0,
                            parentLayoutParams.topMargin,
                            0,
                            offsetY + parentLayoutParams.bottomMargin);
                    params.addRule(ALIGN_PARENT_TOP);
                    break;
                default:
                    adLayoutParams.gravity = Gravity.TOP;
                    parentLayoutParams.setMargins(0,
                            offsetY + parentLayoutParams.topMargin,
                            0,
                            parentLayoutParams.bottomMargin);
                    break;
            }
            switch (space.getClose_position()) {
                case "left":
                    params.addRule(ALIGN_PARENT_LEFT);
                    break;
                default:
                    params.addRule(ALIGN_PARENT_RIGHT);
                    break;
            }
            if (atTop) {
                params.addRule(ALIGN_PARENT_RIGHT);
            }
        }
        // Re-setting each params object makes the views lay out again with the changed gravity,
        // rules and margins.
        setLayoutParams(adLayoutParams);
        closeImage.setLayoutParams(params);
        parentView.setLayoutParams(parentLayoutParams);
    }

    @Override
    public void onClose() {
        if (permissionListener != null) {
            permissionListener.permissionDenied();
        }
    }

    @Override
    public void onOpen() {
        if (permissionListener != null) {
            permissionListener.permissionGranted();
        }
        requestAd();
    }

    public void setFloat(Boolean _float) {
        floating = _float;
    }

    public void loadAd(String slotId) {
        this.slotId = slotId;
        requestAd();
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The ids come from the same ResourceUtil name lookups used in initView.
        if (id == ResourceUtil.getId(context,"ad_img")) {
            if (advert != null) {
                requestUtil.listenerReq(advert.getClick_url(),auctionId,requestId);
                LandingPageLauncher.launch(context, advert.getLanding_page_url());
            }
        } else if (id == ResourceUtil.getId(context,"close_img")) {
            // Clearing shown lets a later showAd place the banner again.
            shown = false;
            // Reverses setPosition. Floating or a missing Space added no margin, so the offset is
            // 0. Otherwise the current height is removed from the side recorded in atTop; for
            // example, a top margin of 170 minus a height of 150 goes back to 20.
            int offset = floating || adData.getSpace() == null ? 0 : getHeight();
            parentLayoutParams.setMargins(0,
                    atTop ? parentLayoutParams.topMargin - offset : parentLayoutParams.topMargin,
                    0,
                    atTop ? parentLayoutParams.bottomMargin : parentLayoutParams.bottomMargin - offset);
            parentView.setLayoutParams(parentLayoutParams);
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is capped at the screen width and height is left unspecified, so the banner takes
        // the height of its image.
        super.onMeasure(MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(context), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED));
    }
}
