/*
 * Lists book search results using recycled rows. Each row shows a cover image, the author, name
 * and introduction with the keyword tinted, and the book's sources turned into rule names looked
 * up through BookRepository. notifyData reorders the list in place, putting books whose name
 * equals the keyword first and then books with more sources, before redrawing. The list given to
 * the constructor or setList is used by reference, so sorting also reorders the caller's list.
 */
package com.jallavik.pocketbook.demo;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchBookAdapter extends BaseAdapter {
    /**
     * Public and replaceable; getView and notifyData read whatever list this field holds at the
     * time of the call.
     */
    public  List<BookInfo> list=new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public String keyWord;
    public SearchBookAdapter(List<BookInfo> list, Context context,String keyWord) {
        this.list = list;
        this.context=context;
        this.keyWord=keyWord;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    public List<BookInfo> getList() {
        return list;
    }

    /**
     * Only swaps the reference; the rows are not redrawn until notifyData or notifyDataSetChanged
     * is called.
     */
    public void setList(List<BookInfo> list) {
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView方法是将每一个item显示到listview上，并返回一个view，
        // 所需要做的就是设置item的每一个Widget，
        // 让其显示我们想要给的数据。
        ViewHolder holder;
        // 第一步，判断一下有没有可以复用的convertView。
        if (convertView == null) { // 第一次来，没有可以复用的convertView，就需要从layout中inflate
            convertView = inflater.inflate(R.layout.item_book2, null);
            // 第二步，需要给convertView里面的item设置数据，拿到convertView中的名字Widget
            holder = new ViewHolder();
            // 拿到convertView中的头像Widget
            holder.iv_img = (SimpleDraweeView) convertView.findViewById(R.id.iv_img);
            holder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_jieshao = (TextView) convertView.findViewById(R.id.tv_jieshao);
            holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
            // 将holder绑定在convertView上
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder stored by setTag, so the lookups by id happen once
            // per row view.
            holder = (ViewHolder) convertView.getTag();
        }
        // Holder中的所有控件都和convertView相关联的
        // 因为上面的holder是和convertView绑定在一起，所以可以通过holder拿到convertView

        // 拿到listview这个item对应的数据
        BookInfo mUser = (BookInfo) list.get(position);
        holder.iv_img.setImageURI(mUser.img);
        // Each text field is set in both branches so a recycled row never keeps text from the book
        // it showed before; null and empty values both become blank.
        if (mUser.author != null&&!mUser.author.equals("")) {
            holder.tv_author.setText(matcherSearchText(Color.parseColor("#00b4ff"), mUser.author,keyWord));
        } else {
            holder.tv_author.setText("");
        }
        if (mUser.introl != null&&!mUser.introl.equals("")) {
            holder.tv_jieshao.setText(matcherSearchText(Color.parseColor("#00b4ff"), mUser.introl,keyWord));
        } else {
            holder.tv_jieshao.setText("");
        }
        if (mUser.name != null&&!mUser.name.equals("")) {
            holder.tv_name.setText(matcherSearchText(Color.parseColor("#00b4ff"), mUser.name,keyWord));
        } else {
            holder.tv_name.setText("");
        }
        // Each comma-separated entry is cut at "-JallaVik-", and the leading part is used as the
        // key of the rule whose name is shown. For example, "a-JallaVik-x,b-JallaVik-y" shows
        // "来源(2):" followed by the names of rules a and b, separated by a space.
        if (mUser.source.contains(",")) {
            // 从库中查询出所有的书源 进行分割然后转换成中文显示
            String[] source_arr = mUser.source.split(",");
            StringBuffer sb = new StringBuffer();
            for (String source : source_arr) {
                sb.append(BookRepository.getInstance()
                        .getRuleInfo(source.split("-JallaVik-")[0]).getName());
                sb.append(" ");
            }
            // 删除最后一个多余的空格
            StringBuffer sb2 = sb.deleteCharAt(sb.lastIndexOf(" "));
            holder.tv_source.setText("来源(" + source_arr.length + "):" + sb2.toString());
        } else {
            holder.tv_source.setText("来源(" + 1 + "):" + BookRepository.getInstance().getRuleInfo(mUser.source.split("-JallaVik-")[0].split("-JallaVik-")[0]).getName());
        }
        return convertView;
    }

    public void notifyData(){
        Collections.sort(list, new Comparator<BookInfo>() {
            @Override
            public int compare(BookInfo o1, BookInfo o2) {
                // Source counts follow the same rule as in getView: a value without a comma counts
                // as 1.
                int o1Length;
                int o2Length;
                if(o1.source.contains(",")){
                    o1Length=o1.source.split(",").length;
                }else{
                    o1Length=1;
                }
                if(o2.source.contains(",")){
                    o2Length=o2.source.split(",").length;
                }else{
                    o2Length=1;
                }

                boolean o1Match=o1.getName()!=null&&o1.getName().equals(keyWord);
                boolean o2Match=o2.getName()!=null&&o2.getName().equals(keyWord);
                // An exact name match with the keyword outranks the source count; for example, if
                // only o2 matches, the result is 1 and o2 sorts first.
                if(o1Match!=o2Match){
                    return o1Match?-1:1;
                }
                // Otherwise books with more sources sort first: o1 with 1 source and o2 with 3
                // give 3 - 1 = 2, placing o2 ahead. Collections.sort is stable, so equal books
                // keep their previous order.
                return o2Length-o1Length;
            }
        });
        notifyDataSetChanged();
    }


     /*
    *************************************
    * holder控件
    * **************************************
    */

    public class ViewHolder {
        SimpleDraweeView iv_img;
        TextView tv_author;
        TextView tv_name;
        TextView tv_jieshao;
        TextView tv_source;
    }

    /**
    * 字符高亮处理
    * **/
    public SpannableString matcherSearchText( int color , String text, String keyword) {
        // Wraps the text and adds one colour span per literal, non-overlapping keyword match; text
        // without a match is returned unstyled.
        SpannableString ss = new SpannableString(text);
        // match the keyword literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
