package com.example.module_news.bean;

import com.example.module_article.bean.InformaticaChannelBean;

/**
 * One article channel of GetArticleChannelInfoList: InformaticaChannelBean holds that element.
 */
public class GetArticleChannelInfo extends InformaticaChannelBean {
}
