/*
 * Fills the screen with an image ad and a SkipButton countdown, reporting the outcome to host
 * listeners. loadAd records the slot and whether skipping is allowed, and requestAd sends that
 * flag with the request. On success, showAd loads the image, starts the countdown, reports the
 * impression and calls LoadAdListener.onSuccess. On a failure, the listener's onFailure runs and
 * the countdown still starts, with no retry. The host leaves the ad through
 * OnFullScreenListener.onSkip, called from the skip button, an image tap, or the countdown
 * finishing (onReciprocalFinish).
 */
package com.landatec.ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.landatec.ads.util.LandingPageLauncher;
import com.landatec.ads.util.ResourceUtil;
import com.landatec.ads.util.ScreenUtil;
import com.landatec.ads.listener.LoadAdListener;
import com.landatec.ads.listener.OnAdClickListener;
import com.landatec.ads.listener.OnPermissionListener;
import com.landatec.ads.listener.AdStateListener;
import com.landatec.ads.okhttp.callback.TypeCallback;
import com.landatec.ads.okhttp.OkHttpUtil;
import com.landatec.ads.okhttp.request.RequestUtil;
import com.landatec.ads.okhttp.response.AdInfoResp;
import com.landatec.ads.view.skipview.OnFullScreenListener;
import com.landatec.ads.view.skipview.OnReciprocalListener;
import com.landatec.ads.view.skipview.SkipButton;

import java.util.UUID;

public class FullScreenAdView extends RelativeLayout implements View.OnClickListener, AdStateListener,
        OnReciprocalListener {


    private ImageView adImage;
    private SkipButton skipButton;

    private RequestUtil requestUtil;
    private AdInfoResp.Advert advert;
    private String slotId;
    /**
     * Defaults to true. Besides the request flag, it sets the measured height: full screen when
     * true, 80% when false.
     */
    private boolean skippable = true;
    /**
     * Incremented per request, but unlike in the other ad views it is never checked, since
     * failures are not retried.
     */
    private int requestCount = 1;

    private OnFullScreenListener fullScreenListener;
    private LoadAdListener loadAdListener;

    private String requestId = UUID.randomUUID().toString();
    private String auctionId;

    private OnPermissionListener permissionListener;
    private OnAdClickListener adClickListener;
    private Context context;

    public FullScreenAdView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FullScreenAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FullScreenAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        requestUtil = new RequestUtil(context);
        View view = inflate(context, ResourceUtil.getLayoutId(context, "view_full_screen"), this);
        adImage = view.findViewById(ResourceUtil.getId(context, "full_screen_img"));
        adImage.setOnClickListener(this);
        skipButton = view.findViewById(ResourceUtil.getId(context, "skip_btn"));
        skipButton.setOnReciprocalListener(this);
        skipButton.setOnClickListener(this);
    }

    private void requestAd() {
        requestCount++;
        // skippable is sent as "1" or "0".
        String url = requestUtil.getAdInfoReqParam(requestId,slotId, skippable ? "1" : "0");
        OkHttpUtil.getInstance().postJson(context, "https://api.example/sdk/api_sdk.php?token=WWoANVFyA2tbcVNlUzNQYFImBzRWbg03ATgGOVNnUQpTZQU3A3VQMlFxVnQFDVZ3Di9Ye1I2BA9bYFdtVT8MZlcXcY8",url, new TypeCallback<AdInfoResp>() {
            public void handleResponse(int i, AdInfoResp resp) {
                // A null response returns before any listener callback, so the host hears neither
                // success nor failure and no countdown is started from here.
                if (resp == null) {
                    return;
                }
                if (resp.isSuccess()) {
                    if (resp.getData() == null) {
                        // Missing Data and an unsuccessful response both go through onFailure, so
                        // the host gets a message and the countdown starts.
                        onFailure(i, "empty ad data");
                        return;
                    }
                    advert = resp.getData().getAdvert();
                    auctionId = resp.getData().getAuction_id();
                    showAd();
                } else {
                    onFailure(i, "ad request failed");
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if (loadAdListener != null) {
                    loadAdListener.onFailure(msg);
                }
                // The countdown is started on failure too, just as on success.
                skipButton.countDown();
            }

            @Override
            public void onSuccess(int i, AdInfoResp o) {
                handleResponse(i,(AdInfoResp) o);
            }
        });
    }

    private void showAd() {
        // A missing Advert or image URL returns before the countdown, the impression and
        // onSuccess, so none of them run.
        if (advert == null || TextUtils.isEmpty(advert.getPic_url())) {
            return;
        }
        Glide.with(context).load(advert.getPic_url()).into(adImage);
        skipButton.countDown();
        requestUtil.listenerReq(advert.getPv_url(),auctionId,requestId);
        if (loadAdListener != null) {
            loadAdListener.onSuccess();
        }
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
        // onOpen starts the countdown before requesting; showAd or onFailure then calls countDown
        // again when the response arrives.
        skipButton.countDown();
        requestAd();
    }

    /**
     * Stops the skip countdown; nothing else in this view is released.
     */
    public void clean() {
        skipButton.stopDownTimer();
    }


    public void loadAd(String slotId) {
        loadAd(slotId, true);
    }


    public void loadAd(String slotId, Boolean skippable) {
        this.slotId = slotId;
        this.skippable = skippable;
        requestAd();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ResourceUtil.getId(context,"full_screen_img")) {
            // Image taps are ignored until an ad has loaded.
            if (advert != null) {
                requestUtil.listenerReq(advert.getClick_url(),auctionId,requestId);
                if (fullScreenListener != null) {
                    // The countdown is stopped before onSkip so the host handles the skip with the
                    // timer halted. The landing page still opens afterwards, and the click report
                    // has already been sent.
                    skipButton.stopDownTimer();
                    fullScreenListener.onSkip();
                }
                if (adClickListener != null) {
                    adClickListener.onAdClick();
                }
                LandingPageLauncher.launch(context, advert.getLanding_page_url());
            }
        } else if (id == ResourceUtil.getId(context,"skip_btn") && fullScreenListener != null) {
            // A skip tap without a registered OnFullScreenListener does nothing.
            skipButton.stopDownTimer();
            fullScreenListener.onSkip();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the screen width. Height is the full screen height when skippable and
        // 80% of it otherwise; for example, 2000 pixels gives 1600.
        super.onMeasure(MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(context), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(skippable ? ScreenUtil.getScreenHeight(context) : ScreenUtil
                        .getScreenHeight(context) * 8 / 10, MeasureSpec.EXACTLY));
    }

    @Override
    public void onReciprocalFinish() {
        // Finishing the countdown ends the ad the same way as the skip button, without calling
        // stopDownTimer.
        if (fullScreenListener != null) {
            fullScreenListener.onSkip();
        }
    }

    public void setFullScreenListener(OnFullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setLoadAdListener(LoadAdListener loadAdListener) {
        this.loadAdListener = loadAdListener;
    }

    public void setOnAdClickListener(OnAdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }
}
