/*
 * Feeds a RecyclerView of library sections, where each entry holds a title, a key and a list of
 * books. A row's style comes from its position, not its data. getItemViewType maps the position to
 * a type code, onCreateViewHolder turns that code into one of two holder shapes, and
 * onBindViewHolder fills the holder and gives its nested RecyclerView a fresh child adapter and
 * layout manager. clearDatas and setDatas change the constructor's list in place. Taps on a row's
 * change area go to the listener set through setOnClickListener.
 */
package com.jallavik.pocketbook.ui.library.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.book.BookDetailBean;
import com.jallavik.pocketbook.ui.book.NovelDetailActivity;
import com.jallavik.pocketbook.ui.library.LibraryBean;
import com.jallavik.pocketbook.util.MyGlideLoadUtil;
import com.jallavik.pocketbook.util.StringUtils;
import com.jallavik.pocketbook.view.DefaultBookImageView;

import java.util.ArrayList;
import java.util.List;

public class LibraryAllAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The list is not copied, so clearDatas and setDatas mutate the very list passed to the
     * constructor.
     */
    private List<LibraryBean.InfoBean> mList;
    private LayoutInflater layoutInflater;

    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. Codes 50 and 51 use ViewHolder1; all others use ViewHolder2.
     */
    private final int TYPE_ONE_FOUR_LINE_TWO = 50;  //one四行两列
    private final int TYPE_FOUR_LINE_ONE_POPULARITY = 40; //四行一列带人气
    private final int TYPE_THREE_LINE_THREE = 30; //三行一列
    private final int TYPE_FOUR_LINE_ONE_AUTHOR = 41;//四行一列带作者
    private final int TYPE_ONE_FOUR_LINE_ONE = 51;//one四行一列
    private final int TYPE_THREE_LINE_ONE = 31;//三行一列精装
    private final int TYPE_COL_TWO = 60;//两列

    /**
     * Last type computed by getItemViewType. Each call overwrites it and only reads it back as
     * that call's return value.
     */
    private int currentType = 30;

    public LibraryAllAdapter(Context mContext, List<LibraryBean.InfoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void clearDatas() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the held list with the given items and redraws every row. The given
     * list itself is not kept, only its elements.
     */
    public void setDatas(List<LibraryBean.InfoBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == TYPE_ONE_FOUR_LINE_TWO || i == TYPE_ONE_FOUR_LINE_ONE) {
            return new ViewHolder1(layoutInflater.inflate(R.layout.activity_library_item_1, viewGroup, false));
        } else if (i == TYPE_FOUR_LINE_ONE_POPULARITY || i == TYPE_THREE_LINE_THREE || i == TYPE_FOUR_LINE_ONE_AUTHOR || i == TYPE_THREE_LINE_ONE) {
            return new ViewHolder2(layoutInflater.inflate(R.layout.activity_library_item_3, viewGroup, false));
        } else {
            if (i == TYPE_COL_TWO) {
                return new ViewHolder2(layoutInflater.inflate(R.layout.activity_library_item_2, viewGroup, false));
            }
            return new ViewHolder2(layoutInflater.inflate(R.layout.activity_library_item_2, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int postion) {
        View llChange;
        final LibraryBean.InfoBean bean = mList.get(postion);
        // Type 50 (position 0): the first book becomes a large card with cover, name, intro and a
        // data line, and the following books go into a two-column grid.
        if (getItemViewType(postion) == TYPE_ONE_FOUR_LINE_TWO) {
            ViewHolder1 holder = (ViewHolder1) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            final List<BookDetailBean> books = bean.getBooks();
            // With a null or empty book list, only the title and the change area are set for this
            // row.
            if (books != null && books.size() > 0) {
                BookDetailBean bookDetailBean = books.get(0);
                MyGlideLoadUtil.getInstance().glideLoad(mContext, bookDetailBean.getBookCover(), holder.idImgCover);
                holder.idTvName.setText(bookDetailBean.getBookName());
                holder.idTvSummary.setText(bookDetailBean.getIntro());
                // The data line is the author, then the major name passed through
                // StringUtils.StringWithPrefix with " · ", then " · " and the size passed through
                // StringUtils.wordNumConvert with the 万字 unit.
                holder.idTvData.setText(bookDetailBean.getAuthor() + StringUtils.StringWithPrefix(bookDetailBean.getMajorName(), " · ") + " · " + StringUtils.wordNumConvert(bookDetailBean.getSize(), "万字"));
                holder.idLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads books.get(0) from the captured list at click time and opens
                        // NovelDetailActivity with that book's id under the bookId extra.
                        BookDetailBean book = books.get(0);
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId", book.getId());
                        mContext.startActivity(intent);

                    }
                });
                // Nested scrolling is off, so the inner grid does not scroll on its own inside the
                // outer list.
                holder.idRv.setNestedScrollingEnabled(false);
                holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                // A new child adapter is built on every bind, so nothing carries over from an
                // earlier position that used this holder.
                ChoiceRecommendAdapter choiceBookAdapter = new ChoiceRecommendAdapter(mContext, new ArrayList<>());
                holder.idRv.setAdapter(choiceBookAdapter);
                // At most books 1 to 4 fill the grid. With 8 books, subList(1, 5) gives 4 items;
                // with 3 books, subList(1, 3) gives 2. A single book leaves the grid empty.
                if (books.size() > 1) {
                    choiceBookAdapter.setDatas(books.subList(1, books.size() > 5 ? 5 : books.size()));
                }
            }
            llChange = holder.idLlChange;
        } else if (getItemViewType(postion) == TYPE_ONE_FOUR_LINE_ONE) {
            ViewHolder1 holder = (ViewHolder1) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            final List<BookDetailBean> books = bean.getBooks();
            if (books != null && books.size() > 0) {
                BookDetailBean bookDetailBean = books.get(0);
                MyGlideLoadUtil.getInstance().glideLoad(mContext, bookDetailBean.getBookCover(), holder.idImgCover);
                holder.idTvName.setText(bookDetailBean.getBookName());
                holder.idTvSummary.setText(bookDetailBean.getIntro());
                holder.idTvData.setText(bookDetailBean.getAuthor() + StringUtils.StringWithPrefix(bookDetailBean.getMajorName(), " · ") + " · " + StringUtils.wordNumConvert(bookDetailBean.getSize(), "万字"));
                holder.idLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookDetailBean book = books.get(0);
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId", book.getId());
                        mContext.startActivity(intent);

                    }
                });
                holder.idRv.setNestedScrollingEnabled(false);
                holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 4));
                ChoiceTasteAdapter choiceTasteAdapter = new ChoiceTasteAdapter(mContext, new ArrayList<>());
                holder.idRv.setAdapter(choiceTasteAdapter);
                if (books.size() > 1) {
                    choiceTasteAdapter.setDatas(books.subList(1, books.size() > 5 ? 5 : books.size()));
                }
            }
            llChange = holder.idLlChange;
        } else if (getItemViewType(postion) == TYPE_FOUR_LINE_ONE_POPULARITY) {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            holder.idRv.setNestedScrollingEnabled(false);
            holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 4));
            ChoiceItemBookVAdapter choiceItemBookVAdapter = new ChoiceItemBookVAdapter(mContext, new ArrayList<>());
            holder.idRv.setAdapter(choiceItemBookVAdapter);
            choiceItemBookVAdapter.setShowPopularity();
            choiceItemBookVAdapter.setDatas(bean.getBooks());
            llChange = holder.idLlChange;
        } else if (getItemViewType(postion) == TYPE_THREE_LINE_THREE) {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            holder.idRv.setNestedScrollingEnabled(false);
            holder.idRv.setLayoutManager(new LinearLayoutManager(mContext));
            ChoiceItemBookHAdapter choiceItemBookHAdapter = new ChoiceItemBookHAdapter(mContext, new ArrayList<>());
            holder.idRv.setAdapter(choiceItemBookHAdapter);
            choiceItemBookHAdapter.setDatas(bean.getBooks());
            llChange = holder.idLlChange;
        } else if (getItemViewType(postion) == TYPE_FOUR_LINE_ONE_AUTHOR) {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            holder.idRv.setNestedScrollingEnabled(false);
            holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 4));
            ChoiceItemBookVAdapter choiceItemBookVAdapter = new ChoiceItemBookVAdapter(mContext, new ArrayList<>());
            holder.idRv.setAdapter(choiceItemBookVAdapter);
            choiceItemBookVAdapter.setShowAuthor();
            choiceItemBookVAdapter.setDatas(bean.getBooks());
            llChange = holder.idLlChange;
        } else if (getItemViewType(postion) == TYPE_COL_TWO) {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            holder.idRv.setNestedScrollingEnabled(false);
            holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 2));
            ChoiceItemBookHCol2Adapter choiceItemBookHCol2Adapter = new ChoiceItemBookHCol2Adapter(mContext, new ArrayList<>());
            holder.idRv.setAdapter(choiceItemBookHCol2Adapter);
            choiceItemBookHCol2Adapter.setDatas(bean.getBooks());
            llChange = holder.idLlChange;
        } else if (getItemViewType(postion) == TYPE_THREE_LINE_ONE) {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            holder.idRv.setNestedScrollingEnabled(false);
            holder.idRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            ChoiceItemBookVAdapter choiceItemBookVAdapter = new ChoiceItemBookVAdapter(mContext, new ArrayList<>());
            holder.idRv.setAdapter(choiceItemBookVAdapter);
            choiceItemBookVAdapter.setDatas(bean.getBooks());
            llChange = holder.idLlChange;
        } else {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            holder.idTvTitle.setText(bean.getTitle());
            holder.idRv.setNestedScrollingEnabled(false);
            holder.idRv.setLayoutManager(new LinearLayoutManager(mContext));
            ChoiceItemBookHAdapter choiceItemBookHAdapter = new ChoiceItemBookHAdapter(mContext, new ArrayList<>());
            holder.idRv.setAdapter(choiceItemBookHAdapter);
            choiceItemBookHAdapter.setDatas(bean.getBooks());
            llChange = holder.idLlChange;
        }
        // The change area is wired only if a listener is set when the row is bound. The click
        // reads the field again, so replacing the listener later still reaches rows that were
        // already wired. The reported position is the one given to this bind call.
        if (mOnItemClickListener != null && llChange != null) {
            llChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnChange(bean.getKey(), postion);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int postion) {
        switch (postion) {
            case 0:
                currentType = TYPE_ONE_FOUR_LINE_TWO;

                break;
            case 1:
                currentType = TYPE_FOUR_LINE_ONE_POPULARITY;
                break;
            case 2:
                currentType = TYPE_THREE_LINE_THREE;
                break;
            case 3:
                currentType = TYPE_FOUR_LINE_ONE_AUTHOR;
                break;
            case 4:
                currentType = TYPE_ONE_FOUR_LINE_ONE;
                break;
            case 5:
                currentType = TYPE_THREE_LINE_THREE;
                break;
            case 6:
                currentType = TYPE_THREE_LINE_THREE;
                break;
            case 7:
                currentType = TYPE_FOUR_LINE_ONE_AUTHOR;
                break;
            case 8:
                currentType = TYPE_FOUR_LINE_ONE_AUTHOR;
                break;
            case 9:
                currentType = TYPE_COL_TWO;
                break;
            default:
                currentType = TYPE_THREE_LINE_THREE;
                break;
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holder for card-plus-grid rows (types 50 and 51). ButterKnife.bind fills the annotated
     * fields from itemView, so activity_library_item_1 must contain every id listed.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll_change)
        LinearLayout idLlChange;
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_rv)
        RecyclerView idRv;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for all other types, with title, change area and nested list bound the same way.
     * activity_library_item_2 and activity_library_item_3 must both hold these three ids.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll_change)
        LinearLayout idLlChange;
        @BindView(R.id.id_rv)
        RecyclerView idRv;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Later binds read this field to decide whether to wire the change area on each row.
     */
    public void setOnClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped section's key and the position it had when its row was bound.
         */
        void OnChange(String key, int pos);
    }

    /**
     * Null until setOnClickListener is called. While it is null, onBindViewHolder attaches no
     * change-area click handler.
     */
    private OnItemClickListener mOnItemClickListener;
}
