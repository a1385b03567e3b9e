/*
 * Shows a full-width sheet pinned to the bottom of the screen that lists shelf categories in a
 * three-column grid, and passes the tapped category to the owning BacthActivity through toAdd. The
 * categories come from a JSON string stored under "myBookShelf" in SharedPreferences, which
 * getDataList parses with Gson. The adapter and the click handler share the same list, so an
 * adapter position indexes straight into mList.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.BacthActivity;
import com.jallavik.pocketbook.adapter.MyBookShelfAdapter;
import com.jallavik.pocketbook.bean.MyClassificationBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class BacthMoveToDialog extends Dialog {
    BacthActivity context;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    private MyBookShelfAdapter mAdapter;
    private List<MyClassificationBean> mList;
    private List<BookInfo> bookInfoList;

    public BacthMoveToDialog(BacthActivity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    /**
     * Stretches the window to the screen width, sizes its height to the content and anchors it to
     * the bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bacth_move_to);
        // bind must come after setContentView so that recylerview can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setUpWindow();
        mList = getDataList(SharedPreferencesUtil.getInstance().getString("myBookShelf"));
        recylerview.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new MyBookShelfAdapter(mList);
        recylerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Only taps on the child view with id rfy are handled; any other child click falls
                // through the switch and does nothing.
                case R.id.rfy:
                    context.toAdd(mList.get(position));
                    break;
            }
        });

    }
    /**
     * Returns an empty list when nothing is stored (null), otherwise the Gson-parsed list; for
     * example, a stored JSON array with two objects yields two MyClassificationBean items.
     */
    public List<MyClassificationBean> getDataList(String myCategoryStr) {
        List<MyClassificationBean> mList = new ArrayList<>();
        if (myCategoryStr == null) {
            return mList;
        }
        Gson gson = new Gson();
        mList = gson.fromJson(myCategoryStr, new TypeToken<List<MyClassificationBean>>() {
        }.getType());

        return mList;
    }
}
