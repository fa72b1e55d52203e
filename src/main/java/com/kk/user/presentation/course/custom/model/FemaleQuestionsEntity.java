/*
 * Groups the answers into one object graph. Single-choice answers sit in small holder classes, and
 * the multi-choice answers are plain int arrays. Any question left unset keeps its default: null
 * for objects and arrays, 0 for primitives.
 */
package com.kk.user.presentation.course.custom.model;

/**
 * A woman's answers to the custom course questions, sent as JSON: f1 height and weight, f2 body
 * type, f3 parts to improve, f4 difficulty, f5 injured parts.
 */
public class FemaleQuestionsEntity {
    public f1 f1;
    public f2 f2;
    /**
     * f3 and f5 hold the chosen option numbers as given; nothing here checks them for range or
     * duplicates, and an empty array is kept as empty.
     */
    public int[] f3;
    public f4 f4;
    public int[] f5;

    public void setF1(f1 f1) { this.f1 = f1; }
    public void setF2(f2 f2) { this.f2 = f2; }
    public void setF3(int[] f3) { this.f3 = f3; }
    public void setF4(f4 f4) { this.f4 = f4; }
    public void setF5(int[] f5) { this.f5 = f5; }

    public static class f1 {
        public int height;
        public double weight;

        public void setHeight(int height) { this.height = height; }
        public void setWeight(double weight) { this.weight = weight; }
    }

    public static class f2 {
        public int body;

        public void setBody(int body) { this.body = body; }
    }

    public static class f4 {
        public int difficulty;

        public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
    }
}
