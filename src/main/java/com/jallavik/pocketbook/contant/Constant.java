/*
 * Holds app-wide constants and a few mutable static values: storage paths built from the app
 * context, file suffixes, date patterns, status codes, preference keys, skin file names, server
 * base URLs and a map from category code to display label. Every member is static, so each path is
 * computed once, when the class is first loaded. Other code reads these fields directly, since
 * there are no methods.
 */
package com.jallavik.pocketbook.contant;

import android.os.Environment;

import com.hss01248.net.util.AppUtils;
import com.jallavik.pocketbook.util.FileUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class Constant {
    public final static int THREADCOUNT = 1;//线程数
    public final static String DOWNLOADMANAGEACTION = "com.jallavik.pocketbook.DownloadManageActivity";
    public final static String GDT_ID = "YOUR_GDT_APP_ID";
    public final static String BUCKET = "example-bucket";    // 空间
    /**
     * Ends with the file separator, so a skin file name such as DAY_SKIN can be appended without
     * adding one.
     */
    public static final String SKIN_DIR = Environment.getExternalStorageDirectory() + File.separator;


    public static String type="test";
    /**
     * Evaluated once at class load from FileUtils.createRootPath and the app context. The field is
     * not final, so the value changes only if some code reassigns it.
     */
    public static String PATH_DATA = FileUtils.createRootPath(AppUtils.getAppContext()) + "/pocketBook/cache/";
    public static String PATH_BOOK = FileUtils.createRootPath(AppUtils.getAppContext()) + "/pocketBook/data/";
    public static String PATH_COLLECT = FileUtils.createRootPath(AppUtils.getAppContext()) + "/collect";
    /**
     * Built from PATH_DATA, so these three must stay declared after it: static fields initialize
     * in textual order. Reassigning PATH_DATA later does not update them.
     */
    public static String PATH_TXT = PATH_DATA + "/book/";
    public static String PATH_EPUB = PATH_DATA + "/epub";
    public static String PATH_CHM = PATH_DATA + "/chm";

    public final static String GDT_SPLASH = "YOUR_GDT_SPLASH_ID";

    public final static String GDT_READ_B = "YOUR_GDT_READ_B_ID";
    public final static String GDT_READ_D = "YOUR_GDT_READ_D_ID";
    public final static String GDT_READ_Z = "YOUR_GDT_READ_Z_ID";
    public final static String GDT_READ_BT = "YOUR_GDT_READ_BT_ID";

    public final static int MSG_SELECTOR = 1;
    public static final String BOOK_MAKER_DATE = "yyyy/MM/dd HH:mm:ss";
    public static final String SUFFIX_TXT = ".txt";
    public static final String SUFFIX_PDF = ".pdf";
    public static final String SUFFIX_EPUB = ".epub";
    public static final String SUFFIX_CHM = ".chm";
    public static final String SUFFIX_ZIP = ".zip";

    /**
     * SOURCE retention keeps this annotation out of the class file. Its interface fields are
     * implicitly public static final, so it serves only as a holder of allowed string values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
        String MALE = "male";
        String FEMALE = "female";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BookType {
        String WXXX = "wxxx";
        String XHQH = "xhqh";
        String DSYN = "dsyn";
        String LSJS = "lsjs";
        String YXJJ = "yxjj";
        String KHLY = "khly";
        String CYJK = "cyjk";
        String HMZC = "hmzc";
        String XDYQ = "xdyq";
        String GDYQ = "gdyq";
        String HXYQ = "hxyq";
        String DMTR = "dmtr";
        String ALL = "all";
    }

    public static final String BOOK_TYPE_COMMENT = "normal";
    public static final String BOOK_TYPE_VOTE = "vote";
    public static final String BOOK_STATE_NORMAL = "normal";
    public static final String BOOK_STATE_DISTILLATE = "distillate";
    public static final String DAY_SKIN = "skin-day.skin";
    public static final String NIGHT_SKIN = "skin-night.skin";

    public static final String BLUE_SKIN = "skin-blue.skin";
    public static final String GREEN_SKIN = "skin-green.skin";
    public static final String RED_SKIN = "skin-red.skin";
    public static final String YELLOW_SKIN = "skin-yellow.skin";
    public static final String GREEN_ORANGE = "skin-orange.skin";
    public static final String GREEN_PURPLE = "skin-purple.skin";
    public static final String REFRESH_BOOK_LIST = "refresh_book_list";
    public static final String SHARED_SEX = "sex";
    public static final String SEX_BOY = "boy";
    public static final String SEX_GIRL = "girl";
    public static final String LINK_POINT = " · ";
    public static final String SHARED_SAVE_BOOK_SORT = "book_sort";
    public static final String ISNIGHT = "isNight";
    public static final String ISBYUPDATESORT = "isByUpdateSort";
    public static final String UPDATA_BOOKS = "updataBooks";
    /**
     * Quotes the T so it matches literally, as in a timestamp with date and time joined by T and
     * no zone or milliseconds.
     */
    public static final String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String FORMAT_FILE_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "HH:mm";
    /**
     * Distinct codes 1 to 5 for a task state, so callers can compare them with == or switch on
     * them.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_FINISH = 5;

    public static final String PREFER_NAME = "com.iflytek.setting";
    public static final String FLIP_STYLE = "flipStyle";
    public static final String SHARED_SAVE_BILLBOARD = "billboard";
    //    OSS 参数
    public static String STSSERVER = "http://example-bucket.storage.example";  // sts服务器地址
    public static String ENDPOINT = "http://oss-cn-shenzhen.aliyuncs.com";             // bucket所在地域节点

    public static final String IMG_BASE_URL = "http://statics.zhuishushenqi.com";
    public static final String API_BASE_URL = "http://api.zhuishushenqi.com";

    /**
     * Read at class load from the app context's cache directory. The two paths below come from
     * FileUtils.getCachePath and end with a separator, so a file name can be appended directly.
     */
    public static String BASE_PATH = AppUtils.getAppContext().getCacheDir().getPath();
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath()
            + File.separator + "book_cache" + File.separator;
    public static String BOOK_RECORD_PATH = FileUtils.getCachePath()
            + File.separator + "book_record" + File.separator;

    /**
     * Anonymous HashMap subclass filled by an instance initializer. Both the field and the map
     * stay mutable. The "qt" code appears only here, not in BookType.
     */
    public static Map<String, String> bookType = new HashMap<String, String>() {
        {
            put("qt", "其他");
            put("xhqh", "玄幻奇幻");
            put("wxxx", "武侠仙侠");
            put("dsyn", "都市异能");
            put("lsjs", "历史军事");
            put("yxjj", "游戏竞技");
            put("khly", "科幻灵异");
            put("cyjk", "穿越架空");
            put("hmzc", "豪门总裁");
            put("xdyq", "现代言情");
            put("gdyq", "古代言情");
            put("hxyq", "幻想言情");
            put("dmtr", "耽美同人");
        }
    };
}
