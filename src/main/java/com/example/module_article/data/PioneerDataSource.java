package com.example.module_article.data;

import com.example.module_article.bean.PioneerIndexInfo;

/**
 * Function:   先锋-数据源
 *
 */

public interface PioneerDataSource {
    /**
     * The index data comes back asynchronously through one of three outcomes: parsed data, an
     * error with the server's Type, or a request failure.
     */
    void getData( GetPioneerDataSource callBack);

    interface GetPioneerDataSource {
        void showData(PioneerIndexInfo pioneerIndexInfo);

        void showError(String type);

        void showDataFail();
    }
}
