/*
 * Lists PurifyAndReplace entries for a book in a swipeable list, with an edit action and a delete
 * action on each row. onInitView reads "title", "bookid" and "stype" from the arguments, wires the
 * swipe menu and adapter, then loads rows through initData. The same reload runs whenever a
 * "purify" event reaches the event bus. Edit opens a dialog on the hosting ChapterPurifyActivity,
 * so the fragment must live in that activity; delete removes the entry in the repository, posts
 * "purify", and drops the row. The bus registration made in onCreateView is undone in
 * onDestroyView.
 */
package com.jallavik.pocketbook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.ChapterPurifyActivity;
import com.jallavik.pocketbook.adapter.ChapterPurifyAdapter;
import com.jallavik.pocketbook.base.BaseFragment;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;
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
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ChapterPurifyFragment extends BaseFragment {
    Unbinder unbinder;
    private ChapterPurifyAdapter mAdapter;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    private List<PurifyAndReplace> mItemBeanList;
    private String title;
    private String bookId;
    private String stype;
    /**
     * Mode chosen in initData. It is 0 for "替换" and 1 for "净化"; otherwise it is parsed from title.
     * The edit action uses it to choose which dialog to open.
     */
    private int isReplace;

    public ChapterPurifyFragment() {
        mItemBeanList = new ArrayList<>();
    }

    /**
     * The bundle is expected to carry "title", "bookid" and "stype" strings, which onInitView
     * reads.
     */
    public static Fragment newInstance(Bundle args) {
        ChapterPurifyFragment fragment = new ChapterPurifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chapter_purify;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // getArguments() must be non-null, so a fragment built without arguments fails here.
        title = getArguments().getString("title");
        bookId = getArguments().getString("bookid");
        stype = getArguments().getString("stype");

        // The creator and listener are fields initialised at construction, so both exist before
        // the adapter is attached.
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChapterPurifyAdapter(mItemBeanList);
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        initData();
    }

    //刷新
    @Subscriber(tag = "purify", mode = ThreadMode.MAIN)
    public void refresh(String msg) {
        initData();
    }

    private void initData() {
        // For example, stype "替换" gives 0. Any other stype with title "2" gives 2, and a title
        // that is not a number makes Integer.valueOf throw NumberFormatException.
        if ("替换".equals(stype))
            isReplace = 0;
        else if ("净化".equals(stype))
            isReplace = 1;
        else
            isReplace = Integer.valueOf(title);
        // In the two named modes, the second argument is true only when the trimmed title equals
        // "1", so title must be non-null there.
        if ("净化".equals(stype) || "替换".equals(stype))
            mItemBeanList = BookRepository.getInstance().getPurifyAndReplace(bookId, "1".equals(title.trim()), isReplace);
        else
            mItemBeanList = BookRepository.getInstance().getPurifyAndReplace(bookId, "".endsWith(bookId), isReplace);
        // The click listener indexes mItemBeanList by adapter position, so it must be the list
        // just handed to the adapter.
        mAdapter.setNewData(mItemBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers on every view creation, which is why onDestroyView unregisters rather than
        // onDestroy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onEvent() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views after the base teardown, so nothing may touch mRecyclerView after
        // this.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both items share the dp_70 width and fill the row height. Their add order fixes the
            // menu positions, edit as 0 and delete as 1, which the listener's switch relies on.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem edit = new SwipeMenuItem(getContext())
                    .setBackground(R.color.chapter_purify_edit)
                    .setImage(R.mipmap.content_icon_edit)
                    .setText("编辑")
                    .setTextColorResource(R.color.white)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(edit);

            SwipeMenuItem delete = new SwipeMenuItem(getContext())
                    .setBackground(R.color.chapter_purify_del)
                    .setImage(R.mipmap.content_icon_delete)
                    .setText("删除")
                    .setTextColorResource(R.color.white)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(delete);

        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.getDirection();
            // This is the row in the list, while getPosition() below is the index of the tapped
            // menu item.
            int adapterPosition = menuBridge.getAdapterPosition();
            switch (menuBridge.getPosition()) {
                case 0:
                    mRecyclerView.smoothCloseMenu();
                    // Replace mode opens the replace dialog. In other modes, an entry with
                    // isRegular 0 opens the purify dialog and any other value opens the regular
                    // purify dialog, each given the entry id.
                    if (isReplace == 0) {
                        ((ChapterPurifyActivity) getActivity()).showReplaceDialog(mItemBeanList.get(adapterPosition).getId());
                    } else {
                        if (mItemBeanList.get(adapterPosition).getIsRegular() == 0) {
                            ((ChapterPurifyActivity) getActivity()).showPurifyDialog(mItemBeanList.get(adapterPosition).getId());
                        } else
                            ((ChapterPurifyActivity) getActivity()).showPurifyRegularDialog(mItemBeanList.get(adapterPosition).getId());
                    }
                    ToastUtils.showToast("编辑" + adapterPosition);
                    break;
                case 1:
                    // Posting "purify" reaches every subscriber to that tag, this fragment's
                    // refresh among them, which reloads mItemBeanList from the repository.
                    BookRepository.getInstance().delPurifyAndReplace(mItemBeanList.get(adapterPosition).getId());
                    EventBus.getDefault().post("", "purify");
                    mRecyclerView.smoothCloseMenu();
                    ToastUtils.showToast("删除" + adapterPosition);
                    // Removes by adapter position from whatever list mItemBeanList holds at this
                    // point, then redraws the whole list.
                    mItemBeanList.remove(adapterPosition);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
}
