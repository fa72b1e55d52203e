/*
 * Course data as public fields, including a programs list of ProgramsEntity, whose units go one
 * level deeper. It has description, video and music fields, including a separate midfield_music;
 * carl holds an int.
 */
package com.kk.user.presentation.course.online.model;

import java.util.List;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class CourseJsonEntity {

    public String description;
    public String descriptionVideo;
    public long id;
    public int carl;
    public String pic;
    public List<ProgramsEntity> programs;
    public int type;
    public String name;
    public int status;
    public String courseCode;
    public String midfield_music;
    public String video;
    public String music;
}
