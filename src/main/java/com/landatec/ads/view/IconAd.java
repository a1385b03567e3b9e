/*
 * Shows a square icon ad in a PopupWindow at the right edge of the host Activity's window, sized
 * to a quarter of the screen width. loadAd stores the slot and posts a request, retrying failures
 * while the attempt counter is within AdConfig.maxRetryCount. A successful response stores the
 * Data and Advert. showAd then opens the popup at a height taken from the Space's
 * display_position_ratio, loads the close and ad images, and reports the impression once the ad
 * image has loaded. Tapping the icon reports a click and opens the landing page; tapping close
 * dismisses the popup.
 */
package com.landatec.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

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

public class IconAd extends PopupWindow implements View.OnClickListener, AdStateListener {

    private RoundImageView roundAdImage;
    private ImageView closeImage;

    private RequestUtil requestUtil;

    private AdInfoResp.Data adData;
    private AdInfoResp.Advert advert;
    private String slotId;

    /**
     * The popup's side length in pixels. It is set in initView and used by calculateOffset so the
     * icon stays within the screen height.
     */
    private int size = 0;
    private int requestCount = 1;

    private String requestId = UUID.randomUUID().toString();
    private String auctionId;

    private OnPermissionListener permissionListener;
    private Context context;

    // Maps a percentage (0-100, 50 = centre) to a vertical offset from the screen centre
    private int calculateOffset(int absoluteY) {
        // offset is the vertical travel left after the icon's size. With a 2000-pixel screen and a
        // size of 270, a ratio of 20 gives -(1730 × 0.30) = -519 (upward) and a ratio of 80 gives
        // +519.
        int offset = ScreenUtil.getScreenHeight(context) - size;
        if (absoluteY <= 50) {
            return -(int) (offset * ((50 - absoluteY) / 100.0));
        } else {
            return (int) (offset * ((absoluteY - 50) / 100.0));
        }
    }

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(context, WebAct.class).putExtra("url", url));
        }
    }

    public IconAd(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        requestUtil = new RequestUtil(context);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "view_icon_ad"), null);
        setContentView(view);

        // Width and height both use a quarter of the screen width, for example 270 on a 1080-pixel
        // screen.
        size = ScreenUtil.getScreenWidth(context) / 4;
        setWidth(size);
        setHeight(size);
        setBackgroundDrawable(null);

        roundAdImage = view.findViewById(ResourceUtil.getId(context,"ad_img"));
        closeImage = view.findViewById(ResourceUtil.getId(context,"close_img"));

        roundAdImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    private void requestAd() {
        requestCount++;
        String url = requestUtil.getAdInfoReqParam(requestId,slotId);
        OkHttpUtil.getInstance().postJson(context, "https://api.example/sdk/api_sdk.php?token=UmEDNgAjBm4JI1BmUjIDM1AkXm1aYg40CjNRblFlA1gEMlxuA3UFZwUlUXNfV1Z3Dy4HJABkAQpSaQc9UjgLYlI7",url, new TypeCallback<AdInfoResp>() {
            // Unsuccessful responses, or ones without Data, end here; only onFailure retries.
            public void handleResponse(int i, AdInfoResp resp) {
                if (!resp.isSuccess()) {
                    return;
                }
                if (resp.getData() == null) {
                    return;
                }
                adData = resp.getData();
                advert = adData.getAdvert();

                auctionId = resp.getData().getAuction_id();
                showAd();
            }

            @Override
            public void onFailure(int i, String msg) {
                // With maxRetryCount 3 the counter reads 2, 3 and 4 after each attempt, so three
                // attempts are made in all.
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
        // Dismissing first means a repeated showAd re-places the single popup instead of showing
        // an already open window.
        dismiss();
        // This needs an Activity context and a Space whose ratio is an integer, since
        // Integer.valueOf throws otherwise. The popup is shown before advert is checked.
        showAtLocation(((Activity) context).getWindow().getDecorView().getRootView(), Gravity.END,
                0, calculateOffset(Integer.valueOf(adData.getSpace().getDisplay_position_ratio())));
        if (advert == null) {
            return;
        }

        Glide.with(context).load(advert.getPic_close_url()).into(closeImage);
        ImageLoader2.loadImage(context, advert.getPic_url(), roundAdImage, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onImageLoaded(int height) {
                // The impression is reported only after the icon image has loaded, unlike in the
                // banner and fixed views.
                requestUtil.listenerReq(advert.getPv_url(),auctionId,requestId);
            }
        });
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
            // Icon taps are ignored until an ad has arrived.
            if (advert != null) {
                requestUtil.listenerReq(advert.getClick_url(),auctionId,requestId);
                LandingPageLauncher.launch(context, advert.getLanding_page_url());
            }
        } else if (id == ResourceUtil.getId(context,"close_img")) {
            // Close only dismisses the popup. No tracking call is made and adData is kept, so a
            // later showAd can open it again.
            dismiss();
        }
    }
}
