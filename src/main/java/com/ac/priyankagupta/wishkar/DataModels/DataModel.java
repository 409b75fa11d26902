package com.ac.priyankagupta.wishkar.DataModels;

/** This  class contains getter and setter
 *  method for textview and imageview
 * */

public class DataModel {

    int id;
    String name,version;
    int image,color,imgcolor;

    /**DataModel constructor
     * */
    public DataModel() {

    }

    /**DataModel constructor
     *
     * @param image holds image of image
     * @param name holds name of image*/
    public DataModel(String name, int id, int image, int color, int imgcolor){
        this.name=name;
        this.id=id;
        this.image=image;
        this.color=color;
        this.imgcolor=imgcolor;
    }
    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public int getImgcolor() {
        return imgcolor;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImgcolor(int imgcolor) {
        this.imgcolor = imgcolor;
    }

    public void setName(String name) {
        this.name = name;
    }

}
