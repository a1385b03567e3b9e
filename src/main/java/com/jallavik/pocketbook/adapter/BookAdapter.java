/*
 * Grid of book covers backed by a BookInfo list, which is either passed in or converted from Book
 * objects by setBooks. getView shows the cover, or a placeholder with the name written on it. Rows
 * that did not come from Book objects and whose type is not 2 get a tap that opens the book
 * through openBook and a long press that opens BacthActivity. openBook chooses BookReadActivity,
 * BookChapterActivity or AgentwebActivity from the book's server and local flags and a read
 * setting.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.activity.BacthActivity;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍网格：type 0 书架/书单 1 私密区 2 本地书籍
 * 点击打开书籍，长按进入批量管理；本地书籍与旧书架(Book)的书点击由页面处理
 */
public class BookAdapter extends BaseAdapter {
    private Context mContext;
    private List<BookInfo> mList;
    private int type;
    /**
     * Passed to BacthActivity on long press; it is 0 when the three-argument constructor is used.
     */
    private long mId;
    /** 旧书架(Book)的书不在书籍表中，点击由页面处理 */
    private boolean oldShelf;

    public BookAdapter(Context context, List<BookInfo> list, int type) {
        this(context, list, type, 0);
    }

    public BookAdapter(Context context, List<BookInfo> list, int type, long id) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
        this.mId = id;
    }

    /**
     * 旧书架(Book)
     */
    public BookAdapter(Context context, List<Book> books) {
        this(context, new ArrayList<BookInfo>(), 0);
        oldShelf = true;
        setBooks(books);
    }

    /**
     * Each Book becomes a BookInfo. Name and cover come from book.novel when it is present,
     * otherwise from the book's own fields, and the author is empty when book.author is null.
     */
    public void setBooks(List<Book> books) {
        List<BookInfo> list = new ArrayList<>();
        for (Book book : books) {
            BookInfo info = new BookInfo();
            info.setBookId(book.getId());
            info.setName(book.novel != null ? book.novel.getName() : book.getNovel_name());
            info.setImg(book.novel != null ? book.novel.getCover() : book.getNovel_cover());
            info.setAuthor(book.author != null ? book.author.getName() : "");
            info.setIsLocal(book.getIsLocal());
            list.add(info);
        }
        setmList(list);
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list; callers other than setBooks must call notifyDataSetChanged themselves.
     */
    public void setmList(List<BookInfo> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_book_grid, parent, false);
            holder = new ViewHolder();
            holder.iv_book_icon = convertView.findViewById(R.id.iv_book_icon);
            holder.tv_book_name = convertView.findViewById(R.id.tv_book_name);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BookInfo bookInfo = mList.get(position);
        // A non-empty title takes precedence over the name.
        String name = bookInfo.getTitle() != null && !"".equals(bookInfo.getTitle()) ? bookInfo.getTitle() : bookInfo.getName();
        holder.tv_name.setText(name);
        if (bookInfo.getImg() != null && !"".equals(bookInfo.getImg())) {
            holder.iv_book_icon.setImageURI(bookInfo.getImg());
            holder.tv_book_name.setVisibility(View.GONE);
        } else {
            // With no cover, the placeholder gets the name written over it. With a cover, the
            // overlay is hidden, which matters when a view is reused.
            holder.iv_book_icon.setImageResource(R.mipmap.no_cover);
            holder.tv_book_name.setText(name);
            holder.tv_book_name.setVisibility(View.VISIBLE);
        }
        // Rows built from Book objects or with type 2 get no listeners, which leaves taps to the
        // page's own item listener.
        if (!oldShelf && type != 2) {
            convertView.setOnClickListener(v -> openBook(bookInfo));
            convertView.setOnLongClickListener(v -> {
                BacthActivity.jumpTo(mContext, type, (int) mId);
                return true;
            });
        }
        return convertView;
    }

    /**
     * 与书架相同的打开方式
     */
    private void openBook(BookInfo bookInfo) {
        // A name that MyApplication.getcontains reports is refused with a toast, and no page
        // opens.
        if (MyApplication.getcontains(bookInfo.getName())) {
            ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
            return;
        }
        // Checked in order: a server book that is not local opens in BookReadActivity; a local
        // book, or any book while getSharedShowYuedu is on, opens BookChapterActivity; any other
        // book opens AgentwebActivity with its catalog URL.
        if (bookInfo.isServerBook() && !bookInfo.getIsLocal()) {
            BookReadActivity.startActivity(mContext, bookInfo.getBookId(), bookInfo.getName(), bookInfo.getAuthor());
        } else if (bookInfo.getIsLocal() || ReadSettingManager.getInstance().getSharedShowYuedu()) {
            BookChapterActivity.startActivity(mContext, bookInfo.getName(), bookInfo.getAuthor(), bookInfo.getIsLocal());
        } else {
            AgentwebActivity.jumpTo(mContext, bookInfo.getName(), bookInfo.getAuthor(), false, true, bookInfo.getCateUrl(), null);
        }
    }

    static class ViewHolder {
        SimpleDraweeView iv_book_icon;
        TextView tv_book_name;
        TextView tv_name;
    }
}
