/*
 * Asks CourseConditionApi for the course filter conditions under request code 1250. It relays the
 * SportCourse result to SportCourseView and closes the loading dialog on both success and error.
 */
package com.kk.user.presentation.course.online.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.CourseConditionApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.online.model.SportCourse;
import com.kk.user.presentation.course.online.view.SportCourseView;
import com.kk.user.utils.DialogUtils;

public class SportCoursePresenter extends BasePresenter implements DataCallback<SportCourse>
{

    private SportCourseView view;
    private CourseConditionApi courseConditionApi;

    public SportCoursePresenter(SportCourseView v)
    {
        this.view = v;
    }

    // 请求课程分类筛选条件数据
    public void onCourseFilterList()
    {
        // The API object is created lazily and reused for later requests until destroy clears it.
        if (courseConditionApi == null)
        {
            courseConditionApi = new CourseConditionApi();
        }
        courseConditionApi.execute(new BaseRequest(mTag, 1250, this));
    }

    @Override
    public void onDataReady(SportCourse entity)
    {

        DialogUtils.closeLoadingDialog();
        if (view != null)
        {
            view.success(entity);
        }

    }

    @Override
    public void onDataError(int errorNo, String strMsg)
    {
        DialogUtils.closeLoadingDialog();
        // The error toast is shown only while a view is attached, so errors that arrive after
        // destroy stay silent.
        if (view != null)
        {
            ToastUtils.showToast(strMsg);
        }
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // Unsubscribes pending work under this presenter's tag and drops the view, so late
        // callbacks skip the view calls.
        if (courseConditionApi != null)
        {
            courseConditionApi.unSubscribe(mTag);
            courseConditionApi = null;
        }
        view = null;
    }
}
