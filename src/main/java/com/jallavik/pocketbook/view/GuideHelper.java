package com.jallavik.pocketbook.view;

/**
 * 新手引导层的占位类型: BookDetailActivity 只把它声明为字段(easyGuide), 从未创建或调用。
 */
public class GuideHelper {
}
