/*
 * Fetches the grade list and answers the given callback with the grades or an error.
 */
package com.example.module.main.register.module;

import com.example.module.main.bean.GetDegreeBean;

import java.util.List;

public interface GradeListSource {
    interface GetGradeList {
        void getGroupListSuccess(List<GetDegreeBean> list);

        void getGroupListError();
    }

    void getGradeList(GetGradeList gradeBack);
}
