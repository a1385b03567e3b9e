/*
 * Callback that receives the category list loaded by TypePresenter.
 */
package com.jallavik.pocketbook.present.type;

import com.jallavik.pocketbook.bean.TypeBean;

import java.util.List;

public interface TypeView {
    void showType(List<TypeBean> typeBeans);
}
