/*
 * Holds one city name together with the list of gyms in that city.
 */
package com.kk.user.presentation.course.offline.model;

import java.util.List;

public class CityEntity {

    public String city;
    public List<CityGymEntity> gyms;

}
