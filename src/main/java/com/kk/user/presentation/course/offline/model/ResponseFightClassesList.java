/*
 * Response holding one ClassVoMapEntity, which has two description strings, each with a getter and
 * a setter.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

public class ResponseFightClassesList extends BaseResponse {
    private ClassVoMapEntity classVoMap;

    /**
     * ClassVoMapEntity is a non-static inner class, so every instance is tied to an enclosing
     * ResponseFightClassesList instance.
     */
    public class ClassVoMapEntity{
        private String classes_description;
        private String description;

        public void setClasses_description(String classes_description) {
            this.classes_description = classes_description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getClasses_description() {

            return classes_description;
        }

        public String getDescription() {
            return description;
        }
    }
}
