package skin.support;

/**
 * Skin switching. A skin is a resource package ("skin-night.skin", ...) whose colours and drawables
 * replace the app's in skinnable views. This app ships no skin packages and inflates no skinnable views,
 * so loading a skin records it as the current one and there is nothing further to repaint.
 */
public class SkinCompatManager {
    private static final SkinCompatManager sInstance = new SkinCompatManager();
    private String mCurSkinName = "";

    private SkinCompatManager() {
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public void loadSkin(String skinName) {
        // Unlike the library, an unknown skin name is accepted without failing.
        mCurSkinName = skinName;
    }
}
