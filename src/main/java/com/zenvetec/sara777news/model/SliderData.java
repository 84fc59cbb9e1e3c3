/*
 * One slider entry of the dashboard reply: a single image string, null if absent.
 */
package com.zenvetec.sara777news.model;

public class SliderData {
    private String image;

    public String getImage() {
        return image;
    }
}
