/*
 * Shows a single image ad inside whatever layout the host places it in, without moving other
 * views. The view starts hidden. loadAd stores the slot id and posts a request, and failures are
 * retried until the attempt counter exceeds AdConfig.maxRetryCount. A successful response stores
 * the Advert and auction id; showAd then makes the view visible, loads the image and reports the
 * impression. Tapping the image reports a click and opens the landing page.
 */
package com.landatec.ads.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class FixedAdView extends RelativeLayout implements View.OnClickListener, AdStateListener {


    private ImageView adImage;

    private RequestUtil requestUtil;

    private AdInfoResp.Advert advert;

    private String slotId;
    /**
     * Incremented before each request, and failures retry while it is at most
     * AdConfig.maxRetryCount; a limit of 3 gives three attempts in all.
     */
    private int requestCount = 1;

    /**
     * Shared by every attempt and by this view's impression and click reports.
     */
    private String requestId = UUID.randomUUID().toString();
    private String auctionId;

    private Context context;
    private OnPermissionListener permissionListener;

    public FixedAdView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FixedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FixedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(context, WebAct.class).putExtra("url", url));
        }
    }

    private void initView() {
        // Stays hidden until a response with an image URL arrives, so an empty slot takes no space
        // in the host layout.
        setVisibility(GONE);

        requestUtil = new RequestUtil(context);
        View view = inflate(context, ResourceUtil.getLayoutId(context, "view_fixed_ad"), this);
        adImage = view.findViewById(ResourceUtil.getId(context, "ad_img"));

        adImage.setOnClickListener(this);
    }

    private void requestAd() {
        requestCount++;
        String url = requestUtil.getAdInfoReqParam(requestId,slotId);
        OkHttpUtil.getInstance().postJson(context, "https://api.example/sdk/api_sdk.php?token=BTYEMVd0AmoLIVdhVTVTY1ElVWZUbA81AjtaZQUxB1xQZlNhB3FRM1FxVHZWXgMiCClRcl05AAsGPV5kVjwMZVIz",url, new TypeCallback<AdInfoResp>() {
            public void handleResponse(int i, AdInfoResp resp) {
                // Null or unsuccessful responses, and responses without Data, end the request
                // silently; only onFailure retries.
                if (resp == null) {
                    return;
                }
                if (resp.isSuccess()) {
                    if (resp.getData() == null) {
                        return;
                    }
                    advert = resp.getData().getAdvert();
                    auctionId = resp.getData().getAuction_id();

                    showAd();
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                if (AdConfig.maxRetryCount >= requestCount) {
                    requestAd();
                }
            }

            @Override
            public void onSuccess(int i, AdInfoResp o) {
                handleResponse(i,(AdInfoResp) o);
            }
        });
    }

    private void showAd() {
        // A missing Advert or an empty pic_url leaves the view GONE and sends no impression.
        if (advert == null || TextUtils.isEmpty(advert.getPic_url())) {
            return;
        }
        setVisibility(VISIBLE);
        // The load callback is empty: unlike the banner, this view repositions nothing once the
        // image height is known.
        ImageLoader2.loadImage(context, advert.getPic_url(), adImage, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onImageLoaded(int height) {

            }
        });
        // Reported right after the image load is started, not when it completes.
        requestUtil.listenerReq(advert.getPv_url(),auctionId,requestId);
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

    public void loadAd(String slotId) {
        this.slotId = slotId;
        requestAd();
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ResourceUtil.getId(context,"ad_img")) {
            // Taps before an ad has arrived do nothing.
            if (advert != null) {
                requestUtil.listenerReq(advert.getClick_url(),auctionId,requestId);
                LandingPageLauncher.launch(context, advert.getLanding_page_url());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY width from the parent is kept. Otherwise the screen width is used with the
        // parent's mode; for example, an AT_MOST spec on a 1080-pixel screen becomes AT_MOST 1080.
        int width = widthSpecMode == MeasureSpec.EXACTLY ?
                MeasureSpec.getSize(widthMeasureSpec) :
                ScreenUtil.getScreenWidth(getContext());

        // Height passes through with the parent's size and mode unchanged.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthSpecMode),
                MeasureSpec.makeMeasureSpec(height, heightSpecMode));

    }
}
