/*
 * Callback contract delivering one result on success, plus dismiss and error hooks.
 */
package com.jallavik.pocketbook.interfaces;

public interface HtmlInterFace<T> {

    void sucesuess(T data);

    void dissmiss();

    void error();

    void error(String message);
}
