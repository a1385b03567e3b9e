/*
 * Shows a book's bookmarks, which arrive as a JSON string under the "marks" argument, in a list
 * whose rows can be swiped. onInitView parses that JSON into marksList, and the adapter and both
 * listeners share that one list. Tapping a row hands its chapter and page back to the hosting
 * activity with result code 200 and closes it. Swiping a row shows a delete button that removes
 * the bookmark and posts the remaining list as JSON on the EventBus under the tag "marks". The
 * fragment registers with the EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.jallavik.pocketbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.BookMarksAdapter;
import com.jallavik.pocketbook.base.BaseFragment;
import com.jallavik.pocketbook.bean.BookMarks;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.view.DividerDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BookMarksFragment extends BaseFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView, so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    String bookId,sistid;
    /**
     * Starts empty so the adapter still gets a list when no "marks" argument is given. It is
     * replaced by the parsed list before the adapter is built, and the item click and the delete
     * handler index into it by adapter position.
     */
    private List<BookMarks> marksList=new ArrayList<>();

    private BookMarksAdapter mAdapter;
    private String bookMarks;
    private Gson gson;

    /**
     * The bundle is read in onInitView for "bookId", "sistid" and an optional "marks" JSON array
     * string.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new BookMarksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_marks;
    }


    @Override
    protected void onEvent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each created view is registered exactly
        // once.
        EventBus.getDefault().register(this);
        unbinder= ButterKnife.bind(this,root);
        return root;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        bookId=getArguments().getString("bookId");
        sistid=getArguments().getString("sistid");
        bookMarks=getArguments().getString("marks");
        gson=new Gson();
        if (bookMarks!=null){
            // The TypeToken keeps the element type List<BookMarks> at runtime, which Gson needs to
            // build BookMarks objects rather than generic maps.
            marksList = gson.fromJson(bookMarks, new TypeToken<List<BookMarks>>() {
            }.getType());
        }
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built after parsing, so it wraps the same list object that the delete
        // handler later shrinks.
        mAdapter = new BookMarksAdapter(marksList);
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The caller reads "title", "chapter" and "pagePos" from the result intent. For example,
        // tapping the second row returns marksList.get(1)'s chapter and page position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent(getActivity(), BookChapterActivity.class);
            intent.putExtra("title",marksList.get(position).getChapterName());
            intent.putExtra("chapter",marksList.get(position).getChapter());
            intent.putExtra("pagePos",marksList.get(position).getPagePos());
            getActivity().setResult(200,intent);
            getActivity().finish();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Called for each row, and every row gets one right-side delete item that is dp_70 wide
        // and fills the row height.
        @Override public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.color.chapter_purify_del)
                    .setImage(R.mipmap.content_icon_delete)
                    .setText("删除")
                    .setTextColorResource(R.color.white)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override public void onItemClick(SwipeMenuBridge menuBridge) {
            int adapterPosition = menuBridge.getAdapterPosition();
            // getPosition is the index of the tapped item inside the menu. Index 0 is the only
            // item, the delete button, while getAdapterPosition is the row.
            if (menuBridge.getPosition() == 0) {
                marksList.remove(adapterPosition);
                mRecyclerView.smoothCloseMenu();
                mAdapter.notifyDataSetChanged();
                // Sends the whole list after the removal. With three bookmarks, deleting row 1
                // posts a JSON array of the two that remain.
                EventBus.getDefault().post(gson.toJson(marksList),"marks");
            }
        }
    };

}
