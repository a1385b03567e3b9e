/*
 * Stores a list of BookInfo objects in one greenDAO text column and reads it back. Each element
 * becomes Gson JSON followed by the delimiter -Quillon110-. Reading splits on that delimiter and
 * parses each non-empty piece.
 */
package com.jallavik.pocketbook.bean;

import com.google.gson.Gson;
import com.jallavik.pocketbook.bean.page.BookInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class C_Converter implements PropertyConverter<List<BookInfo>, String> {
    @Override
    public List<BookInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            List<String> listId = Arrays.asList(databaseValue.split("-Quillon110-"));
            List<BookInfo> listBookPrice = new ArrayList<>();
            for (String string : listId) {
                // Skipping empty pieces covers an empty column, where split returns a single empty
                // string, and any empty piece between two adjacent delimiters. An empty column
                // therefore yields an empty list.
                if (string.isEmpty()) {
                    continue;
                }
                listBookPrice.add(new Gson().fromJson(string, BookInfo.class));
            }
            return listBookPrice;
        }
    }
    @Override
    public String convertToDatabaseValue(List<BookInfo> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (BookInfo bookId : entityProperty) {
                sb.append(new Gson().toJson(bookId));
                // Each element gets a trailing delimiter, and split later discards the empty piece
                // this leaves at the end.
                sb.append("-Quillon110-");
            }
            return sb.toString();
        }
    }
}
