package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
