package com.example.module_article;

import com.example.module_article.bean.ArticleInfo;
import com.example.module_article.bean.InformaticaChannelBean;

import java.util.List;

/**
 * The information screen's answers: the article channels and a page of articles.
 */
public interface InformationCallBack {
    void responseInformationChannelList(List<InformaticaChannelBean> responseBeen);

    void responseInformationList(List<ArticleInfo> ArticleInfos);
}
