/*
 * Has the same shape as the female form, but three single-choice answers (m2, m3, m4) get their
 * own holder classes. Only m5 is an array of chosen options. Unset answers stay null, and unset
 * numbers stay 0.
 */
package com.kk.user.presentation.course.custom.model;

/**
 * A man's answers to the custom course questions, sent as JSON: m1 height and weight, m2 target,
 * m3 weight-loss type, m4 difficulty, m5 injured parts.
 */
public class MaleQuestionsEntity {
    public m1 m1;
    public m2 m2;
    public m3 m3;
    public m4 m4;
    /**
     * m5 takes any ints as given; there is no range or duplicate check, and an empty array means
     * no injured parts were picked.
     */
    public int[] m5;

    public void setM1(m1 m1) { this.m1 = m1; }
    public void setM2(m2 m2) { this.m2 = m2; }
    public void setM3(m3 m3) { this.m3 = m3; }
    public void setM4(m4 m4) { this.m4 = m4; }
    public void setM5(int[] m5) { this.m5 = m5; }

    public static class m1 {
        public int height;
        /**
         * weight is a double so fractional values survive, while height is a whole int.
         */
        public double weight;

        public void setHeight(int height) { this.height = height; }
        public void setWeight(double weight) { this.weight = weight; }
    }

    public static class m2 {
        public int target;

        public void setTarget(int target) { this.target = target; }
    }

    public static class m3 {
        public int type;

        public void setType(int type) { this.type = type; }
    }

    public static class m4 {
        public int difficulty;

        public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
    }
}
