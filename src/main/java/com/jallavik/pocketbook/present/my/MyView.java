/*
 * Callback receiving the User after a successful login has been saved.
 */
package com.jallavik.pocketbook.present.my;

import com.jallavik.pocketbook.bean.User;

public interface MyView {
    void Login(User user);
}
