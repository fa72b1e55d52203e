/*
 * Drives a course-detail screen from three requests that share one SubjectView and one callback.
 * getCourseDetail (code 120) queries a subject with city, coupon and class ids, getPrepaidCard
 * (code 1570) queries a card for a city, and getPriceTag (code 1580) fetches two price lists. Each
 * method lazily creates its own loader and reuses it, and onDataReady switches on the request code
 * to choose the cast and the view calls. Codes 120 and 1570 close the loading dialog, mark the
 * query successful, then fill title, banner, gyms, images and cities from whichever fields are
 * present. destroy detaches the view and unsubscribes all three loaders by mTag.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.BareRequest;
import com.kk.user.api.PriceQueryResult;
import com.kk.user.api.PriceTagLoader;
import com.kk.user.api.PrepaidCardLoader;
import com.kk.user.api.SubjectQueryTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.RequestCardCityEntity;
import com.kk.user.presentation.course.offline.model.RequestSubjectQueryV9Entity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrepaidCardEntity;
import com.kk.user.presentation.course.offline.view.SubjectView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 课程详情Presenter
 */

public class CourseDetailPresenter extends BasePresenter implements DataCallback {

    /**
     * Set to null in destroy; each case in onDataReady checks it before use.
     */
    private SubjectView view;
    private SubjectQueryTask courseDetailTask;
    private PrepaidCardLoader prepaidCardTask;
    private PriceTagLoader priceTagTask;

    public CourseDetailPresenter(SubjectView view) {
        this.view = view;
    }

    public void getCourseDetail(String subjectCode, String loc, String coupon, String classesId, String actId, String lessonId) {
        if (courseDetailTask == null) {
            courseDetailTask = new SubjectQueryTask();
        }
        // The code 120 passed here selects the subject branch of onDataReady; the six strings
        // travel in the request unchanged.
        courseDetailTask.execute(new RequestSubjectQueryV9Entity(mTag, 120, this, subjectCode, loc, coupon, classesId, actId, lessonId));
    }


    public void getPrepaidCard(String id, String cardType, String loc) {
        if (prepaidCardTask == null) {
            prepaidCardTask = new PrepaidCardLoader();
        }
        prepaidCardTask.execute(new RequestCardCityEntity(mTag, 1570, this, id, cardType, loc));
    }

    public void getPriceTag() {
        if (priceTagTask == null) {
            priceTagTask = new PriceTagLoader();
        }
        // BareRequest carries only the tag, code 1580 and the callback, with no query parameters.
        priceTagTask.execute(new BareRequest(mTag, 1580, this));
    }

    @Override
    public void onDataReady(BaseResponse response) {
        switch (response.requestCode) {
            // Unlike codes 120 and 1570, this branch does not close the loading dialog.
            case 1580:
                if (view == null) {
                    break;
                }
                //get private classes
                PriceQueryResult privateResponse = (PriceQueryResult) response;
                List<PricesEntity> privateList = privateResponse.getRes().getShowList();
                view.getPrivatePriceSuccess();
                // Overwrites classes_times with name on every entry, in place, before the list
                // reaches the view; an entry named "A" ends up with classes_times "A".
                for (int i = 0; i < privateList.size(); i++) {
                    privateList.get(i).classes_times = privateList.get(i).name;
                }
                view.setCourseList(privateList);
                List<PricesEntity> otherList = privateResponse.getRes().getOtherList();
                // The same copy is applied to the other list, which goes to setOtherCourse.
                for (int i = 0; i < otherList.size(); i++) {
                    otherList.get(i).classes_times = otherList.get(i).name;
                }
                view.setOtherCourse(otherList);
                break;
            case 120:
                if (view != null) {
                    DialogUtils.closeLoadingDialog();
                    view.querySubjectSuccess();
                    ResponseCourseQuerySubjectEntity response1 = (ResponseCourseQuerySubjectEntity) response;
                    if (response1 == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(response1.view_title)) {
                        view.setTitle(response1.view_title);
                    }
                    if (response1.loop_pics != null && !response1.loop_pics.isEmpty()) {
                        view.setBanner(response1.loop_pics);
                    }
                    if (response1.prices != null && !response1.prices.isEmpty()) {
                        // When there is no separate other_prices list, entries flagged is_other
                        // are removed from prices in place. The iterator's remove is used, which
                        // avoids a ConcurrentModificationException. For example, prices [a,
                        // b(is_other), c] with empty other_prices shows [a, c]. When other_prices
                        // has entries, prices is shown unfiltered.
                        if (response1.other_prices == null || response1.other_prices.isEmpty()) {
                            Iterator<PricesEntity> iterator = response1.prices.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().is_other) {
                                    iterator.remove();
                                }
                            }
                        }
                        view.setCourseList(response1.prices);
                    }
                    // other_prices reaches its own view call only when it has entries.
                    if (response1.other_prices != null && !response1.other_prices.isEmpty()) {
                        view.setOtherCourse(response1.other_prices);
                    }
                    if (response1.city_list != null && !response1.city_list.isEmpty()) {
                        view.setCityList(response1.city_list);
                    }
                    if (!TextUtils.isEmpty(response1.city)) {
                        view.setCity(response1.city);
                    }
                    if (response1.gyms != null && !response1.gyms.isEmpty()) {
                        view.setGymList(response1.gyms);
                    }
                    if (response1.pics != null && !response1.pics.isEmpty()) {
                        view.setBottomImages(response1.pics);
                    }
                    // subject_code is checked only for null, so an empty string still reaches
                    // setBuyCode.
                    if (response1.subject_code != null) {
                        view.setBuyCode(response1.subject_code);
                    }
                }
                break;
            case 1570:
                if (view == null) {
                    break;
                }
                DialogUtils.closeLoadingDialog();
                view.querySubjectSuccess();
                // The prepaid-card answer nests its fields under getRes(). It fills the same view
                // slots as code 120 but sets no price lists and no buy code.
                ResponsePrepaidCardEntity response2 = (ResponsePrepaidCardEntity) response;
                if (!TextUtils.isEmpty(response2.getRes().getViewTitle())) {
                    view.setTitle(response2.getRes().getViewTitle());
                }
                if (response2.getRes().getLoopPics() != null && !response2.getRes().getLoopPics().isEmpty()) {
                    view.setBanner(response2.getRes().getLoopPics());
                }
                if (response2.getRes().getGyms() != null && response2.getRes().getGyms().size() > 0) {
                    view.setGymList(response2.getRes().getGyms());
                }
                if (response2.getRes().getPics() != null && !response2.getRes().getPics().isEmpty()) {
                    view.setBottomImages(response2.getRes().getPics());
                }
                if (!TextUtils.isEmpty(response2.getRes().getCurCity())) {
                    view.setCity(response2.getRes().getCurCity());
                }
                if (response2.getRes().getCitys() != null && !response2.getRes().getCitys().isEmpty()) {
                    view.setCityList(response2.getRes().getCitys());
                }
                break;
        }
    }

    /**
     * Errors for all three codes share one path: the dialog closes and a toast appears, but only
     * while the view is attached.
     */
    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
    }

    /**
     * Each loader is unsubscribed with the same mTag it was given in execute, then dropped so that
     * a later call creates a fresh one.
     */
    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (courseDetailTask != null) {
            courseDetailTask.unSubscribe(mTag);
            courseDetailTask = null;
        }
        if (prepaidCardTask != null) {
            prepaidCardTask.unSubscribe(mTag);
            prepaidCardTask = null;
        }
        if (priceTagTask != null) {
            priceTagTask.unSubscribe(mTag);
            priceTagTask = null;
        }
    }
}
