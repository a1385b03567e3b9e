/*
 * Lets the reader pick one of six text fonts and fetches the four downloadable ones on demand. The
 * choice is an integer from 0 to 5 stored in ReadSettingManager: 0 is the default font, 1 to 4 are
 * font files downloaded into one folder on external storage, and 5 is a local font file chosen by
 * name. initData reads the stored choice and redraws the rows, and setData then reconciles every
 * row with the files that exist on disk. Download progress arrives through a DownloadUtil
 * listener, which finds the matching progress view by its tag and calls setData when a download
 * ends.
 */
package com.jallavik.pocketbook.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.TextTypeFileActivity;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.util.download.texttype.DownloadUtil;
import com.jallavik.pocketbook.view.pages.PageLoader;

import java.io.File;

/**
 * Each downloadable row N (2 to 5) has three views: bN is the download button, cvN the progress
 * view and cbN the select icon, and at most one of them should be visible. Row 1 has only cb1 and
 * the local row only cb6, plus tv_file for picking another file.
 */
public class TextTypeDialog extends Dialog {

    private Activity context;

    public CompletedView    cv1;
    public CompletedView    cv2;
    public CompletedView    cv3;
    public CompletedView    cv4;
    public CompletedView    cv5;
    private int mTotalProgress = 100;
    private int mCurrentProgress = 0;
    View view;
    PageLoader mPageLoader;
    // 0 默认字体，1-4 可下载字体，5 本地字体
    int type = 0;
    ImageView cb1;
    ImageView cb2;
    ImageView cb3;
    ImageView cb4;
    ImageView cb5;
    ImageView cb6;
    ImageView b1;
    ImageView b2;
    ImageView b3;
    ImageView b4;
    ImageView b5;
    TextView    tv_file;
    /**
     * Every font file, downloaded or local, is looked up by name in this one folder, so a file
     * stored anywhere else counts as missing.
     */
    String  path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/meiriq-download";
    private DownloadUtil downloadUtil = null;
    /**
     * The Activity is kept because cb6 and tv_file use it to start TextTypeFileActivity for a
     * result, which a plain Context cannot do.
     */
    public TextTypeDialog(Activity context, PageLoader mPageLoader){
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.mPageLoader = mPageLoader;
        downloadUtil = DownloadUtil.getInstance(context);
        // The inflated root is kept in a field because the download callbacks search it by tag and
        // every redraw method checks it for null first.
        view = getLayoutInflater().inflate(R.layout.dialog_text_type,null);

        tv_file = (TextView)view.findViewById(R.id.tv_file);
        cv1 = (CompletedView) view.findViewById(R.id.cv1);
        cv2 = (CompletedView) view.findViewById(R.id.cv2);
        cv3 = (CompletedView) view.findViewById(R.id.cv3);
        cv4 = (CompletedView) view.findViewById(R.id.cv4);
        cv5 = (CompletedView) view.findViewById(R.id.cv5);
        cb1 = (ImageView) view.findViewById(R.id.cb1);
        cb2 = (ImageView) view.findViewById(R.id.cb2);
        cb3 = (ImageView) view.findViewById(R.id.cb3);
        cb4 = (ImageView) view.findViewById(R.id.cb4);
        cb5 = (ImageView) view.findViewById(R.id.cb5);
        cb6 = (ImageView)view.findViewById(R.id.cb6);
        b1 = (ImageView)view.findViewById(R.id.b1);
        b2 = (ImageView) view.findViewById(R.id.b2);
        b3 = (ImageView) view.findViewById(R.id.b3);
        b4 = (ImageView) view.findViewById(R.id.b4);
        b5 = (ImageView) view.findViewById(R.id.b5);
        setContentView(view);
        // Each progress view is tagged with the same URL its download button passes to downLoad,
        // so the listener can find it with findViewWithTag.
        cv2.setTag("http://down.fonts.example/ziti/heiti/SourceHanSansK-ExtraLight.ttf");
        cv3.setTag("http://down.fonts.example/ziti/heiti/SourceHanSansK-Light.ttf");
        cv4.setTag("http://down.fonts.example/ziti/SourceHanSerifCN-ExtraLight.ttf");
        cv5.setTag("http://down.fonts.example/ziti/SourceHanSerifCN-Light.ttf");


        // initData runs before initListener, so the rows are drawn from the stored setting before
        // any click or download callback can change them.
        initData();
        initListener();

    }
    private void initListener() {
        // The progress view is shown before the download starts, and setData leaves a row alone
        // while its progress view is visible, so a redraw during the download does not bring back
        // the button.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b2.setVisibility(View.GONE);
                cb2.setVisibility(View.GONE);
                cv2.setVisibility(View.VISIBLE);
                downLoad("http://down.fonts.example/ziti/heiti/SourceHanSansK-ExtraLight.ttf");
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b3.setVisibility(View.GONE);
                cb3.setVisibility(View.GONE);
                cv3.setVisibility(View.VISIBLE);
                downLoad("http://down.fonts.example/ziti/heiti/SourceHanSansK-Light.ttf");
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b4.setVisibility(View.GONE);
                cb4.setVisibility(View.GONE);
                cv4.setVisibility(View.VISIBLE);
                downLoad("http://down.fonts.example/ziti/SourceHanSerifCN-ExtraLight.ttf");
            }
        });
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b5.setVisibility(View.GONE);
                cb5.setVisibility(View.GONE);
                cv5.setVisibility(View.VISIBLE);
                downLoad("http://down.fonts.example/ziti/SourceHanSerifCN-Light.ttf");
            }
        });
        // Each select icon first stores its number and then calls initData, because initData reads
        // the type back from the settings. mPageLoader.setTextStyle() then applies the font to the
        // page, and clicking the font that is already chosen does nothing.
        cb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type != 0){
                    ReadSettingManager.getInstance().setTextType(0);
                    initData();
                    mPageLoader.setTextStyle();
                }
            }
        });

        cb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type != 1){
                    ReadSettingManager.getInstance().setTextType(1);
                    initData();
                    mPageLoader.setTextStyle();
                }
            }
        });

        cb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type != 2){
                    ReadSettingManager.getInstance().setTextType(2);
                    initData();
                    mPageLoader.setTextStyle();
                }
            }


        });
        cb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type != 3){
                    ReadSettingManager.getInstance().setTextType(3);
                    initData();
                    mPageLoader.setTextStyle();
                }
            }
        });
        cb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type != 4){
                    ReadSettingManager.getInstance().setTextType(4);
                    initData();
                    mPageLoader.setTextStyle();
                }
            }
        });
        // The local font is selected in place only if a name is stored and that file exists in
        // path; otherwise the file picker opens with request code 3 and the dialog closes.
        cb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(type == 5){
                    return;
                }
                /*  本地字体  */
                String type_name = ReadSettingManager.getInstance().getTextTypeName();
                // An empty or null stored name means no local font has been picked yet.
                if(type_name == null||type_name.equals("")){
                    Intent intent = new Intent(context, TextTypeFileActivity.class);
                    context.startActivityForResult(intent,3);
                    dismiss();
                }else {
                    if(new File(path,type_name).exists()){
                        ReadSettingManager.getInstance().setTextType(5);
                        initData();
                        mPageLoader.setTextStyle();
                    }else {
                        Intent intent = new Intent(context, TextTypeFileActivity.class);
                        context.startActivityForResult(intent,3);
                        dismiss();
                    }
                }
            }
        });
        // This always opens the picker, even when a local font is already set, so the user can
        // choose a different file.
        tv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TextTypeFileActivity.class);
                context.startActivityForResult(intent,3);
                dismiss();
            }
        });
        // The listener is set on the object returned by DownloadUtil.getInstance. Progress goes to
        // whichever progress view has a tag equal to the string passed in, so that string must
        // match one of the four URL tags.
        downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void downloadStart(String thread,int total) {
                Log.e("下载开始:",total+"===");
                if(view!=null){
                    CompletedView cv9 = (CompletedView) view.findViewWithTag(thread);
                    // The total from downloadStart sets the full scale, and the later setProgress
                    // values are measured against it.
                    cv9.setmTotalProgress(total);
                }
            }

            @Override
            public void downloadProgress(String thread,int progress, int total) {
                Log.e("下载中:",progress+"===");
                if(view!=null){
                    CompletedView cv8 = (CompletedView) view.findViewWithTag(thread);
                            cv8.setProgress(progress);
                }
            }

            @Override
            public void downloadEnd(String thread) {
                // Once a file is on disk, setData hides its progress view and shows its select
                // icon, so a finished download is selectable without reopening the dialog.
                setData();
            }
        });
    }
    /*   隐藏所有选择按钮    */
    public void hidnAll(){
        // In spite of its name, this shows cb1 and hides the other rows' icons, buttons and
        // progress views; cb6 keeps its visibility and only its image is reset.
        cb1.setVisibility(View.VISIBLE);
        cb2.setVisibility(View.GONE);
        cb3.setVisibility(View.GONE);
        cb4.setVisibility(View.GONE);
        cb5.setVisibility(View.GONE);

        // Every icon returns to the unselected image, so the caller needs to mark just one row as
        // selected.
        cb1.setImageResource(R.mipmap.text_type);
        cb2.setImageResource(R.mipmap.text_type);
        cb3.setImageResource(R.mipmap.text_type);
        cb4.setImageResource(R.mipmap.text_type);
        cb5.setImageResource(R.mipmap.text_type);
        cb6.setImageResource(R.mipmap.text_type);


        cv1.setVisibility(View.GONE);
        cv2.setVisibility(View.GONE);
        cv3.setVisibility(View.GONE);
        cv4.setVisibility(View.GONE);
        cv5.setVisibility(View.GONE);

        b1.setVisibility(View.GONE);
        b2.setVisibility(View.GONE);
        b3.setVisibility(View.GONE);
        b4.setVisibility(View.GONE);
        b5.setVisibility(View.GONE);
    }
    /*   初始化    */
    private void initData() {
        // Redraws are skipped until the view has been inflated.
        if(view!=null){
            // The type field caches the stored choice, and the click handlers and setData compare
            // against it.
            type = ReadSettingManager.getInstance().getTextType();
            switch (type) {
                case 0:
                    hidnAll();
                    cb1.setVisibility(View.VISIBLE);
                    cb1.setImageResource(R.mipmap.text_type_select);

                    break;
                case 1:
                    hidnAll();
                    // If the chosen font file is missing, its download button is shown instead of
                    // a selected icon. For example, with type 1 and no file, b2 is visible and
                    // nothing is marked.
                    if(new File(path,"SourceHanSansK-ExtraLight.ttf").exists()){
                        cb2.setVisibility(View.VISIBLE);
                        cb2.setImageResource(R.mipmap.text_type_select);
                    }else {
                        b2.setVisibility(View.VISIBLE);
                    }

                    break;
                case 2:
                    hidnAll();
                    if(new File(path,"SourceHanSansK-Light.ttf").exists()){
                        cb3.setVisibility(View.VISIBLE);
                        cb3.setImageResource(R.mipmap.text_type_select);
                    }else {
                        b3.setVisibility(View.VISIBLE);
                    }

                    break;
                case 3:
                    hidnAll();
                    if(new File(path,"SourceHanSerifCN-ExtraLight.ttf").exists()){
                        cb4.setVisibility(View.VISIBLE);
                        cb4.setImageResource(R.mipmap.text_type_select);
                    }else {
                        b4.setVisibility(View.VISIBLE);
                    }



                    break;
                case 4:
                    hidnAll();
                    if(new File(path,"SourceHanSerifCN-Light.ttf").exists()){
                        cb5.setVisibility(View.VISIBLE);
                        cb5.setImageResource(R.mipmap.text_type_select);
                    }else {
                        b5.setVisibility(View.VISIBLE);
                    }

                    break;
                case 5:
                    /*  本地字体  */
                    String  type_name = ReadSettingManager.getInstance().getTextTypeName();
                    // With type 5 but no stored name, the rows are not reset here, and setData
                    // decides how they look.
                    if(type_name != null && !type_name.equals("")){
                        hidnAll();
                        File file_type = new File(path,type_name);
                        cb6.setVisibility(View.VISIBLE);
                        if(file_type.exists()){
                            cb6.setImageResource(R.mipmap.text_type_select);
                        }else {
                            cb6.setImageResource(R.mipmap.text_type);
                        }
                    }
                    break;

            }
            // setData runs after every case, so rows for fonts that are not chosen also reflect
            // what is on disk.
            setData();
        }

    }
    /*   加载内容    */
    private void setData() {
        // Each downloadable row follows the same rule. If the file exists, only its select icon
        // shows, selected when type matches the row. For example, with type 2 and both files
        // present, cb3 is selected and cb2 is plain.
        if(view!=null){
            if(new File(path,"SourceHanSansK-ExtraLight.ttf").exists()){
                cb2.setVisibility(View.VISIBLE);
                if(type == 1){
                    cb2.setImageResource(R.mipmap.text_type_select);
                }else {
                    cb2.setImageResource(R.mipmap.text_type);
                }
                cv2.setVisibility(View.GONE);
                cb2.setVisibility(View.VISIBLE);
                b2.setVisibility(View.GONE);
            }else {
                // When the file is missing and the progress view is hidden, no download is
                // running, so the download button comes back. A visible progress view means a
                // download is in progress, and the row is left as it is.
                if(cv2.getVisibility() == View.GONE){
                    cv2.setVisibility(View.GONE);
                    cb2.setVisibility(View.GONE);
                    b2.setVisibility(View.VISIBLE);
                }
            }

            if(new File(path,"SourceHanSansK-Light.ttf").exists()){
                cb3.setVisibility(View.VISIBLE);
                if(type == 2){
                    cb3.setImageResource(R.mipmap.text_type_select);
                }else {
                    cb3.setImageResource(R.mipmap.text_type);
                }
                cv3.setVisibility(View.GONE);
                cb3.setVisibility(View.VISIBLE);
                b3.setVisibility(View.GONE);
            }else {
                if(cv3.getVisibility() == View.GONE){
                    cv3.setVisibility(View.GONE);
                    cb3.setVisibility(View.GONE);
                    b3.setVisibility(View.VISIBLE);
                }
            }
            if(new File(path,"SourceHanSerifCN-ExtraLight.ttf").exists()){
                cb4.setVisibility(View.VISIBLE);
                if(type == 3){
                    cb4.setImageResource(R.mipmap.text_type_select);
                }else {
                    cb4.setImageResource(R.mipmap.text_type);
                }
                cv4.setVisibility(View.GONE);
                cb4.setVisibility(View.VISIBLE);
                b4.setVisibility(View.GONE);
            }else {
                if(cv4.getVisibility() == View.GONE){
                    cv4.setVisibility(View.GONE);
                    cb4.setVisibility(View.GONE);
                    b4.setVisibility(View.VISIBLE);
                }
            }
            if(new File(path,"SourceHanSerifCN-Light.ttf").exists()){
                cb5.setVisibility(View.VISIBLE);
                if(type == 4){
                    cb5.setImageResource(R.mipmap.text_type_select);
                }else {
                    cb5.setImageResource(R.mipmap.text_type);
                }
                cv5.setVisibility(View.GONE);
                cb5.setVisibility(View.VISIBLE);
                b5.setVisibility(View.GONE);
            }else {
                if(cv5.getVisibility() == View.GONE){
                    cv5.setVisibility(View.GONE);
                    cb5.setVisibility(View.GONE);
                    b5.setVisibility(View.VISIBLE);
                }
            }
            /*  本地字体  */
            String  type_name = ReadSettingManager.getInstance().getTextTypeName();
            // The local-font icon is always visible, but it shows as selected only when type is 5
            // and the named file exists in path.
            if(type_name == null||type_name.equals("")){
                cb6.setVisibility(View.VISIBLE);
                cb6.setImageResource(R.mipmap.text_type);
            }else {
                File file_type = new File(path,type_name);
                if(file_type.exists()){
                    cb6.setVisibility(View.VISIBLE);
                    if(type == 5){
                        cb6.setImageResource(R.mipmap.text_type_select);
                    }else {
                        cb6.setImageResource(R.mipmap.text_type);
                    }
                }else {
                    cb6.setVisibility(View.VISIBLE);
                    cb6.setImageResource(R.mipmap.text_type);
                }
            }

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The download only starts here; progress and completion come back through the listener set in
     * initListener.
     */
    public void downLoad(String url){
        downloadUtil.prepare(url);
    }
}
