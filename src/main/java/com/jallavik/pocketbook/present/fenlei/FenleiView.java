/*
 * Callback a FenleiView implements to receive the parsed category list.
 */
package com.jallavik.pocketbook.present.fenlei;

import com.jallavik.pocketbook.bean.FenleiBean;

import java.util.List;

public interface FenleiView {
    void showFenlei(List<FenleiBean> list);
}
