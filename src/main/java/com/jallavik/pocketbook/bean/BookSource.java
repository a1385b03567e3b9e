/*
 * Plain holder for a name, site, book id and URL. B_Converter serializes it to JSON, and its
 * toString prints all four fields.
 */
package com.jallavik.pocketbook.bean;

public class BookSource {
    public String name;
    public String site;
    public String bookId;
    public String url;

    @Override
    public String toString() {
        return "BookSource{" +
                "name='" + name + '\'' +
                ", site='" + site + '\'' +
                ", bookId='" + bookId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }


}
