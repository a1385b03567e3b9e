/*
 * Callbacks for the splash presenters: the site list, the rule list (null when no usable rules
 * came back) and the news list.
 */
package com.jallavik.pocketbook.present.splash;

import com.jallavik.pocketbook.bean.News;
import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.bean.page.RuleInfo;

import java.util.List;

public interface SplashView {
    void getSource(List<Site> site);
    void getRule(List<RuleInfo> ruleinfo);
    void getNews(List<News> newsList);
}
