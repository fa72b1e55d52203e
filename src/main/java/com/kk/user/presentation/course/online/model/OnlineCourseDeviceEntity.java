/*
 * Device parameters for an action as ints: action id and cycle, x, y, z and roll, pitch, yaw.
 */
package com.kk.user.presentation.course.online.model;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 * @Description: 在线动作列表中设备实体类
 */
public class OnlineCourseDeviceEntity {
	public int action_id;
	public int action_cycle;
	public int x;
	public int y;
	public int z;
	public int roll;
	public int pitch;
	public int yaw;
}
