/*
 * Keeps the reader's display and behaviour settings in SharedPreferences through one lazily
 * created instance, wrapping each key in a typed getter and setter. Every accessor goes through
 * the single SharedPreferencesUtil the instance holds. For int and boolean keys, a key never
 * written yields the default passed in its getter. Setters only persist values. getNightModel is
 * the one method that acts on the screen: it reads the stored night flag and brightness and passes
 * one of them to BrightnessUtils for the given Activity.
 */
package com.jallavik.pocketbook.bean.gen;

import android.app.Activity;
import android.os.Build;

import com.jallavik.pocketbook.util.BrightnessUtils;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.view.pages.PageView;

public class ReadSettingManager {

    /**
     * Background indices 0 to 6; setReadBackground stores one under SHARED_READ_BG, and
     * getReadBgTheme reads it back, defaulting to 0 (READ_BG_DEFAULT).
     */
    public static final int READ_BG_DEFAULT = 0;
    public static final int READ_BG_1 = 1;
    public static final int READ_BG_2 = 2;
    public static final int READ_BG_3 = 3;
    public static final int READ_BG_4 = 4;
    public static final int READ_BG_5 = 5;
    public static final int READ_BG_6 = 6;

    /**
     * The brightness level getNightModel passes to BrightnessUtils when night mode is on; in this
     * class it is used only there, not as a background index, even though it equals READ_BG_5.
     */
    public static final int NIGHT_MODE = 5;

    /**
     * String themes read by getReadBg and getReadTextColor, kept apart from the int background
     * index stored under SHARED_READ_BG.
     */
    public static final String SHARED_READ_BG_THEME = "share_read_bg_theme";
    public static final String SHARED_READ_TEXT_THEME = "share_read_text_theme";

    /**
     * Each constant's text, not its Java name, is the key stored on the device, so editing a
     * string makes earlier saved values unreachable and the matching getter falls back to its
     * default.
     */
    public static final String SHARED_READ_PAGE_MODE = "shared_read_mode";

    public static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";

    public static final String SHARED_READ_BG = "shared_read_bg";

    public static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    public static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";

    public static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";

    public static final String SHARED_READ_BRIGHTNESS_NIGHT = "shared_read_brightness_night";

    public static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";

    public static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size1";
    public static final String SHARED_READ_IS_TEXT_DEFAULT = "shared_read_text_default";

    public static final String SHARED_READ_TEXT_TYPE = "share_read_text_type";

    public static final String SHARED_LOCAL_TEXT_TYPE_NAME = "share_local_text_type_name";

    public static final String SHARED_OPEN_PURIFY = "shared_open_purify";
    public static final String SHARED_READ_TIME = "share_read_time_one";
    public static final String SHARED_READ_BATTERY = "share_read_battery";
    public static final String SHARED_READ_FAN = "share_read_fan";


    public static final String SHARED_READ_SPEED = "share_read_speed";
    public static final String SHARED_READ_SPEED_SCROLL = "share_read_speed_scroll";
    public static final String SHARED_READ_SHANGXIA_SIZE = "share_read_shangxia_size";
    public static final String SHARED_READ_ZUOYOU_SIZE = "share_read_zuoyou_size";
    public static final String SHARED_READ_HUYAN = "share_read_huyan";
    public static final String HUYAN_ISOPEN = "huyan_is_open";

    public static final String SHARED_READ_HANG_SIZE = "share_read_hang_size";
    public static final String SHARED_READ_DUAN = "share_read_duan";

    public static final String SHARED_SHOW_WEBSITE = "shared_show_website";
    public static final String SHARED_IS_AD_BIG = "shared_is_ad_big";
    public static final String SHARED_IS_SHOW_FENLEI = "shared_is_show_fenlei";
    public static final String SHARED_SHOW_DRAG = "shared_show_drag";


    public static final String SHARD_TOGGLE_NIGHT = "shard_toggle_night";


    /**
     * The keys from here to SHARED_CLTDOWN hold strings that callers pass in as json; the manager
     * stores them and returns them without parsing.
     */
    public static final String SHARED_QWMODE = "shared_qwmode";

    public static final String SHARED_ONEKEY = "shared_onekey";

    public static final String SHARED_QWCTL = "shared_qwctl";

    public static final String SHARED_ADQIE = "shared_adqie";

    public static final String SHARED_SHAREAD = "shared_sharead";

    public static final String SHARED_CLTDOWN = "shared_cltdown";

    public static final String SEARCHCHAPTERMENU = "seacher_chapter_menu";
    public static final String OPEN_QW_HINT = "open_qw_hint";
    public static final String SHARED_SHOUCANG_HINT = "shared_shoucang_hint";
    public static final String SHARED_SHOW_YUEDU = "shared_show_yuedu";


    /**
     * volatile ensures that a thread seeing a non-null sInstance in getInstance's unsynchronized
     * check also sees a fully constructed object.
     */
    private static volatile ReadSettingManager sInstance;

    /**
     * Defaults when unset are 5000 for the read speed and 1000 for the scroll speed; both are
     * written through setters that take a long.
     */
    public int getReadSpeed() {
        return sharedPreUtils.getInt(SHARED_READ_SPEED, 5000);
    }

    public int getReadSpeedScroll() {
        return sharedPreUtils.getInt(SHARED_READ_SPEED_SCROLL, 1000);
    }

    /**
     * getShangXiaSize, getZuoYouSize and getHuYan default to 0; getHangSize defaults to 10 and
     * getDuan to 15.
     */
    public int getShangXiaSize() {
        return sharedPreUtils.getInt(SHARED_READ_SHANGXIA_SIZE, 0);
    }

    public int getZuoYouSize() {
        return sharedPreUtils.getInt(SHARED_READ_ZUOYOU_SIZE, 0);
    }

    public int getHuYan() {
        return sharedPreUtils.getInt(SHARED_READ_HUYAN, 0);
    }

    public int getHangSize() {
        return sharedPreUtils.getInt(SHARED_READ_HANG_SIZE, 10);
    }

    public int getDuan() {
        return sharedPreUtils.getInt(SHARED_READ_DUAN, 15);
    }


    /**
     * An instance field, so SharedPreferencesUtil.getInstance() runs once, when getInstance builds
     * the singleton; it is initialised at construction even though it is declared after some
     * methods.
     */
    private SharedPreferencesUtil sharedPreUtils = SharedPreferencesUtil.getInstance();


    /**
     * Reads the string theme under SHARED_READ_BG_THEME, not the int index under SHARED_READ_BG
     * that getReadBgTheme returns; no default is passed, so an unset key returns whatever
     * SharedPreferencesUtil.getString gives for a missing key.
     */
    public String getReadBg() {
        return sharedPreUtils.getString(SHARED_READ_BG_THEME);
    }

    public String getReadTextColor() {
        return sharedPreUtils.getString(SHARED_READ_TEXT_THEME);
    }


    /**
     * Auto brightness defaults to true, and night brightness defaults to 5.
     */
    public boolean isBrightnessAuto() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, true);
    }

    public int getBrightnessNight() {
        return sharedPreUtils.getInt(SHARED_READ_BRIGHTNESS_NIGHT, 5);
    }

    /**
     * When unset, this falls back to PageView.mPageMode as it stands at call time, so the default
     * follows whatever that static field currently holds.
     */
    public int getPageMode() {
        return sharedPreUtils.getInt(SHARED_READ_PAGE_MODE, PageView.mPageMode);
    }

    public int getReadBgTheme() {
        return sharedPreUtils.getInt(SHARED_READ_BG, 0);
    }

    /**
     * Defaults to 16 when unset; the separate isDefaultTextSize flag does not change what this
     * returns.
     */
    public int getTextSize() {
        return sharedPreUtils.getInt(SHARED_READ_TEXT_SIZE, 16);
    }

    public boolean isDefaultTextSize() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_TEXT_DEFAULT, false);
    }

    /**
     * The int under SHARED_READ_TEXT_TYPE and the string name under SHARED_LOCAL_TEXT_TYPE_NAME
     * are separate keys, written independently by setTextType and setTextTypeName.
     */
    public int getTextType() {
        return sharedPreUtils.getInt(SHARED_READ_TEXT_TYPE, 0);
    }

    public String getTextTypeName() {
        return sharedPreUtils.getString(SHARED_LOCAL_TEXT_TYPE_NAME);
    }


    /**
     * Defaults to false; getNightModel reads the same key directly.
     */
    public boolean isNightMode() {
        return sharedPreUtils.getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    /**
     * Defaults to 0; getNightModel passes this stored value to BrightnessUtils when night mode is
     * off.
     */
    public int getBrightness() {
        return sharedPreUtils.getInt(SHARED_READ_BRIGHTNESS, 0);
    }

    /**
     * Volume-key page turning defaults to true, and full screen defaults to false.
     */
    public boolean isVolumeTurnPage() {
        return sharedPreUtils.getBoolean(SHARED_READ_VOLUME_TURN_PAGE, true);
    }

    public int getSharedReadTime() {
        return sharedPreUtils.getInt(SHARED_READ_TIME, 0);
    }

    public boolean isFullScreen() {
        return sharedPreUtils.getBoolean(SHARED_READ_FULL_SCREEN, false);
    }

    /**
     * Defaults to true, while the display flags read just after it default to false.
     */
    public boolean getOpenPurify() {
        return sharedPreUtils.getBoolean(SHARED_OPEN_PURIFY, true);
    }

    public boolean getShowWebsite() {
        return sharedPreUtils.getBoolean(SHARED_SHOW_WEBSITE, false);
    }

    public boolean getIsAdBig() {
        return sharedPreUtils.getBoolean(SHARED_IS_AD_BIG, false);
    }

    public boolean getShowFenlei() {
        return sharedPreUtils.getBoolean(SHARED_IS_SHOW_FENLEI, false);
    }

    public boolean getShowDrag() {
        return sharedPreUtils.getBoolean(SHARED_SHOW_DRAG, false);
    }

    /**
     * The keys used from here on are declared further down, which is fine inside methods; updata
     * defaults to true, the WiFi and all-click flags to false, and the update method to 0.
     */
    public boolean getUpdata() {
        return sharedPreUtils.getBoolean(SHARED_READ_UPDATA, true);
    }

    public boolean getUpWiFi() {
        return sharedPreUtils.getBoolean(SHARED_WIFI_CLICK, false);
    }

    public boolean getAllClick() {
        return sharedPreUtils.getBoolean(SHARED_READ_ALL_CLICK, false);
    }

    public int getUpdataMethod() {
        return sharedPreUtils.getInt(SHARED_UPDATA_METHOD, 0);
    }


    public boolean isBattery() {
        return sharedPreUtils.getBoolean(SHARED_READ_BATTERY, false);
    }

    public String getUpdataSource() {
        return sharedPreUtils.getString(SHARED_READ_SOURCE);
    }

    public void setAutoBrightness(boolean auto) {
        sharedPreUtils.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, auto);
    }

    /**
     * Stores the flag only; to change the screen brightness, a caller must then call
     * getNightModel.
     */
    public void setNightMode(Activity activity, boolean nightMode) {

        sharedPreUtils.putBoolean(SHARED_READ_NIGHT_MODE, nightMode);
    }


    /**
     * Stores the day brightness that getNightModel applies when night mode is off; nothing is
     * applied to the screen here.
     */
    public void setBrightness(int brightness) {

        sharedPreUtils.putInt(SHARED_READ_BRIGHTNESS, brightness);
    }


    /**
     * Acts only on API 23 (Android M) and above and returns without any change on older devices.
     * For example, with night mode stored true it passes NIGHT_MODE (5); with night mode false and
     * brightness stored as 120 it passes 120.
     */
    public void getNightModel(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean isNight = sharedPreUtils.getBoolean(SHARED_READ_NIGHT_MODE, false);
            if (isNight) {
                BrightnessUtils.setBrightness(activity, NIGHT_MODE);

            } else {
                // getInstance() returns this same singleton, so this reads the same preference as
                // calling getBrightness() on this object.
                BrightnessUtils.setBrightness(activity, ReadSettingManager.getInstance().getBrightness());
            }
        }

    }

    public void setVolumeTurnPage(boolean isTurn) {

        sharedPreUtils.putBoolean(SHARED_READ_VOLUME_TURN_PAGE, isTurn);
    }


    public void setFullScreen(boolean isFullScreen) {

        sharedPreUtils.putBoolean(SHARED_READ_FULL_SCREEN, isFullScreen);
    }

    public void setDefaultTextSize(boolean isDefault) {

        sharedPreUtils.putBoolean(SHARED_READ_IS_TEXT_DEFAULT, isDefault);
    }

    public void setTextTypeName(String textTypeName) {

        sharedPreUtils.putString(SHARED_LOCAL_TEXT_TYPE_NAME, textTypeName);
    }

    public void setTextType(int textType) {

        sharedPreUtils.putInt(SHARED_READ_TEXT_TYPE, textType);
    }


    public void setTextSize(int textSize) {

        sharedPreUtils.putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    public void setPageMode(int pageMode) {

        sharedPreUtils.putInt(SHARED_READ_PAGE_MODE, pageMode);
    }

    public void setOpenPurify(boolean open) {

        sharedPreUtils.putBoolean(SHARED_OPEN_PURIFY, open);
    }

    public void setShowWebsite(boolean open) {

        sharedPreUtils.putBoolean(SHARED_SHOW_WEBSITE, open);
    }

    public void setIsAdBig(boolean open) {

        sharedPreUtils.putBoolean(SHARED_IS_AD_BIG, open);
    }

    public void setShowFenlei(boolean open) {

        sharedPreUtils.putBoolean(SHARED_IS_SHOW_FENLEI, open);
    }

    public void setShowDrag(boolean open) {

        sharedPreUtils.putBoolean(SHARED_SHOW_DRAG, open);
    }


    /**
     * Stores the index that getReadBgTheme returns; the position is saved exactly as given.
     */
    public void setReadBackground(int position) {

        sharedPreUtils.putInt(SHARED_READ_BG, position);
    }


    public void setBattery(boolean open) {

        sharedPreUtils.putBoolean(SHARED_READ_BATTERY, open);
    }


    /**
     * getToggle reads this flag back as a Boolean, defaulting to false.
     */
    public void setToggle(boolean open) {

        sharedPreUtils.putBoolean(SHARD_TOGGLE_NIGHT, open);
    }

    public Boolean getToggle() {
        return sharedPreUtils.getBoolean(SHARD_TOGGLE_NIGHT, false);
    }


    public void setSharedQwmode(String json) {
        sharedPreUtils.putString(SHARED_QWMODE, json);
    }

    public String getSharedQwmode() {
        return sharedPreUtils.getString(SHARED_QWMODE);
    }

    public void setSharedOnekey(String json) {
        sharedPreUtils.putString(SHARED_ONEKEY, json);
    }

    public String getSharedOnekey() {
        return sharedPreUtils.getString(SHARED_ONEKEY);
    }

    public void setSharedQwctl(String json) {
        sharedPreUtils.putString(SHARED_QWCTL, json);
    }

    public String getSharedQwctl() {
        return sharedPreUtils.getString(SHARED_QWCTL);
    }
    public void setSharedAdqie(String json) {
        sharedPreUtils.putString(SHARED_ADQIE, json);
    }

    public String getSharedAdqie() {
        return sharedPreUtils.getString(SHARED_ADQIE);
    }
    public void setSharedSharead(String json) {
        sharedPreUtils.putString(SHARED_SHAREAD, json);
    }

    public String getSharedSharead() {
        return sharedPreUtils.getString(SHARED_SHAREAD);
    }
    public void setSharedCltdown(String json) {
        sharedPreUtils.putString(SHARED_CLTDOWN, json);
    }

    public String getSharedCltdown() {
        return sharedPreUtils.getString(SHARED_CLTDOWN);
    }

    /**
     * This flag and the hint flags below it are booleans that read as false until their setters
     * write them.
     */
    public void setSeacherChapterMenu(boolean b) {
        sharedPreUtils.putBoolean(SEARCHCHAPTERMENU, b);
    }

    public Boolean getSeacherChapterMenu() {
        return sharedPreUtils.getBoolean(SEARCHCHAPTERMENU, false);
    }

    public void setOpenQwHint(boolean b) {
        sharedPreUtils.putBoolean(OPEN_QW_HINT, b);
    }

    public Boolean getOpenQwHint() {
        return sharedPreUtils.getBoolean(OPEN_QW_HINT, false);
    }

    public void setSharedShoucangHint(boolean b) {
        sharedPreUtils.putBoolean(SHARED_SHOUCANG_HINT, b);
    }

    public Boolean getSharedShoucangHint() {
        return sharedPreUtils.getBoolean(SHARED_SHOUCANG_HINT, false);
    }

    public void setSharedShowYuedu(boolean b) {
        sharedPreUtils.putBoolean(SHARED_SHOW_YUEDU, b);
    }

    public Boolean getSharedShowYuedu() {
        return sharedPreUtils.getBoolean(SHARED_SHOW_YUEDU, false);
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Keys for the source, update method, updata, all-click and WiFi settings; the accessors above
     * and below use them.
     */
    public static final String SHARED_READ_SOURCE = "share_read_source";
    public static final String SHARED_UPDATA_METHOD = "share_updata_method";

    public static final String SHARED_READ_UPDATA = "share_read_updata";
    public static final String SHARED_READ_ALL_CLICK = "share_read_all_click";
    public static final String SHARED_WIFI_CLICK = "share_wifi_click";


    /**
     * Private, so instances come only from getInstance.
     */
    private ReadSettingManager() {
    }

    public void setUpdataSource(String source) {
        sharedPreUtils.putString(SHARED_READ_SOURCE, source);
    }

    public void setUpdataMethod(int updateMethod) {
        sharedPreUtils.putInt(SHARED_UPDATA_METHOD, updateMethod);
    }


    public void setSharedReadTime(int i) {
        sharedPreUtils.putInt(SHARED_READ_TIME, i);
    }

    /**
     * Writes the value getBrightnessNight reads; getNightModel applies the NIGHT_MODE constant
     * rather than this value.
     */
    public void setSharedReadBrightnessNight(int i) {
        sharedPreUtils.putInt(SHARED_READ_BRIGHTNESS_NIGHT, i);
    }

    public void setZuoYouSize(int size) {
        sharedPreUtils.putInt(SHARED_READ_ZUOYOU_SIZE, size);
    }

    public void setShangXiaSize(int size) {
        sharedPreUtils.putInt(SHARED_READ_SHANGXIA_SIZE, size);
    }

    public void setHuYan(int size) {
        sharedPreUtils.putInt(SHARED_READ_HUYAN, size);
    }
    /**
     * A boolean under HUYAN_ISOPEN, separate from the int that setHuYan writes under
     * SHARED_READ_HUYAN.
     */
    public void setHuYanIsOpen(boolean size) {
        sharedPreUtils.putBoolean(HUYAN_ISOPEN, size);
    }

    public boolean getHuYanIsOpen() {
        return sharedPreUtils.getBoolean(HUYAN_ISOPEN, false);
    }

    public void setReadSpeed(long size) {
        // The long is cast to int before it is stored, keeping only its low 32 bits: 3000 stays
        // 3000, while 5,000,000,000 would be stored as 705,032,704.
        sharedPreUtils.putInt(SHARED_READ_SPEED, (int) size);
    }

    public void setReadSpeedScroll(long size) {
        // Narrowed to int in the same way as setReadSpeed, then read back by getReadSpeedScroll.
        sharedPreUtils.putInt(SHARED_READ_SPEED_SCROLL, (int) size);
    }

    public void setHangSize(int size) {
        sharedPreUtils.putInt(SHARED_READ_HANG_SIZE, size);
    }


    public void setDuan(int size) {
        sharedPreUtils.putInt(SHARED_READ_DUAN, size);
    }

    /**
     * Writes the string theme read by getReadBg; the int background index is set by
     * setReadBackground instead.
     */
    public void setReadBg(String readBg) {
        sharedPreUtils.putString(SHARED_READ_BG_THEME, readBg);
    }

    public void setReadTextColor(String readTextColor) {
        sharedPreUtils.putString(SHARED_READ_TEXT_THEME, readTextColor);
    }


    /**
     * getFan reads this flag back, defaulting to false.
     */
    public void setFan(boolean fan) {
        sharedPreUtils.putBoolean(SHARED_READ_FAN, fan);
    }

    public boolean getFan() {
        return sharedPreUtils.getBoolean(SHARED_READ_FAN, false);
    }

    /**
     * These three setters write the flags read by getUpdata, getAllClick and getUpWiFi, whose
     * defaults are true, false and false.
     */
    public void setUpData(boolean open) {
        sharedPreUtils.putBoolean(SHARED_READ_UPDATA, open);
    }

    public void setAllClick(boolean open) {
        sharedPreUtils.putBoolean(SHARED_READ_ALL_CLICK, open);
    }

    public void setUpWiFi(boolean open) {
        sharedPreUtils.putBoolean(SHARED_WIFI_CLICK, open);
    }

}
