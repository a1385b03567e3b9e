/*
 * Public-field holder grouping one Novel, Author, Category and Last object.
 */
package com.jallavik.pocketbook.bean;

public class SearchBean {

    public Novel novel;
    public Author author;
    public Category category;
    public Last last;
}
