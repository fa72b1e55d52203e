/*
 * A course program as public fields: status, duration, name, int id, programCode and a list of
 * UnitsEntity units.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 课程系列实体类
 */
public class ProgramsEntity {

	public int status;
	public int duration;
	public String name;
	public int id;
	public String programCode;
	public List<UnitsEntity> units;
}
