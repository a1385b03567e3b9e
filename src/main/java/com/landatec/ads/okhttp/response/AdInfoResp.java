/*
 * Holds the parsed ad response that every ad view reads. The nested Data carries an Advert (image
 * URLs, impression and click tracking URLs, and the landing page), a Space (display position,
 * close position and vertical ratio), and the auction and request ids. There are no setters, so
 * callers only read the values through getters. Data, Advert and Space are inner (non-static)
 * classes, so each instance belongs to an enclosing AdInfoResp. The success check comes from
 * BaseResp.
 */
package com.landatec.ads.okhttp.response;

public class AdInfoResp extends BaseResp {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Top-level payload. BannerAdView and IconAd keep the whole Data so they can read its Space
     * later, and auction_id is sent with every impression and click report.
     */
    public class Data {

        private Advert advert;
        private String auction_id;
        private String request_id;
        private Space space;

        public Advert getAdvert() {
            return advert;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public String getRequest_id() {
            return request_id;
        }



        public Space getSpace() {
            return space;
        }

    }

    /**
     * The banner and fixed views need a non-empty pic_url to show anything. pv_url is reported
     * when an ad is shown, click_url is reported on a tap, and landing_page_url is opened on a
     * tap.
     */
    public class Advert {

        private String activat_url;
        private int advert_type;
        private String click_url;
        private String click_url_invalid;
        private String download_url;
        private String install_url;
        private int is_app;
        private String landing_page_url;
        private String mime;
        private String pic_close_url;
        private String pic_logo_url;
        private String pic_url;
        private String pv_url;
        private String uninstall_url;


        public String getActivat_url() {
            return activat_url;
        }

        public int getAdvert_type() {
            return advert_type;
        }

        public String getClick_url() {
            return click_url;
        }

        public String getClick_url_invalid() {
            return click_url_invalid;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getInstall_url() {
            return install_url;
        }

        public int getIs_app() {
            return is_app;
        }

        public String getLanding_page_url() {
            return landing_page_url;
        }

        public String getMime() {
            return mime;
        }

        public String getPic_close_url() {
            return pic_close_url;
        }

        public String getPic_logo_url() {
            return pic_logo_url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPv_url() {
            return pv_url;
        }

        public String getUninstall_url() {
            return uninstall_url;
        }

    }

    public class Space {

        /**
         * BannerAdView compares this with "left"; any other value puts the close button on the
         * right.
         */
        private String close_position;
        /**
         * BannerAdView matches this against "top" and "bottom", and treats every value except
         * "bottom" as top.
         */
        private String display_position;
        /**
         * IconAd parses this with Integer.valueOf as a 0–100 vertical percentage, so it must hold
         * a plain integer.
         */
        private String display_position_ratio;


        public String getClose_position() {
            return close_position;
        }

        public String getDisplay_position() {
            return display_position;
        }

        public String getDisplay_position_ratio() {
            return display_position_ratio;
        }


    }
}
