/*
 * A plain holder for one reminder row, filled through its setters and read back through its
 * getters. It checks nothing, so every value is stored exactly as given. Each field is 0 or null
 * until its setter runs.
 */
package com.ac.priyankagupta.wishkar.DataModels;

/** One row of the reminders table; img is the icon drawable the list shows for its type. */
public class ReminderItem {

    /**
     * date is numeric while month is held as text, so code that matches a day must compare each
     * one in its own form.
     */
    int id, date, img;
    String type, name, month;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
