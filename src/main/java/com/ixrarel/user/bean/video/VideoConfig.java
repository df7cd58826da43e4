/*
 * Keeps fourteen strings in static fields: a video value and an image value for each of seven
 * names, shared across the process rather than held by instances. Every accessor is static, so
 * callers read and write through the class itself and never need an object. Each value stays null
 * until its setter runs, and a later call to the same setter replaces the earlier value.
 */
package com.ixrarel.user.bean.video;

public class VideoConfig {

    /**
     * Video values. Static fields belong to the class once it is loaded, so all code that uses
     * this class sees the same seven entries.
     */
    private static String singleDripVideo;
    private static String multiInsertVideo;
    private static String singleInsertVideo;
    private static String multiCollectVideo;
    private static String singleCollectVideo;
    private static String multiDripVideo;
    private static String multiVampireVideo;

    /**
     * Image values, kept apart from the videos so that either half of a pair can be set or left
     * null on its own.
     */
    private static String singleDripImg;
    private static String multiInsertImg;
    private static String singleInsertImg;
    private static String multiCollectImg;
    private static String singleCollectImg;
    private static String multiDripImg;
    private static String multiVampireImg;

    /**
     * Getters return the current static value, which is null if the matching setter has not been
     * called yet.
     */
    public static String getSingleDripVideo() {
        return singleDripVideo;
    }

    public static String getMultiInsertVideo() {
        return multiInsertVideo;
    }

    public static String getSingleInsertVideo() {
        return singleInsertVideo;
    }

    public static String getMultiCollectVideo() {
        return multiCollectVideo;
    }

    public static String getSingleCollectVideo() {
        return singleCollectVideo;
    }

    public static String getMultiDripVideo() {
        return multiDripVideo;
    }

    public static String getMultiVampireVideo() {
        return multiVampireVideo;
    }

    public static String getSingleDripImg() {
        return singleDripImg;
    }

    public static String getMultiInsertImg() {
        return multiInsertImg;
    }

    public static String getSingleInsertImg() {
        return singleInsertImg;
    }

    public static String getMultiCollectImg() {
        return multiCollectImg;
    }

    public static String getSingleCollectImg() {
        return singleCollectImg;
    }

    public static String getMultiDripImg() {
        return multiDripImg;
    }

    public static String getMultiVampireImg() {
        return multiVampireImg;
    }



    /**
     * Setters assign through the class name because the parameter shadows the static field; a bare
     * assignment would only write the parameter to itself.
     */
    public static void setSingleDripVideo(String singleDripVideo) {
        VideoConfig.singleDripVideo = singleDripVideo;
    }

    public static void setMultiInsertVideo(String multiInsertVideo) {
        VideoConfig.multiInsertVideo = multiInsertVideo;
    }

    public static void setSingleInsertVideo(String singleInsertVideo) {
        VideoConfig.singleInsertVideo = singleInsertVideo;
    }


    public static void setMultiCollectVideo(String multiCollectVideo) {
        VideoConfig.multiCollectVideo = multiCollectVideo;
    }

    public static void setSingleCollectVideo(String singleCollectVideo) {
        VideoConfig.singleCollectVideo = singleCollectVideo;
    }

    public static void setMultiDripVideo(String multiDripVideo) {
        VideoConfig.multiDripVideo = multiDripVideo;
    }

    public static void setMultiVampireVideo(String multiVampireVideo) {
        VideoConfig.multiVampireVideo = multiVampireVideo;
    }

    public static void setSingleDripImg(String singleDripImg) {
        VideoConfig.singleDripImg = singleDripImg;
    }

    public static void setMultiInsertImg(String multiInsertImg) {
        VideoConfig.multiInsertImg = multiInsertImg;
    }

    public static void setSingleInsertImg(String singleInsertImg) {
        VideoConfig.singleInsertImg = singleInsertImg;
    }

    public static void setMultiCollectImg(String multiCollectImg) {
        VideoConfig.multiCollectImg = multiCollectImg;
    }

    public static void setSingleCollectImg(String singleCollectImg) {
        VideoConfig.singleCollectImg = singleCollectImg;
    }

    public static void setMultiDripImg(String multiDripImg) {
        VideoConfig.multiDripImg = multiDripImg;
    }

    public static void setMultiVampireImg(String multiVampireImg) {
        // Like the other setters, this accepts null, which puts the value back in the same state
        // it had before any call.
        VideoConfig.multiVampireImg = multiVampireImg;
    }
}
