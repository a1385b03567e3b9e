/*
 * Four public string fields; num is kept as text, not as a number.
 */
package com.jallavik.pocketbook.bean;

public class TypeBean {

    public String id;
    public String name;
    public String key;
    public String num;
}
