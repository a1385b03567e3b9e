/*
 * Callbacks a presenter uses to show and hide a loading indicator.
 */
package com.jallavik.pocketbook.present;

public interface BaseView {
    void showLoadView();

    void cancleLoadView();
}
