/*
 * Display contract for an active detail screen: a loading message, success or failure of the
 * detail load, a title and a list of image strings.
 */
package com.kk.user.presentation.course.offline.view;

import java.util.List;

public interface ActiveDetailView {
    void showLoadingView(String message);

    void getActiveDetailSuccess();

    void getActiveDetailFailed(String message);

    void setTitle(String title);

    void setImageList(List<String> datas);
}
