/*
 * Callback that builds a custom ActionMenu and receives clicks by title and key.
 */
package com.jallavik.pocketbook.view.pages;

public interface CustomActionMenuCallBack {
    boolean onCreateCustomActionMenu(ActionMenu menu);

    void onCustomActionItemClicked(String title, String key);
}
