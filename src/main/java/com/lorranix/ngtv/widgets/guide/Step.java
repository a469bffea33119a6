package com.lorranix.ngtv.widgets.guide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the paged tutorial: title, text, main image and an optional second image (0 when
 * none), the title gravity (0 for the default), the banner's visibility (View.VISIBLE, INVISIBLE
 * or GONE) and whether the main image sits in a TV outline. Parcelable, so StepFragment can keep
 * it in its arguments.
 */
public class Step implements Parcelable {
    private final String title;
    private final String content;
    private final int mainImage;
    private final int additionalImage;
    private final int titleGravity;
    private final int bannerVisibility;
    private final boolean tvOutline;

    public Step(String title, String content, int mainImage, int additionalImage, int titleGravity,
                int bannerVisibility, boolean tvOutline) {
        this.title = title;
        this.content = content;
        this.mainImage = mainImage;
        this.additionalImage = additionalImage;
        this.titleGravity = titleGravity;
        this.bannerVisibility = bannerVisibility;
        this.tvOutline = tvOutline;
    }

    protected Step(Parcel in) {
        title = in.readString();
        content = in.readString();
        mainImage = in.readInt();
        additionalImage = in.readInt();
        titleGravity = in.readInt();
        bannerVisibility = in.readInt();
        tvOutline = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getMainImage() {
        return mainImage;
    }

    public int getAdditionalImage() {
        return additionalImage;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public int getBannerVisibility() {
        return bannerVisibility;
    }

    public boolean hasTvOutline() {
        return tvOutline;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(mainImage);
        dest.writeInt(additionalImage);
        dest.writeInt(titleGravity);
        dest.writeInt(bannerVisibility);
        dest.writeByte((byte) (tvOutline ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };
}
