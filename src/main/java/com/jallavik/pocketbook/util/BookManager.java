package com.jallavik.pocketbook.util;

import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.contant.Constant;

import java.io.File;

/**
 * Where the text of downloaded chapters is kept: one file per chapter in
 * {@link Constant#BOOK_CACHE_PATH}/&lt;book folder&gt;/. A book of the private shelf has its folder
 * hidden (named with a leading dot).
 */
public class BookManager {

    /** The chapter's file, made (with its folder) when missing. */
    public static File getBookFile(String folderName, String fileName) {
        // The call itself creates an empty file when none is there, and exists() below treats such
        // a file as not cached.
        return FileUtils.getFile(Constant.BOOK_CACHE_PATH + folderName + File.separator + fileName);
    }

    /** Whether a web book's chapter (by title) was saved (see BookRepository.saveChapterInfo(name, author, ...)). */
    public static boolean isChapterCached(BookInfo bookInfo, String title) {
        // For a book on the private shelf with id 7 and site "abc", the path is BOOK_CACHE_PATH +
        // ".7/abc/" + title.
        return exists(folderOf(bookInfo) + File.separator + bookInfo.getSite(), title);
    }

    /** Whether a server book's chapter (by chapter id) was saved (see BookRepository.saveChapterInfo(bookId, ...)). */
    public static boolean isChapterCached2(BookInfo bookInfo, String chapterId) {
        return exists(folderOf(bookInfo) + File.separator + bookInfo.getBookId(), chapterId);
    }

    /** Whether a chapter of a server-list book (by book id, chapter name and site) was saved. */
    public static boolean isChapterCached(String bookId, String chapterName, String siteId) {
        // There is no leading-dot prefix here; the folder is the book id and then the site id.
        return exists(bookId + File.separator + siteId, chapterName);
    }

    private static String folderOf(BookInfo bookInfo) {
        return (bookInfo.getIsSm() ? "." : "") + bookInfo.getId();
    }

    private static boolean exists(String folderName, String fileName) {
        File file = new File(Constant.BOOK_CACHE_PATH + folderName + File.separator + fileName);
        // A zero-length file counts as not saved, so an empty file made by getFile is not taken
        // for a chapter.
        return file.exists() && file.length() > 0;
    }
}
