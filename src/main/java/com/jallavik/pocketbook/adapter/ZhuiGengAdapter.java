package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.util.SortList;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.dialog.BookDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * RecyclerView adapter for the shelf list, with an optional header view at position 0 that shifts
 * every book row down by one.
 */
public class ZhuiGengAdapter extends RecyclerView.Adapter<ZhuiGengAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;


    private LayoutInflater mInflater;
    private Context mContext;
    private List<BookInfo> list = new ArrayList<>();
    BookDialog bookDialog;
    SortList sortList;
    ReadSettingManager mSettingManager;


    /**
     * Resource ids are kept as strings so they can be used as the path of a "res" URI for the
     * SimpleDraweeView. The 20 entries match the random.nextInt(20) range used in
     * onBindViewHolder.
     */
    String[] mArray = {String.valueOf(R.mipmap.sj_bg_01),String.valueOf(R.mipmap.sj_bg_02)
            ,String.valueOf(R.mipmap.sj_bg_03),String.valueOf(R.mipmap.sj_bg_04)
            ,String.valueOf(R.mipmap.sj_bg_05),String.valueOf(R.mipmap.sj_bg_06)
            ,String.valueOf(R.mipmap.sj_bg_07),String.valueOf(R.mipmap.sj_bg_08)
            ,String.valueOf(R.mipmap.sj_bg_09),String.valueOf(R.mipmap.sj_bg_10)
            ,String.valueOf(R.mipmap.sj_bg_11),String.valueOf(R.mipmap.sj_bg_12)
            ,String.valueOf(R.mipmap.sj_bg_13),String.valueOf(R.mipmap.sj_bg_14)
            ,String.valueOf(R.mipmap.sj_bg_15),String.valueOf(R.mipmap.sj_bg_16)
            ,String.valueOf(R.mipmap.sj_bg_17),String.valueOf(R.mipmap.sj_bg_18)
            ,String.valueOf(R.mipmap.sj_bg_19),String.valueOf(R.mipmap.sj_bg_20)
    };


    public ZhuiGengAdapter(Context context, List<BookInfo> beans) {
        mContext=context;
        list=beans;
        mInflater = LayoutInflater.from(context);
        sortList=new SortList();
        mSettingManager= ReadSettingManager.getInstance();
    }


    public List<BookInfo> getList(){
        return  list;
    }
    public void setList(List<BookInfo> beans) {
        this.list = beans;
    }


    /**
     * The header row is announced as an insert at position 0, and getItemCount grows by one from
     * this point on.
     */
    public void setHeaderView(View head) {
        mHeaderView = head;
        notifyItemInserted(0);
    }


    public View getHeaderView() {
        return mHeaderView;
    }


    /*获取数据和控制ViewType*/
    @Override
    public int getItemViewType(int position) {
        // Position 0 is treated as a header only when a header is set. Otherwise every row is a
        // book.
        if (mHeaderView == null) {
            return TYPE_NORMAL; //说明是不带有header的
        }
        if (position == 0) {    //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same header instance is wrapped as-is rather than inflated, so only one header row
        // can exist.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View view = mInflater.inflate(R.layout.item_zhuigen, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_book_icon = (SimpleDraweeView) view.findViewById(R.id.iv_book_icon);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_cate = (TextView) view.findViewById(R.id.tv_cate);
        holder.tv_read=(TextView)view.findViewById(R.id.tv_read);
        holder.iv_updata=(ImageView)view.findViewById(R.id.iv_updata);
        holder.ll_book=(LinearLayout)view.findViewById(R.id.ll_book);
        holder.tv_url=(TextView)view.findViewById(R.id.tv_url);
        holder.idImgUrl=(ImageView) view.findViewById(R.id.id_img_url);
        holder.tv_book_name=(TextView) view.findViewById(R.id.tv_book_name);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The header row has no BookInfo behind it. Returning here keeps getRealPosition from
        // yielding -1 below.
        if(mHeaderView!=null&&getItemViewType(position)==TYPE_HEADER)
            return;


        final int pos = getRealPosition(holder);
        final BookInfo sourceBean = list.get(pos);



            // A book without a cover URL gets a random placeholder background, with the title
            // drawn over it. The pick is made again on every bind, so the placeholder can change
            // when the row is rebound.
            if(sourceBean.getImg()==null||"".equals(sourceBean.getImg())){
                  Random random=new Random();
                  int imgi= random.nextInt(20);
                  holder.iv_book_icon.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(mArray[imgi])).build());
                  holder.tv_book_name.setVisibility(View.VISIBLE);
                if(sourceBean.getTitle()!=null){
                     // Titles of 5 or more characters keep their first 4 characters plus "...".
                     // For example, "ABCDEF" becomes "ABCD...", and a 5-character title is cut
                     // too.
                     if(sourceBean.getTitle().length()>=5){
                         holder.tv_book_name.setText(sourceBean.getTitle().substring(0,4)+"...");
                     }else {
                         holder.tv_book_name.setText(sourceBean.getTitle());
                     }
                }
            }else {
                holder.iv_book_icon.setImageURI(sourceBean.getImg());
                holder.tv_book_name.setVisibility(View.GONE);
            }


        // "".endsWith(title) is true only for an empty title. Null or empty titles therefore fall
        // back to the book name.
        holder.tv_name.setText(sourceBean.getTitle()!=null&&!"".endsWith(sourceBean.getTitle())?sourceBean.getTitle():sourceBean.getName());
        if (sourceBean.getIsUpdate()) {
            holder.iv_updata.setVisibility(View.VISIBLE);
        } else {
            holder.iv_updata.setVisibility(View.GONE);
        }
        if (sourceBean.getNewChapter().equals("")) {
            holder.tv_cate.setText("暂无");

        } else {
            holder.tv_cate.setText(sourceBean.getNewChapter());
        }


        // Server books hide the URL icon with INVISIBLE, which keeps its space in the layout.
        if(sourceBean.isServerBook()){
            holder.tv_url.setText("");
            holder.idImgUrl.setVisibility(View.INVISIBLE);
        }else{
            holder.idImgUrl.setVisibility(View.VISIBLE);
            // A chapter count of -1 means the address is still being checked, and -99 marks an
            // address that may have a problem. Any other value shows the catalogue URL.
            if(sourceBean.getChapterCount()==-1){
                holder.tv_url.setText("正在检测网址...");
            }else if(sourceBean.getChapterCount()==-99){
                holder.tv_url.setText("该网址可能存在问题...");
            } else {
                holder.tv_url.setText(sourceBean.getCateUrl());
            }

        }

        if (sourceBean.getReadCount() != 0) {
            holder.tv_read.setText("已读:"+sourceBean.getReadCount()+"/"+sourceBean.getChapterCount());
        } else {
            holder.tv_read.setText("暂时未读");
        }


        holder.ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocked names are stopped before any activity is started, and clickability is
                // left untouched.
                if(MyApplication.getcontains(sourceBean.getName())){
                    ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                    return;
                }
                // The row is made unclickable while the target activity is launched, then enabled
                // again.
                holder.ll_book.setClickable(false);
                if(sourceBean.isServerBook()){
                    BookReadActivity.startActivity(mContext,sourceBean.getBookId(),sourceBean.getName(),sourceBean.getAuthor());
                }else {

                    if(mSettingManager.getSharedShowYuedu()){
                        BookChapterActivity.startActivity(mContext,sourceBean.getName(),sourceBean.getAuthor(),false);
                    }else{
                        String url=null;
                        String title=null;
                        // readCount is used as a 1-based chapter number. A readCount of 3 opens
                        // index 2, and a readCount of 0 opens index 0. With no chapter list, the
                        // catalogue URL is opened and the title stays null.
                        if(sourceBean.getBookChapterList()!=null&&sourceBean.getBookChapterList().size()!=0){
                            url = sourceBean.getBookChapterList().get(Math.max(sourceBean.getReadCount()-1, 0)).getUrl();
                            title = sourceBean.getBookChapterList().get(Math.max(sourceBean.getReadCount()-1, 0)).getName();
                        }else {
                            url = sourceBean.getCateUrl();
                        }
                        AgentwebActivity.jumpTo(mContext,sourceBean.getName(),sourceBean.getAuthor(),false, true, url, title);
                    }
                }
                holder.ll_book.setClickable(true);
            }
        });

        holder.ll_book.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new dialog is built on every long press and kept in the field. It replaces any
                // previous one.
                bookDialog = new BookDialog(mContext);
                bookDialog.showDialog(sourceBean, 4);
                return true;
            }
        });
    }


    public void updateItemData(ListView listView, int position) {
        if (listView == null) {
            return;
        }
        int visiblePosition = listView.getFirstVisiblePosition();
        listView.getLastVisiblePosition();
        View view = listView.getChildAt(position - visiblePosition);
        if (view != null) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            //判断是否有Header

            if(mHeaderView != null && getItemViewType(position) == TYPE_HEADER) {
                return;
            }
            int pos = getRealPosition(viewHolder);
            BookInfo beanInfo = list.get(pos);
            viewHolder.iv_book_icon.setImageURI(beanInfo.getImg());
            viewHolder.tv_name.setText(beanInfo.getName());
            if (beanInfo.getIsUpdate()) {
                viewHolder.iv_updata.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_updata.setVisibility(View.GONE);
            }
            if (beanInfo.getNewChapter().equals("")) {
                viewHolder.tv_cate.setText("暂无");
            } else {
                viewHolder.tv_cate.setText("最新:" + beanInfo.getNewChapter());
            }
            if (beanInfo.getChapterCount() == 0 || beanInfo.getReadCount() == 0) {
                viewHolder.tv_read.setText("暂时未读");
            } else {
                viewHolder.tv_read.setText("已读:" + beanInfo.getReadCount() + "/" + beanInfo.getChapterCount());

            }
        }
    }
    /**
     * This maps a layout position to a list index. With a header, layout position 3 maps to list
     * index 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position-1;
    }

    /**
     * The list is re-sorted by the saved sort method and the reference is replaced, so callers
     * holding the old list from getList no longer see the adapter's data.
     */
    public void notifyList(){
        int sortMethod = ReadSettingManager.getInstance().getUpdataMethod();
        list= sortList.sortBookInfos(list,sortMethod);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header.
        return mHeaderView == null ? list.size() : list.size()+1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView idImgUrl;
        LinearLayout ll_book;
        SimpleDraweeView iv_book_icon;
        TextView tv_name;
        TextView tv_cate;
        TextView tv_read;
        TextView tv_url;
        TextView tv_book_name;
        ImageView iv_updata;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
