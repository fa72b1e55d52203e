/*
 * Bundles already built entities, namely sport data, two class lists, an offline class, a meal, a
 * homework entity and a default homework text, into public fields that the constructor fills. It
 * only stores references and changes none of them.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

import java.util.List;

public class KKExperienceEntity {

    public List<ResultIndexv8Entity.IndexClasses1Entity> indexClasses1;
    public List<ResultIndexv8Entity.IndexClasses2Entity> indexClasses2;
    public AppOfflineClassEntity indexOffline;//线下课
    public AppMealEntity appMealEntity;
    /**
     * Same type as indexOffline, so the two fields are told apart only by name.
     */
    public AppOfflineClassEntity homeWorkEntity;
    public String homeWorkDefult;

    public ResultIndexv8Entity.UserSportDataEntity userSportDataEntity;

    /**
     * The parameter order is not the field order: userSportDataEntity comes first, and the two
     * AppOfflineClassEntity arguments are easy to swap because their types match.
     */
    public KKExperienceEntity(ResultIndexv8Entity.UserSportDataEntity userSportDataEntity, List<ResultIndexv8Entity.IndexClasses1Entity> indexClasses1,
                              List<ResultIndexv8Entity.IndexClasses2Entity> indexClasses2, AppOfflineClassEntity indexOffline, AppMealEntity appMealEntity, AppOfflineClassEntity homeWorkEntity,String homeWorkDefult) {
        this.userSportDataEntity = userSportDataEntity;
        this.indexClasses1 = indexClasses1;
        this.indexClasses2 = indexClasses2;
        this.indexOffline = indexOffline;
        this.appMealEntity = appMealEntity;
        this.homeWorkEntity = homeWorkEntity;
        this.homeWorkDefult = homeWorkDefult;
    }
}
