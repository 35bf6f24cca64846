/*
 * Holds one calculator line as six strings set once in the constructor, so any numeric work needs
 * parsing by the caller.
 */
package com.evvaro.india.Pozo;

/**
 * A line of the weight/volume calculator: dimension unit, packages, length, width, height and weight.
 */
public class WeightVolumePozo {

    private String mDimension;
    private String mPkg;
    private String mLength;
    private String mWidth;
    private String mHeight;
    private String mWeight;

    /**
     * Arguments follow the order unit, packages, length, width, height, weight. All six are
     * String, so a swapped pair still compiles.
     */
    public WeightVolumePozo(String mDimension, String mPkg, String mLength, String mWidth, String mHeight, String mWeight) {
        this.mDimension = mDimension;
        this.mPkg = mPkg;
        this.mLength = mLength;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.mWeight = mWeight;
    }

    /**
     * Getter names keep the m prefix of the fields.
     */
    public String getmDimension() {
        return mDimension;
    }

    public String getmPkg() {
        return mPkg;
    }

    public String getmLength() {
        return mLength;
    }

    public String getmWidth() {
        return mWidth;
    }

    public String getmHeight() {
        return mHeight;
    }

    public String getmWeight() {
        return mWeight;
    }
}
