/*
 * Display contract for a course code screen. Besides success, which receives the whole
 * ResponseCourseCodeEntity, and failure, the data is spread over setters. These carry a top
 * picture, the bought count, the code name and its double price, one SubjectCodeRuleEntity as Q&A
 * and a list of them as code info, a special package, and service hint pictures.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.SpeciaPackageEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeRuleEntity;

import java.util.List;

public interface CourseCodeView {
    void getCourseCodeSuccess(ResponseCourseCodeEntity response);

    void getCourseCodeFaild();

    void setTopPic(String pic);

    void setBuyAmount(int count);

    void setCodeName(String name);

    void setCodePrice(double price);

    void setQa(SubjectCodeRuleEntity qa);

    void setCodeInfo(List<SubjectCodeRuleEntity> codeRules);

    void setSpecialPackage(SpeciaPackageEntity response);

    void setServiceHints(List<String> pics);
}
