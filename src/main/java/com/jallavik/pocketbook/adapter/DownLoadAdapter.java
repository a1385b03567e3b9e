/*
 * Shows download tasks by handing every row, whatever its view type, to a new DownloadHolder.
 */
package com.jallavik.pocketbook.adapter;

import com.jallavik.pocketbook.adapter.view.DownloadHolder;
import com.jallavik.pocketbook.base.BaseListAdapter;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;

public class DownLoadAdapter extends BaseListAdapter<DownloadTaskBean>{

    /**
     * viewType is ignored; each call returns a fresh DownloadHolder.
     */
    @Override
    protected IViewHolder<DownloadTaskBean> createViewHolder(int viewType) {
        return new DownloadHolder();
    }
}
