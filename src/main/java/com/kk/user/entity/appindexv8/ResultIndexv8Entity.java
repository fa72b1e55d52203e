/*
 * Holds the index-screen response as a BaseResponse with blocks for offline and homework classes,
 * a meal, sport totals, a private course, a standard course, two class-entry lists and three lists
 * of JumpEntity items. The top-level class only stores these blocks and hands them out through
 * getters and setters, with no logic of its own. Because member classes take precedence over
 * same-named types, the userSportData and standar_course fields use the nested UserSportDataEntity
 * and StandarCourseEntity below, not the appindexv7 classes of the same names. Nothing is
 * validated, and any block that is never filled stays null, false or zero.
 */
package com.kk.user.entity.appindexv8;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.entity.appindexv7.PrivateCourseEntity;

import java.util.List;

/**
 * Only AppOfflineClassEntity, AppMealEntity and PrivateCourseEntity come from appindexv7; the
 * other block types are this class's own nested ones.
 */
public class ResultIndexv8Entity extends BaseResponse {

    /**
     * offline_class and homework_class share the AppOfflineClassEntity type but are separate
     * fields, set and read independently.
     */
    private AppOfflineClassEntity offline_class;
    /**
     * Stored on its own; nothing in this class chooses between this text and homework_class.
     */
    private String homework_text_default;
    private AppMealEntity meal;
    /**
     * Typed as the nested UserSportDataEntity below, which is not Parcelable, so this block cannot
     * be written into a Parcel as it is; the appindexv7 class with the same name is a different
     * type.
     */
    private UserSportDataEntity userSportData;
    private PrivateCourseEntity private_course;
    private AppOfflineClassEntity homework_class;
    /**
     * Defaults to false until set; isIs_share and getIs_share both return this same field.
     */
    private boolean is_share;

    /**
     * Resolves to the nested StandarCourseEntity, whose bar carries only bar_text1, unlike the
     * appindexv7 class, whose bar bean also has bar_text2.
     */
    private StandarCourseEntity standar_course;

    /**
     * index_classes1 and index_classes2 hold different nested entry types: the first carries a
     * type, an id and alert text, the second only a background and a title.
     */
    private List<IndexClasses1Entity> index_classes1;
    private List<IndexClasses2Entity> index_classes2;
    /**
     * middle_4block, operations and recommend_gym all hold JumpEntity items, not the nested
     * Middle4blockEntity or OperationsEntity types.
     */
    private List<JumpEntity> middle_4block;
    private List<JumpEntity> operations;
    private List<JumpEntity> recommend_gym;

    public AppOfflineClassEntity getHomework_class() {
        return homework_class;
    }

    public void setHomework_class(AppOfflineClassEntity homework_class) {
        this.homework_class = homework_class;
    }

    public AppOfflineClassEntity getOffline_class() {
        return offline_class;
    }

    public void setOffline_class(AppOfflineClassEntity offline_class) {
        this.offline_class = offline_class;
    }

    /**
     * Boolean-style getter for is_share; it returns the same value as getIs_share.
     */
    public boolean isIs_share() {
        return is_share;
    }

    /**
     * Returns the stored list itself, so callers see and cause any changes to it, and it is null
     * if never set; the other list getters work the same way.
     */
    public List<JumpEntity> getRecommend_gym() {
        return recommend_gym;
    }

    public void setRecommend_gym(List<JumpEntity> recommend_gym) {
        this.recommend_gym = recommend_gym;
    }

    public String getHomework_text_default() {
        return homework_text_default;
    }

    public void setHomework_text_default(String homework_text_default) {
        this.homework_text_default = homework_text_default;
    }

    public AppMealEntity getMeal() {
        return meal;
    }

    public void setMeal(AppMealEntity meal) {
        this.meal = meal;
    }

    /**
     * Setters store the reference as given, with no copy and no null check, so a later change to a
     * passed list or object shows through this entity.
     */
    public void setUserSportData(UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setPrivate_course(PrivateCourseEntity private_course) {
        this.private_course = private_course;
    }

    public void setStandar_course(StandarCourseEntity standar_course) {
        this.standar_course = standar_course;
    }

    public void setIndex_classes2(List<IndexClasses2Entity> index_classes2) {
        this.index_classes2 = index_classes2;
    }

    public void setOperations(List<JumpEntity> operations) {
        this.operations = operations;
    }

    public void setIndex_classes1(List<IndexClasses1Entity> index_classes1) {
        this.index_classes1 = index_classes1;
    }

    public void setMiddle_4block(List<JumpEntity> middle_4block) {
        this.middle_4block = middle_4block;
    }

    public UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    /**
     * Second getter for is_share with the get prefix; both getters read one field, so they can
     * never disagree.
     */
    public boolean getIs_share() {
        return is_share;
    }

    public PrivateCourseEntity getPrivate_course() {
        return private_course;
    }

    public StandarCourseEntity getStandar_course() {
        return standar_course;
    }

    public List<IndexClasses2Entity> getIndex_classes2() {
        return index_classes2;
    }

    public List<JumpEntity> getOperations() {
        return operations;
    }

    public List<IndexClasses1Entity> getIndex_classes1() {
        return index_classes1;
    }

    public List<JumpEntity> getMiddle_4block() {
        return middle_4block;
    }

    /**
     * Tile with picture, type and url strings and only getters and setters; the type string is not
     * checked against any set of values.
     */
    public static class Middle4blockEntity {

        private String pic;
        private String type;
        private String url;

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Sport totals for this response, narrower than the appindexv7 UserSportDataEntity: it adds a
     * minute field, uses an int id instead of a long, and has no report or share fields and no
     * Parcelable support.
     */
    public static class UserSportDataEntity {

        /**
         * Kept apart from totalTime and totalMinutesStr; no code here derives one from another, so
         * each must be filled on its own.
         */
        private int minute;
        private String sportTitle;
        private int totalCount;
        private int totalTime;
        private String totalMinutesStr;
        private int calorie;
        private String calorieStr;
        private String totalCountStr;
        private String totalDayStr;
        private int totalDay;
        /**
         * An int here while the appindexv7 class uses a long, so a value above Integer.MAX_VALUE
         * (2147483647) cannot be held.
         */
        private int id;

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setTotalCountStr(String totalCountStr) {
            this.totalCountStr = totalCountStr;
        }

        public void setCalorieStr(String calorieStr) {
            this.calorieStr = calorieStr;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalMinutesStr(String totalMinutesStr) {
            this.totalMinutesStr = totalMinutesStr;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSportTitle(String sportTitle) {
            this.sportTitle = sportTitle;
        }

        public void setTotalDayStr(String totalDayStr) {
            this.totalDayStr = totalDayStr;
        }

        public String getTotalCountStr() {
            return totalCountStr;
        }

        public String getCalorieStr() {
            return calorieStr;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getTotalMinutesStr() {
            return totalMinutesStr;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public int getCalorie() {
            return calorie;
        }

        public int getId() {
            return id;
        }

        public String getSportTitle() {
            return sportTitle;
        }

        public String getTotalDayStr() {
            return totalDayStr;
        }
    }

    /**
     * Operation tile with action, picture and type strings, stored without any checks.
     */
    public static class OperationsEntity {

        private String action;
        private String pic;
        private String type;

        public void setAction(String action) {
            this.action = action;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAction() {
            return action;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Meal block with a nested MealEntity plus bar texts, a picture, and a suggested time and
     * calorie value given as strings rather than numbers.
     */
    public static class MealsEntity {

        private MealEntity meal;
        /**
         * meal_bar_left and meal_bar_right are two separate display strings; nothing here builds
         * one from the other or from the meal values.
         */
        private String meal_bar_left;
        private String meal_bar_right;
        private String meals_pic;
        private String suggest_time;
        /**
         * Kept as a string, so any arithmetic with it needs parsing by the caller, while
         * MealEntity's kcal values are already ints.
         */
        private String suggest_calorie;

        public void setMeal(MealEntity meal) {
            this.meal = meal;
        }

        public void setMeal_bar_left(String meal_bar_left) {
            this.meal_bar_left = meal_bar_left;
        }

        public void setSuggest_time(String suggest_time) {
            this.suggest_time = suggest_time;
        }

        public void setMeals_pic(String meals_pic) {
            this.meals_pic = meals_pic;
        }

        public void setSuggest_calorie(String suggest_calorie) {
            this.suggest_calorie = suggest_calorie;
        }

        public void setMeal_bar_right(String meal_bar_right) {
            this.meal_bar_right = meal_bar_right;
        }

        public MealEntity getMeal() {
            return meal;
        }

        public String getMeal_bar_left() {
            return meal_bar_left;
        }

        public String getSuggest_time() {
            return suggest_time;
        }

        public String getMeals_pic() {
            return meals_pic;
        }

        public String getSuggest_calorie() {
            return suggest_calorie;
        }

        public String getMeal_bar_right() {
            return meal_bar_right;
        }

        /**
         * Calorie and scheme values are ints that read 0 when unset; its meal field has this same
         * type, so instances can nest inside one another to any depth.
         */
        public static class MealEntity {

            /**
             * Self-typed field: a chain such as getMeal().getMeal() has to check each level for
             * null before going deeper, because an unset level is null.
             */
            private MealEntity meal;
            private int real_Kcal;
            private int total_kcal;
            /**
             * An int rather than a boolean, so any value is accepted; no code here interprets it.
             */
            private int is_set_scheme;
            private int scheme_id;
            /**
             * Named mealType here while Meal1Entity calls its field meal_type, so code copying
             * between the two must map one name to the other by hand.
             */
            private int mealType;

            public void setMeal(MealEntity meal) {
                this.meal = meal;
            }

            public void setReal_Kcal(int real_Kcal) {
                this.real_Kcal = real_Kcal;
            }

            public void setScheme_id(int scheme_id) {
                this.scheme_id = scheme_id;
            }

            public void setIs_set_scheme(int is_set_scheme) {
                this.is_set_scheme = is_set_scheme;
            }

            public void setMealType(int mealType) {
                this.mealType = mealType;
            }

            public void setTotal_kcal(int total_kcal) {
                this.total_kcal = total_kcal;
            }

            public MealEntity getMeal() {
                return meal;
            }

            public int getReal_Kcal() {
                return real_Kcal;
            }

            public int getScheme_id() {
                return scheme_id;
            }

            public int getIs_set_scheme() {
                return is_set_scheme;
            }

            public int getMealType() {
                return mealType;
            }

            public int getTotal_kcal() {
                return total_kcal;
            }

            /**
             * One meal with a type code and name, an id, total kcal and a list of foods;
             * total_kcal is stored as given and is not summed from the foods' kCal values.
             */
            public static class Meal1Entity {

                private int total_kcal;
                private int meal_type;
                /**
                 * An int id, with no tie checked between it and the foods' string fid values.
                 */
                private int id;
                /**
                 * getFoods returns this list itself, so edits through it change this meal; it
                 * stays null if never set.
                 */
                private List<FoodsEntity> foods;
                private String meal_type_name;

                public void setMeal_type(int meal_type) {
                    this.meal_type = meal_type;
                }

                public void setMeal_type_name(String meal_type_name) {
                    this.meal_type_name = meal_type_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setTotal_kcal(int total_kcal) {
                    this.total_kcal = total_kcal;
                }

                public void setFoods(List<FoodsEntity> foods) {
                    this.foods = foods;
                }

                public int getMeal_type() {
                    return meal_type;
                }

                public String getMeal_type_name() {
                    return meal_type_name;
                }

                public int getId() {
                    return id;
                }

                public int getTotal_kcal() {
                    return total_kcal;
                }

                public List<FoodsEntity> getFoods() {
                    return foods;
                }

                /**
                 * Food item with identifiers, name, weight and units as strings, kCal and
                 * kCal_unit as ints, and ingredient, tag and two image URLs.
                 */
                public static class FoodsEntity {

                    /**
                     * fid is a string while Meal1Entity.id is an int, so food ids and meal ids are
                     * not the same kind of value.
                     */
                    private String fid;
                    private String name;
                    /**
                     * Weight is a string while kCal is an int; nothing is converted here, so
                     * working out calories from weight and unit needs parsing elsewhere.
                     */
                    private String weight;
                    private String unit;
                    private String unit2;
                    private int kCal_unit;
                    private int kCal;
                    private String ingredient;
                    private String tag;
                    private String picture_url;
                    private String thumbnail_url;

                    public void setFid(String fid) {
                        this.fid = fid;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    /**
                     * The setter and getter names use KCal_unit and KCal with a capital K, while
                     * the fields begin with a lower-case k.
                     */
                    public void setKCal_unit(int kCal_unit) {
                        this.kCal_unit = kCal_unit;
                    }

                    public void setKCal(int kCal) {
                        this.kCal = kCal;
                    }

                    public void setIngredient(String ingredient) {
                        this.ingredient = ingredient;
                    }

                    public void setPicture_url(String picture_url) {
                        this.picture_url = picture_url;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public void setUnit2(String unit2) {
                        this.unit2 = unit2;
                    }

                    public void setTag(String tag) {
                        this.tag = tag;
                    }

                    public void setThumbnail_url(String thumbnail_url) {
                        this.thumbnail_url = thumbnail_url;
                    }

                    public String getFid() {
                        return fid;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public int getKCal_unit() {
                        return kCal_unit;
                    }

                    public int getKCal() {
                        return kCal;
                    }

                    public String getIngredient() {
                        return ingredient;
                    }

                    public String getPicture_url() {
                        return picture_url;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public String getUnit2() {
                        return unit2;
                    }

                    public String getTag() {
                        return tag;
                    }

                    public String getThumbnail_url() {
                        return thumbnail_url;
                    }
                }
            }
        }
    }

    /**
     * Nested course section used by standar_course; it has the same shape as the appindexv7
     * StandarCourseEntity, except that its bar type holds only bar_text1.
     */
    public static class StandarCourseEntity {

        private StandarCourseBarEntity standar_course_bar;
        private String standar_my_course_bar;
        private List<StandarCourseListEntity> standar_course_list;

        public void setStandar_course_bar(StandarCourseBarEntity standar_course_bar) {
            this.standar_course_bar = standar_course_bar;
        }

        public void setStandar_my_course_bar(String standar_my_course_bar) {
            this.standar_my_course_bar = standar_my_course_bar;
        }

        public void setStandar_course_list(List<StandarCourseListEntity> standar_course_list) {
            this.standar_course_list = standar_course_list;
        }

        public StandarCourseBarEntity getStandar_course_bar() {
            return standar_course_bar;
        }

        public String getStandar_my_course_bar() {
            return standar_my_course_bar;
        }

        public List<StandarCourseListEntity> getStandar_course_list() {
            return standar_course_list;
        }

        /**
         * Holds a single text, bar_text1; there is no field for a second line.
         */
        public static class StandarCourseBarEntity {

            private String bar_text1;

            public void setBar_text1(String bar_text1) {
                this.bar_text1 = bar_text1;
            }

            public String getBar_text1() {
                return bar_text1;
            }
        }

        /**
         * Course item with the same fields as the appindexv7 StandarCourseListEntity, but it is
         * not Serializable.
         */
        public static class StandarCourseListEntity {

            private String course_circle_id;
            private String course_code;
            private String course_name;
            private String course_info;
            private String course_pic;
            /**
             * An int status with no range check; it reads 0 both when unset and when set to 0.
             */
            private int status;

            public void setCourse_circle_id(String course_circle_id) {
                this.course_circle_id = course_circle_id;
            }

            public void setCourse_code(String course_code) {
                this.course_code = course_code;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public void setCourse_info(String course_info) {
                this.course_info = course_info;
            }

            public void setCourse_pic(String course_pic) {
                this.course_pic = course_pic;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCourse_circle_id() {
                return course_circle_id;
            }

            public String getCourse_code() {
                return course_code;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCourse_info() {
                return course_info;
            }

            public String getCourse_pic() {
                return course_pic;
            }

            public int getStatus() {
                return status;
            }
        }
    }

    /**
     * Entry for index_classes2 with only a background string and a title string.
     */
    public static class IndexClasses2Entity {

        private String background;
        private String title;

        public void setBackground(String background) {
            this.background = background;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBackground() {
            return background;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Entry for index_classes1 with title, subtitle and alert texts, a background, an int
     * subject_show_id and an int type; neither int is checked, and both read 0 when unset.
     */
    public static class IndexClasses1Entity {

        private String alert_msg;
        private String background;
        private String sub_title;
        private int subject_show_id;
        private String title;
        /**
         * No range check; what each type value means is left to the code that reads it.
         */
        private int type;

        public String getAlert_msg() {
            return alert_msg;
        }

        public void setAlert_msg(String alert_msg) {
            this.alert_msg = alert_msg;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBackground() {
            return background;
        }

        public String getTitle() {
            return title;
        }
    }
}
