/*
 * Receives the category list fetched by MyWebsitePresenter.
 */
package com.jallavik.pocketbook.present.mywebsite;

import com.jallavik.pocketbook.bean.MyWebsiteFenleiBean;

import java.util.List;

public interface MyWebsiteView {
    void showFenlei(List<MyWebsiteFenleiBean> fenleiList);
}
