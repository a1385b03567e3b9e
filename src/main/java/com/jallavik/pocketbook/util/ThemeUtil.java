/*
 * Copies the bundled asset skins/skin-night.skin to skin-night.skin in Constant.SKIN_DIR, in
 * chunks of 1024 bytes; on an IOException the stack trace is printed.
 */
package com.jallavik.pocketbook.util;

import android.content.Context;

import com.jallavik.pocketbook.contant.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ThemeUtil {

    public static void saveAssets(Context context){
        File file = new File(Constant.SKIN_DIR, "skin-night.skin");
        try{
            InputStream is = context.getAssets().open("skins/skin-night.skin");
            // createNewFile just returns false if the file exists, and FileOutputStream then
            // truncates it, so an older copy is overwritten. If the directory is missing, an
            // IOException is thrown.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            while((i = is.read(temp)) != -1){
                fos.write(temp, 0, i);
                fos.flush();
            }
            fos.close();
            is.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
