/*
 * Stores a list of BookSource objects in one greenDAO text column and reads it back. Writing turns
 * each element into Gson JSON followed by the delimiter -Quillon-. Reading splits on that
 * delimiter and parses each piece back into a BookSource.
 */
package com.jallavik.pocketbook.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class B_Converter implements PropertyConverter<List<BookSource>, String> {
    @Override
    public List<BookSource> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else if (databaseValue.isEmpty()) {
            return new ArrayList<>();
        } else {
            // split drops the trailing empty piece left after the last delimiter, so
            // "a-Quillon-b-Quillon-" yields exactly two JSON strings.
            List<String> listId = Arrays.asList(databaseValue.split("-Quillon-"));
            List<BookSource> listBookPrice = new ArrayList<>();
            for (String string : listId) {
                listBookPrice.add(new Gson().fromJson(string, BookSource.class));
            }
            return listBookPrice;
        }
    }
    @Override
    public String convertToDatabaseValue(List<BookSource> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (BookSource bookId : entityProperty) {
                sb.append(new Gson().toJson(bookId));
                // Every element, including the last, gets a trailing delimiter, so an empty list
                // produces "" rather than null.
                sb.append("-Quillon-");
            }
            return sb.toString();
        }
    }
}
