/*
 * Callback contract whose success receives a list, with dismiss and error hooks.
 */
package com.jallavik.pocketbook.interfaces;

import java.util.List;

public interface HtmlInterFaceList<T> {

    void sucesuess(List<T> data);

    void dissmiss();

    void error();

    void error(String message);
}
