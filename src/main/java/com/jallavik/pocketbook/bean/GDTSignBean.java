/*
 * Read-only holder for the ctrl object of the server's switch reply. Every value is a String
 * exposed by a getter, and there are no setters or constructors, so a filled object can only come
 * from code that sets private fields by reflection.
 */
package com.jallavik.pocketbook.bean;

/**
 * 服务器 /info.json：广告与功能开关
 */
public class GDTSignBean {
    /**
     * Stays null until filled, so callers of getCtrl must allow for a reply that carried no ctrl
     * object.
     */
    private CtrlBean ctrl;

    public CtrlBean getCtrl() {
        return ctrl;
    }

    /**
     * Flags are kept as text, so callers compare strings such as "1" or "0" rather than numbers; a
     * field never filled stays null, which equals neither.
     */
    public static class CtrlBean {
        private String admode;   //1 大图广告
        private String myurl;    //1 显示网址分类
        private String qwmode;   //1 去王模式
        private String onekey;
        private String adqie;    //0 广点通广告
        private String sharead;
        private String cltdown;
        private String adctrl;   //1 书架显示推广
        private String name;
        private String info;
        private String img;
        private String url;

        public String getAdmode() {
            return admode;
        }

        public String getMyurl() {
            return myurl;
        }

        public String getQwmode() {
            return qwmode;
        }

        public String getOnekey() {
            return onekey;
        }

        public String getAdqie() {
            return adqie;
        }

        public String getSharead() {
            return sharead;
        }

        public String getCltdown() {
            return cltdown;
        }

        public String getAdctrl() {
            return adctrl;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
