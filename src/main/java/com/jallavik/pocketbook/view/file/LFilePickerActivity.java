/*
 * Lets the user browse external storage from its root, listing folders plus any files whose suffix
 * is in the filter. Tapping a file toggles it in or out of a selection, and the selected absolute
 * paths are returned. openDir is the single place that changes folder: it records mCurrentDir,
 * refills mFiles and refreshes the adapter, which reads mFiles and mSelected for every row. Back
 * climbs one folder at a time up to the root and then closes the page without a result.
 */
package com.jallavik.pocketbook.view.file;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.file.utils.Constant;
import com.jallavik.pocketbook.view.file.utils.FileComparator;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 文件选择页: 从存储根目录开始浏览, 文件夹在前; 只列出指定后缀的文件, 可多选,
 * 点"选中"把所选路径返回给调用者。
 */
public class LFilePickerActivity extends Activity {

    private TextView tvTitle;
    private TextView tvPath;
    private TextView tvBack;
    private TextView tvEmpty;
    private TextView tvSelect;
    private ListView lvFiles;

    private String mNotFoundBooks;
    private int mIconStyle;
    private String[] mFileFilter;
    /**
     * Bounds back navigation, since onBackPressed never climbs above this folder.
     */
    private File mRoot;
    private File mCurrentDir;
    /**
     * Rows of the current folder, sorted by FileComparator; the adapter and the item click both
     * index into it by position.
     */
    private final List<File> mFiles = new ArrayList<>();
    /**
     * Absolute paths in tap order, kept across folder changes so files from several folders can be
     * picked together; this same list is returned as the result.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private FileAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lfile_picker);
        tvTitle = (TextView) findViewById(R.id.lfile_tv_title);
        tvPath = (TextView) findViewById(R.id.lfile_tv_path);
        tvBack = (TextView) findViewById(R.id.lfile_tv_back);
        tvEmpty = (TextView) findViewById(R.id.lfile_tv_empty);
        tvSelect = (TextView) findViewById(R.id.lfile_tv_select);
        lvFiles = (ListView) findViewById(R.id.lfile_lv_files);

        Intent intent = getIntent();
        String title = intent.getStringExtra(LFilePicker.EXTRA_TITLE);
        mNotFoundBooks = intent.getStringExtra(LFilePicker.EXTRA_NOT_FOUND);
        // Falls back to ICON_STYLE_YELLOW only when the extra is absent.
        mIconStyle = intent.getIntExtra(LFilePicker.EXTRA_ICON_STYLE, Constant.ICON_STYLE_YELLOW);
        mFileFilter = intent.getStringArrayExtra(LFilePicker.EXTRA_FILE_FILTER);
        tvTitle.setText(TextUtils.isEmpty(title) ? "文件选择" : title);

        // The adapter must exist before the openDir call at the end of onCreate, which calls
        // notifyDataSetChanged on it.
        mAdapter = new FileAdapter();
        lvFiles.setAdapter(mAdapter);
        lvFiles.setEmptyView(tvEmpty);
        lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                // Folders are entered, never selected; files toggle, so a second tap on the same
                // file removes its path.
                if (file.isDirectory()) {
                    openDir(file);
                } else {
                    String path = file.getAbsolutePath();
                    if (mSelected.contains(path)) {
                        mSelected.remove(path);
                    } else {
                        mSelected.add(path);
                    }
                    updateSelectButton();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection shows the mNotFoundBooks text, or a built-in message when
                // none was passed, and keeps the page open.
                if (mSelected.isEmpty()) {
                    Toast.makeText(LFilePickerActivity.this,
                            TextUtils.isEmpty(mNotFoundBooks) ? "至少选择一个文件" : mNotFoundBooks,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(Constant.RESULT_INFO, mSelected);
                // Only this path sets RESULT_OK; leaving by back gives the caller no paths.
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The external storage directory is the fixed starting point; if listing it fails, the
        // empty view shows.
        mRoot = Environment.getExternalStorageDirectory();
        openDir(mRoot);
    }

    @Override
    public void onBackPressed() {
        // Example: with root R and current folder R/books, back opens R; at R itself, or at a
        // folder with no parent, the page closes.
        if (mCurrentDir != null && !mCurrentDir.equals(mRoot) && mCurrentDir.getParentFile() != null) {
            openDir(mCurrentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private void openDir(File dir) {
        // mCurrentDir is set before listing, so back navigation still works when this folder
        // cannot be read.
        mCurrentDir = dir;
        tvPath.setText(dir.getAbsolutePath());
        mFiles.clear();
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isHidden()) {
                    return false;
                }
                return file.isDirectory() || matchesFilter(file.getName());
            }
        });
        // listFiles gives null when dir cannot be listed; mFiles then stays empty and tvEmpty is
        // shown.
        if (files != null) {
            Arrays.sort(files, new FileComparator());
            mFiles.addAll(Arrays.asList(files));
        }
        mAdapter.notifyDataSetChanged();
        lvFiles.setSelection(0);
    }

    private boolean matchesFilter(String name) {
        // With no filter, or an empty one, every file is accepted.
        if (mFileFilter == null || mFileFilter.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.getDefault());
        for (String suffix : mFileFilter) {
            // Example: the filter {"TXT"} becomes ".txt" and matches "Book.TXT" once both are
            // lowercased; a file named just "txt" has no dot and fails.
            if (lower.endsWith("." + suffix.toLowerCase(Locale.getDefault()))) {
                return true;
            }
        }
        return false;
    }

    private void updateSelectButton() {
        // Example: three picked paths show "选中(3)", and none shows plain "选中".
        tvSelect.setText(mSelected.isEmpty() ? "选中" : "选中(" + mSelected.size() + ")");
    }

    private int getFolderColor() {
        // Any style other than blue or green gets the default color.
        switch (mIconStyle) {
            case Constant.ICON_STYLE_BLUE:
                return Color.parseColor("#4a90e2");
            case Constant.ICON_STYLE_GREEN:
                return Color.parseColor("#4caf50");
            default:
                return Color.parseColor("#f5b041");
        }
    }

    /**
     * Builds rows on demand from mFiles and mSelected, reusing convertView when one is given.
     */
    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_lfile_list, parent, false);
            }
            View icon = convertView.findViewById(R.id.lfile_iv_type);
            TextView name = (TextView) convertView.findViewById(R.id.lfile_tv_name);
            TextView detail = (TextView) convertView.findViewById(R.id.lfile_tv_detail);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.lfile_cb);

            File file = mFiles.get(position);
            name.setText(file.getName());
            if (file.isDirectory()) {
                icon.setBackgroundColor(getFolderColor());
                // Lists every child of each bound folder row, hidden and non-matching ones
                // included; a folder that cannot be listed shows 0.
                File[] children = file.listFiles();
                detail.setText("文件夹 " + (children == null ? 0 : children.length) + "项");
                cb.setVisibility(View.GONE);
            } else {
                icon.setBackgroundColor(Color.parseColor("#9e9e9e"));
                detail.setText(formatSize(file.length()));
                cb.setVisibility(View.VISIBLE);
                // Reset on every bind because the row view may be recycled from another file.
                cb.setChecked(mSelected.contains(file.getAbsolutePath()));
            }
            return convertView;
        }
    }

    /**
     * Example: 1023 gives "1023B", 1536 gives "1.5KB" and 3145728 gives "3.0MB"; the decimal
     * separator follows the default locale.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1fKB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1fMB", size / 1024f / 1024f);
    }
}
