/*
 * Lists the .ttf font files found in a download folder on external storage. Tapping one stores
 * that font as the reading text type, then closes the screen with result code 100.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.TypeFileAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.util.FileUtils;

import java.io.File;
import java.util.List;

public class TextTypeFileActivity extends BaseGodMvpActivity {

    /**
     * Evaluated once, when the activity instance is created.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/meiriq-download";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.empty_view)
            View mEmptyView;

    TypeFileAdapter typeFileAdapter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("本地字体");
        iv_back.setVisibility(View.VISIBLE);

        File file = new File(path);
        // mkdir creates only the last path segment. Its boolean result is ignored, so the listing
        // below runs whether or not the folder now exists.
        if(!file.exists()){
            file.mkdir();
        }
        List<File> data = FileUtils.getAllFiles(file,"ttf");
        typeFileAdapter = new TypeFileAdapter(TextTypeFileActivity.this,data);
        lv_data.setAdapter(typeFileAdapter);
        // The empty view is shown in place of the list whenever the adapter reports no font files.
        lv_data.setEmptyView(mEmptyView);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are File objects, so the cast relies on the list built by
                // FileUtils.getAllFiles.
                File file = (File) typeFileAdapter.getItem(position);
                ReadSettingManager.getInstance().setTextTypeName(file.getName());
                // Stores the bare file name, not the full path, together with text type 5.
                // Whatever reads this setting has to resolve the name against the same folder.
                ReadSettingManager.getInstance().setTextType(5);
                Intent intent = new Intent(TextTypeFileActivity.this,BookChapterActivity.class);
                // The caller receives result code 100. The intent carries no extras; the font
                // choice travels through ReadSettingManager instead.
                setResult(100,intent);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_type_file;
    }

}
