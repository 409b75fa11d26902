package com.ac.priyankagupta.wishkar.DataModels;

/** One theme picture, held as its drawable resource. */
public class DataModel1 {

    int image;

    public DataModel1(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
