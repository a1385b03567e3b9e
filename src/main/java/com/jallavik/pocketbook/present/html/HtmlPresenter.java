/*
 * Scrapes a search results page with Jsoup and turns each result block into an HtmlModel with a
 * cleaned title, site host and summary. Two page layouts are handled, chosen by whether the URL
 * contains baidu.com. A block is kept only if all four extracted fields are non-empty and it then
 * passes keyword, host, title-word and novel checks. The fetch is a blocking call, so the caller
 * waits up to the six-second timeout.
 */
package com.jallavik.pocketbook.present.html;

import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.bean.HtmlModel;
import com.jallavik.pocketbook.util.WebUrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlPresenter {

    HtmlView view;

    public HtmlPresenter(HtmlView view){
        this.view = view;
    }

    public List<HtmlModel> getHtmlModels(String keyword, String url, String host){
        MyLog.e("==============url:"+url);
        Document document = null;
        List<HtmlModel> list = new ArrayList<>();
        try {
            // WebUrlUtil.getUrl() supplies the user-agent string; an IOException leaves document
            // null and the method returns an empty list.
            document = Jsoup.connect(url).timeout(6000).userAgent(WebUrlUtil.getUrl()).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (document!= null){
            Elements elements;
            if (url.contains("baidu.com")) {
                elements = document.select(".result").select(".c-container");
            } else {
                elements = document.getElementsByAttributeValue("class", "res-list");
            }
            for (int i = 0; i < elements.size(); i++) {
                String url1 = "";
                String mUrl = "";
                String title = "";
                String desc = "";
                String desc1 = "";
                boolean is = false;

                // When an element is absent, Jsoup's first() returns null, and the catch below
                // leaves the remaining fields empty, so the non-empty check further down drops the
                // block.
                if (url.contains("baidu.com")) {
                    try {
                        url1 = elements.get(i).select("a").first().attr("href");
                        title = elements.get(i).select("a").first().text();
                        mUrl = elements.get(i).getElementsByAttributeValue("class", "c-showurl").first().text();
                        desc = elements.get(i).select(".c-abstract").first().text();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        desc1 = elements.get(i).select(".c-gap-bottom-small").select(".c-gap-top-small").first().text();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }

                    // Keeps the text after the first 作者 marker, re-prefixed, so "abc作者：X" becomes
                    // "作者：X". A summary with a latest-chapter label gets line breaks and follows
                    // this author line; otherwise the author line replaces it.
                    if (!"".equals(desc1) && desc1.contains("作者")) {
                        desc1 = "作者" + desc1.split("作者")[1];

                        if (desc.contains("最新章节：")) {
                            desc = desc.replace("最新章节：", "\n最新章节：").replace("更新时间：", "\n更新时间：");
                            desc = desc1 + "\n" + desc;
                        } else {
                            desc = desc1;
                        }
                        is = true;
                    }

                } else {
                    try {
                        url1 = elements.get(i).select("a").first().attr("data-url");
                        title = elements.get(i).select("a").first().text();
                        // Drops any "..." and keeps the text before the first ">", so
                        // "site.com>book" yields "site.com".
                        mUrl = elements.get(i).select("cite").first().text().replace("...", "").split(">")[0];
                        desc = elements.get(i).select(".res-desc").first().text();
                    } catch (NullPointerException ex) {
                    }
                    try {
                        desc1 = elements.get(i).select(".info").first().text();
                    } catch (NullPointerException ex) {
                    }

                    // The trailing 【】 marker makes the later removal of "...【】" strip an ellipsis
                    // only when it ends the text. Spaces are removed and half-width colons become
                    // full-width.
                    if (!"".equals(desc1) && desc1.contains("开始阅读")) {
                        desc1 = desc1.replace("开始阅读", "");
                        desc1 = desc1 + desc + "【】";
                        //替换操作，各字段前插入换行
                        desc = desc1.replace("状态:", "\n状态:").replace("类型:", "\n类型:").replace("更新时间：", "\n更新时间：").replace("简介：", "\n简介：").replace("最新章节：", "\n最新章节：").replace(" ", "").replace(":", "：").replace("...【】", "").replace("【】", "");
                        is = true;
                    }

                }

                if (!"".equals(url1) && !"".equals(title) && !"".equals(mUrl) && !"".equals(desc)) {
                    // Cuts the title at the first of several separators, each split keeping the
                    // leading piece, so "Name_Site-x" keeps "Name". A title starting with a
                    // separator becomes empty and is rejected below.
                    String[] ss = title.split("_");
                    String[] ss1 = ss[0].split("-");
                    String[] ss2 = ss1[0].split("—");
                    String[] ss3 = ss2[0].split(",");
                    String[] ss4 = ss3[0].split(" ");
                    String[] ss5 = ss4[0].split("/");
                    String[] ss6 = ss5[0].split("\\|");
                    String[] ss7 = ss6[0].split("\\(");
                    String[] ss8 = ss7[0].split("（");
                    title = ss8[0];
                    // Filler words are removed unless the keyword itself contains them, so
                    // searching for such a word keeps it in titles.
                    String[] strings1 = new String[]{"在线", "阅读", "最新", "章节", "列表", "全文", "无弹窗", "txt", "TXT", "免费", "未删节", "合集", "目录", "小说", "广告"};
                    for (int j = 0; j < strings1.length; j++) {
                        if (!keyword.contains(strings1[j])) {
                            title = title.replace(strings1[j], "");
                        }
                    }
                    // Wraps the keyword in a font tag for coloured display;
                    // title.contains(keyword) below still matches because the keyword stays inside
                    // the tag.
                    title = title.replace("《","").replace("》","").replace(keyword,"<font color=#20b2aa>"+keyword+"</font>");
                    mUrl = mUrl.replace("http://", "").replace("https://", "").split("/")[0];
                    desc = desc.replace("，", "，").replace("。", "，").replace(",", "，").replace(".", "，").replace("T","t").replace("X","x");

                    String[] strings = new String[]{"提供"};

                    // Splits the summary on full-width commas and drops every segment containing
                    // 提供. The rest are rejoined with an extra trailing comma so the final doubled
                    // comma becomes "...", as in "A，B提供C，D" yielding "A，D...".
                    String[] strs = desc.split("，");
                    List<String> list1 = new ArrayList<>();

                    for (int j = 0; j < strs.length; j++) {
                        boolean is1 = true;
                        for (int k = 0; is1 && k < strings.length; k++) {
                            if (strs[j].contains(strings[k])) {
                                is1 = false;
                            }
                        }
                        if (is1) {
                            String string = strs[j];
                            list1.add(string);
                        }
                    }
                    desc = "";

                    for (int j = 0; j < list1.size(); j++) {
                        desc = desc + list1.get(j) + "，";
                    }
                    desc = desc + "，";
                    desc = desc.replace("，，", "...").replace(".，", ".");


                    //搜索结果过滤
                    boolean issearch = true;
                    // With a host, a result needs the keyword in its title and the host in its
                    // site text; without a host this check passes every result. Empty titles or
                    // titles containing 漫画 or 下载 are rejected either way.
                    if (host != null && title.contains(keyword) && mUrl.contains(host)) {
                        issearch = true;
                    } else if (host == null) {
                        issearch = true;
                    } else {
                        issearch = false;
                    }
                    if (title.contains("漫画") | title.contains("下载") | title.equals("")) {
                        issearch = false;
                    }


                    // Kept when its link contains baidu.com or one of the branches above set the
                    // novel flag.
                    if (issearch && (url1.contains("baidu.com") | is)) {
                        HtmlModel htmlModel = new HtmlModel();
                        htmlModel.setUrl(url1);
                        htmlModel.setTitle(title);
                        htmlModel.setSuburl(mUrl);
                        htmlModel.setContent(desc);
                        htmlModel.setRec(false);
                        htmlModel.setNovel(is);
                        list.add(htmlModel);
                    }
                }
            }
        }


        return list;
    }
}
