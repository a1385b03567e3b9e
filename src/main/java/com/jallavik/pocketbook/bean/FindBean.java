/*
 * Plain public-field holder of a title, a titleColor and a list of FindSite entries.
 */
package com.jallavik.pocketbook.bean;

import java.util.List;

public class FindBean {
    public List<FindSite> data;
    public String title;
    public String titleColor;
}
