/*
 * Imports a TXT book. addLocalBook decodes the file, saves a BookInfo, reads it back to get its
 * database id, then saveChapters splits the text and stores both the chapter list and each chapter
 * body. Last, it broadcasts refreshBook.
 */
package com.jallavik.pocketbook.util;

import android.content.Context;
import android.content.Intent;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.gen.BookChapterBeanDao;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.manager.BookRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 导入本地 TXT：存为本地书籍（bookId 为文件路径），按“第X章”等标题行分成章节，
 * 目录存入数据库（marterId 为书的 id），每章正文存到阅读器读取章节的位置（BookRepository.saveChapterInfo(bookId, ...)）。
 */
public class LocalBookUtils {
    /** 章节标题行 */
    private static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^[ \\t\\u3000]*第[0-9\\uFF10-\\uFF19零一二三四五六七八九十百千万两〇]+[章节回卷集部篇][^\\n]{0,30}$", Pattern.MULTILINE);

    public static void addLocalBook(Context context, File file) throws IOException {
        // Assumes the name ends with Constant.SUFFIX_TXT and cuts that many characters off the
        // end; with ".txt", "abc.txt" gives "abc".
        String name = file.getName().substring(0, file.getName().length() - Constant.SUFFIX_TXT.length());
        String text = readText(file);
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(name);
        bookInfo.setAuthor("本地");
        bookInfo.setBookId(file.getAbsolutePath());
        bookInfo.setImg("");
        bookInfo.setIsLocal(true);
        bookInfo.setIsCollected(true);
        bookInfo.setLastRead(String.valueOf(System.currentTimeMillis()));
        BookRepository.getInstance().saveBookInfo(bookInfo, true);
        // The record is read back by name and author so that saveChapters gets the stored row with
        // its id.
        saveChapters(BookRepository.getInstance().getBookInfo(name, bookInfo.getAuthor()), text);
        // Sent only after the chapters are stored, so receivers see a complete book.
        context.sendBroadcast(new Intent().setAction("refreshBook"));
    }

    private static void saveChapters(BookInfo book, String text) {
        BookChapterBeanDao dao = BookRepository.getInstance().getmSession().getBookChapterBeanDao();
        // Old chapter rows of this book are deleted first, so a repeated import replaces the table
        // of contents instead of adding to it.
        dao.deleteInTx(dao.queryBuilder().where(BookChapterBeanDao.Properties.MarterId.eq(book.getId())).list());
        List<BookChapterBean> beans = new ArrayList<>();
        Matcher m = CHAPTER_TITLE.matcher(text);
        String title = "序章";
        int start = 0;
        while (true) {
            boolean found = m.find();
            // Each pass takes the text from the end of the last heading to the next heading, or to
            // the end when none is left. For "前言\n第一章 起\n正文" this gives chapter "0" 序章 with 前言 and
            // chapter "1" 第一章 起 with 正文.
            String body = text.substring(start, found ? m.start() : text.length());
            // Blank stretches make no chapter, so a heading followed directly by another is
            // dropped and ids stay consecutive.
            if (!body.trim().isEmpty()) {
                String cid = String.valueOf(beans.size());
                beans.add(new BookChapterBean(null, book.getId(), book.getBookId(), null, cid, title, null,
                        book.getName(), book.getAuthor(), false));
                BookRepository.getInstance().saveChapterInfo(book.getBookId(), cid, body.trim());
            }
            if (!found) {
                break;
            }
            // The trimmed heading line becomes the title of the text after it.
            title = m.group().trim();
            start = m.end();
        }
        dao.insertInTx(beans);
        book.resetBookChapterList();
        book.setChapterCount(beans.size());
        // If the file held no text, the newest chapter is shown as 暂无.
        book.setNewChapter(beans.isEmpty() ? "暂无" : beans.get(beans.size() - 1).getName());
        BookRepository.getInstance().getmSession().getBookInfoDao().update(book);
    }

    /** UTF-8，不是合法 UTF-8 时按 GBK 读 */
    private static String readText(File file) throws IOException {
        // read may return fewer bytes than asked, so the loop continues until the array is full or
        // the stream ends.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
        }
        String text;
        try {
            // A fresh decoder reports malformed input instead of replacing it. That exception is
            // what triggers the GBK fallback.
            text = Charset.forName("UTF-8").newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            text = new String(bytes, "GBK");
        }
        // The line endings are normalised because the heading pattern excludes only \n from a
        // title and would otherwise keep a trailing \r.
        return text.replace("\uFEFF", "").replace("\r\n", "\n").replace('\r', '\n');
    }
}
