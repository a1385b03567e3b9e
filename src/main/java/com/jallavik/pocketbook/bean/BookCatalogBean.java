/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.jallavik.pocketbook.bean;

public class BookCatalogBean {
}
