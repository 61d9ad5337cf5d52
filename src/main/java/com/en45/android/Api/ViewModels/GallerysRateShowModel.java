/*
 * Describes one gallery entry: an id, two image paths, a stored date string, a like flag, a like
 * count and a description. All are set through the constructor or the setters and returned
 * unchanged.
 */
package com.en45.android.Api.ViewModels;

public class GallerysRateShowModel {
    int id;
    String smallImage;
    String largeImage;
    /**
     * Kept as an unparsed String, so any date arithmetic needs parsing elsewhere. Sorting on it
     * directly orders by characters, not by time.
     */
    String dateTimeSabt;
    /**
     * The liked flag and likedCount are independent: setLiked never touches likedCount. A caller
     * who unlikes an entry must update both, for example changing liked true with count 4 to false
     * with count 3.
     */
    boolean liked;
    int likedCount;
    String description;

    public GallerysRateShowModel(int id, String smallImage, String largeImage, String dateTimeSabt, boolean liked, int likedCount, String description) {
        this.id = id;
        this.smallImage = smallImage;
        this.largeImage = largeImage;
        this.dateTimeSabt = dateTimeSabt;
        this.liked = liked;
        this.likedCount = likedCount;
        this.description = description;
    }

    public String getDateTimeSabt() {
        return dateTimeSabt;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setDateTimeSabt(String dateTimeSabt) {
        this.dateTimeSabt = dateTimeSabt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
