/*
 * Holds the app's shared static catalogue. It has a card category list made of parallel arrays
 * (names, layout types, cover drawables and indices), one image array per category, fixed lists
 * for reminder types, day numbers and month names, and the SQLite file and table names. Every
 * member is public static and shared across the whole process. The lists start empty and are
 * filled by the static initializer when the class is first initialized, so any read through the
 * class already sees them populated. isTablet is the only method and reads nothing but the Context
 * it is given.
 */
package com.ac.priyankagupta.wishkar.Core;

import android.content.Context;
import android.content.res.Configuration;

import com.ac.priyankagupta.wishkar.R;

import java.util.ArrayList;

public class MyData {

    /**
     * Masks the size bits out of screenLayout and accepts LARGE or anything above it. LARGE and
     * XLARGE screens count as tablets; SMALL and NORMAL do not, and UNDEFINED, which is 0 after
     * masking, fails too.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Category titles. Position i here lines up with mDatasetTypes[i], drawableArray[i], id_[i]
     * and the i-th image array below, so adding, removing or moving a category means editing all
     * of them together to keep the 25 entries in the same order.
     */
    public static String[] nameArray = {"Birthday", "Anniversary", "Love you", "Miss You", "Sorry", "Thank You", "Congratulations", "New Year", "Lohri","Republic Day","Valentines Week","Holi","Father's Day","Mother's Day","Rakhi","Eid","Independence","ShivRatri","Navratre","Janmashtami","KarwaChauth","Dussehra","Diwali","Bhai Dooj","Christmas"};
    /**
     * Layout type per category, alternating 0 at even positions and 1 at odd ones. For example,
     * Birthday at 0 gets 0, Anniversary at 1 gets 1 and Christmas at 24 gets 0.
     */
    public static int[] mDatasetTypes = new int[]{0,1,0,1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0};
    /**
     * Cover drawable for each category, in the same order as nameArray, so index 6 is the
     * congratulations cover for "Congratulations".
     */
    public static Integer[] drawableArray={R.drawable.birthday,R.drawable.aniversary,R.drawable.love,R.drawable.missyou,R.drawable.sorry,R.drawable.thankyou,R.drawable.congrats,R.drawable.newyear,R.drawable.lohri,R.drawable.republic,R.drawable.valentine,R.drawable.holi,R.drawable.fathersday,R.drawable.mothersday,R.drawable.rakhi,R.drawable.eid,R.drawable.independence,R.drawable.shivratri,R.drawable.navratri,R.drawable.janamashtmi,R.drawable.karva,R.drawable.dashera,R.drawable.diwali,R.drawable.bhaidauj,R.drawable.christmas};

    /**
     * Each entry equals its own position, 0 through 24, giving a boxed index per category in
     * nameArray order.
     */
    public static Integer[] id_ = {0, 1, 2, 3, 4, 5, 6, 7, 8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24};

    /**
     * Card images for Birthday. This array and the 24 below follow nameArray order one per
     * category, ending with chArray for Christmas. Their lengths differ, so an image position is
     * only valid inside its own array and must be bounded by that array's length.
     */
    public static Integer[] bdayimgArray = {R.drawable.bday22, R.drawable.bday23, R.drawable.bday24, R.drawable.bday25, R.drawable.bday26, R.drawable.bday21, R.drawable.bday1, R.drawable.bday2, R.drawable.bday3, R.drawable.bday4, R.drawable.bday5, R.drawable.bday6, R.drawable.bday7, R.drawable.bday8, R.drawable.bday9,R.drawable.bday11, R.drawable.bday12, R.drawable.bday13, R.drawable.bday14, R.drawable.bday15, R.drawable.bday16, R.drawable.bday18, R.drawable.bday19, R.drawable.bday20};
    public static Integer[] anniimgArray = {R.drawable.margs2, R.drawable.margs3, R.drawable.margs4, R.drawable.margs5, R.drawable.margs6, R.drawable.margs7, R.drawable.margs8, R.drawable.margs9, R.drawable.margs10, R.drawable.margs11, R.drawable.margs12, R.drawable.margs13,R.drawable.margs15, R.drawable.margs16,R.drawable.margs19, R.drawable.margs20};
    public static Integer[] loveArray = {R.drawable.love1, R.drawable.love20, R.drawable.love21, R.drawable.love2, R.drawable.love5, R.drawable.love6, R.drawable.love7, R.drawable.love9, R.drawable.love12, R.drawable.love13, R.drawable.love14, R.drawable.love17, R.drawable.love19, R.drawable.love22, R.drawable.love23, R.drawable.love24, R.drawable.love25, R.drawable.love26,R.drawable.love27};
    public static Integer[] missArray = {R.drawable.missy1, R.drawable.missy2, R.drawable.missy3, R.drawable.missy4, R.drawable.missy5, R.drawable.missy6, R.drawable.missy7, R.drawable.missy8, R.drawable.missy9, R.drawable.missy10, R.drawable.missy11, R.drawable.missy12, R.drawable.miss2, R.drawable.miss9, R.drawable.miss10,R.drawable.miss14,R.drawable.miss15};
    public static Integer[] sorryArray = {R.drawable.sorry23, R.drawable.sorry24, R.drawable.sorry25, R.drawable.sorry26, R.drawable.sorry27, R.drawable.sorry21, R.drawable.sorry28, R.drawable.sorry1, R.drawable.sorry2, R.drawable.sorry5, R.drawable.sorry10, R.drawable.sorry17};
    public static Integer[] thankArray = {R.drawable.thank14, R.drawable.thank15, R.drawable.thank19, R.drawable.thank16, R.drawable.thank17, R.drawable.thank18, R.drawable.thank20, R.drawable.thank2, R.drawable.thank3, R.drawable.thank4, R.drawable.thank6, R.drawable.thank8, R.drawable.thank11, R.drawable.thank12, R.drawable.thank13};
    public static Integer[] cngArray = {R.drawable.cong1, R.drawable.cong2, R.drawable.cong3, R.drawable.cong4, R.drawable.cong5, R.drawable.cong6, R.drawable.cong7, R.drawable.cong8, R.drawable.cong9, R.drawable.cong10, R.drawable.cong11};
    public static Integer[] newArray = {R.drawable.newy1, R.drawable.newy2, R.drawable.newy3, R.drawable.newy4, R.drawable.newy5, R.drawable.newy6, R.drawable.newy7, R.drawable.newy8, R.drawable.newy9, R.drawable.newy10, R.drawable.newy11, R.drawable.newy12,R.drawable.newy13, R.drawable.newy14,R.drawable.newy15,R.drawable.newy16,R.drawable.newy17};
    public static Integer[] lohriArray = {R.drawable.lohri9, R.drawable.lohri1, R.drawable.lohri2, R.drawable.lohri3, R.drawable.lohri4, R.drawable.lohri5, R.drawable.lohri6, R.drawable.lohri7, R.drawable.lohri8, R.drawable.lohri10, R.drawable.lohri11, R.drawable.lohri12, R.drawable.lohri13};
    public static Integer[] reArray = {R.drawable.jan2, R.drawable.jan3, R.drawable.jan6, R.drawable.jan7, R.drawable.jan8, R.drawable.jan9 , R.drawable.jan10, R.drawable.jan11, R.drawable.jan12, R.drawable.jan13,R.drawable.jan14};
    public static Integer[] vaArray = {R.drawable.val1, R.drawable.val2, R.drawable.val3, R.drawable.val4, R.drawable.val5, R.drawable.val6, R.drawable.val7, R.drawable.val8, R.drawable.val9};
    public static Integer[] holiArray = {R.drawable.holis1, R.drawable.holis2, R.drawable.holis3, R.drawable.holis4, R.drawable.holis5, R.drawable.holis6, R.drawable.holis7, R.drawable.holis8, R.drawable.holis9, R.drawable.holis10, R.drawable.holis11, R.drawable.holis12, R.drawable.holis13, R.drawable.holis14};
    public static Integer[] fArray = {R.drawable.father1, R.drawable.father2, R.drawable.father3, R.drawable.father4, R.drawable.father5, R.drawable.father6, R.drawable.father7, R.drawable.father8, R.drawable.father9, R.drawable.father10,R.drawable.father11, R.drawable.father12,R.drawable.father13, R.drawable.father15, R.drawable.father16,R.drawable.father17};
    public static Integer[] mArray = {R.drawable.moth1, R.drawable.moth2, R.drawable.moth3, R.drawable.moth4, R.drawable.moth5, R.drawable.moth6, R.drawable.moth7, R.drawable.moth8, R.drawable.moth9, R.drawable.moth10,R.drawable.moth11, R.drawable.moth12,R.drawable.moth13,R.drawable.moth14};
    public static Integer[] rakhiArray = {R.drawable.rakhib1, R.drawable.rakhib2, R.drawable.rakhib3, R.drawable.rakhib4, R.drawable.rakhib5, R.drawable.rakhib6, R.drawable.rakhib7, R.drawable.rakhib8, R.drawable.rakhib9, R.drawable.rakhib10};
    public static Integer[] edArray = {R.drawable.eid1,R.drawable.eid2,R.drawable.eid4,R.drawable.eid5,R.drawable.eid6,R.drawable.eid7,R.drawable.eid9,R.drawable.eid10,R.drawable.eid11,R.drawable.eid12,R.drawable.eid13,R.drawable.eid14,R.drawable.eid15,R.drawable.eid16,R.drawable.r7};
    public static Integer[] indArray = {R.drawable.indep1, R.drawable.indep2, R.drawable.indep3, R.drawable.indep4, R.drawable.indep5, R.drawable.indep7, R.drawable.indep8, R.drawable.indep9, R.drawable.indep10};
    public static Integer[] shivArray = {R.drawable.shivr1,R.drawable.shivr2,R.drawable.shivr3,R.drawable.shivr4,R.drawable.shivr5,R.drawable.shivr6,R.drawable.shivr7,R.drawable.shivr8,R.drawable.shivr9,R.drawable.shivr10};
    public static Integer[] navArray = {R.drawable.navrat7,R.drawable.navrat8,R.drawable.navrat1,R.drawable.navrat2,R.drawable.navrat3,R.drawable.navrat5,R.drawable.navrat6,R.drawable.navrat9,R.drawable.navrat10,R.drawable.navrat11};
    public static Integer[] janArray = {R.drawable.janam5,R.drawable.janam6,R.drawable.janam7,R.drawable.janam8,R.drawable.janam9,R.drawable.janam10,R.drawable.janam11,R.drawable.janam12,R.drawable.janam2,R.drawable.janam3,R.drawable.janam4};
    public static Integer[] karArray= {R.drawable.karva1,R.drawable.karva2,R.drawable.karva3,R.drawable.karva4,R.drawable.karva5,R.drawable.karva6,R.drawable.karva7,R.drawable.karva8,R.drawable.karva9,R.drawable.karva10};
    public static Integer[] dusArray= {R.drawable.dush1,R.drawable.dush2,R.drawable.dush3,R.drawable.dush4,R.drawable.dush5,R.drawable.dush6,R.drawable.dush7,R.drawable.dush8,R.drawable.dush9};
    public static Integer[] diwaliArray = {R.drawable.diw1,R.drawable.diw2,R.drawable.diw3,R.drawable.diw4,R.drawable.diw5,R.drawable.diw6,R.drawable.diw7,R.drawable.diw8,R.drawable.diw10,R.drawable.diw11,R.drawable.diw12,R.drawable.diw13,R.drawable.diw14};
    public static Integer[] doojArray = {R.drawable.bdooj1,R.drawable.bdooj2,R.drawable.bdooj3,R.drawable.bdooj4,R.drawable.bdooj5,R.drawable.bdooj7,R.drawable.bdooj8,R.drawable.bdooj9,R.drawable.bdooj10,R.drawable.bdooj11,R.drawable.bdooj13,R.drawable.bdooj14};
    public static Integer[] chArray = {R.drawable.chris1,R.drawable.chris2,R.drawable.chris3,R.drawable.chris4,R.drawable.chris5,R.drawable.chris6,R.drawable.chris7,R.drawable.chris8,R.drawable.chris9,R.drawable.chris10,R.drawable.chris12,R.drawable.chris14};

    /**
     * Reminder type labels. NotificationFrmLocal treats only a type equal to "BirthDay" as a
     * birthday and every other type as an anniversary. That comparison is case-sensitive, so this
     * exact spelling must stay in step with it.
     */
    public static ArrayList<String> TypeArray = new ArrayList<>();
    /**
     * Day numbers for 31-day months, stored as strings "1" to "31" so that position p holds day p
     * + 1.
     */
    public static ArrayList<String> dateArray = new ArrayList<>();
    /**
     * Day numbers "1" to "28", three fewer than dateArray, giving the February choices.
     */
    public static ArrayList<String> febdateArray = new ArrayList<>();
    /**
     * Day numbers "1" to "30", one fewer than dateArray.
     */
    public static ArrayList<String> minusdateArray = new ArrayList<>();

    /**
     * Name of the SQLite database file. The two table names below live inside it.
     */
    public static String WishKARRemainder = "WishKAR.sqlite";
    public static String TABLE_REMINDER = "WishKAR_reminders";
    public static String TABLE_FAVOURITE = "WishKAR_fav";

    /**
     * Month names in calendar order, so position plus one is the month number: index 0 is January
     * and 11 is December.
     */
    public static ArrayList<String> monthArray = new ArrayList<>();
    static {
        // The static block runs once at class initialization, and the order of these add calls is
        // the order readers see. Nothing here clears a list, so any later add elsewhere would grow
        // the shared list for every reader.
        TypeArray.add("BirthDay");
        TypeArray.add("Marriage Anniversary");

        // Ascending 1 to 31. A picker indexed from zero maps position 0 to day 1.
        dateArray.add("1");
        dateArray.add("2");
        dateArray.add("3");
        dateArray.add("4");
        dateArray.add("5");
        dateArray.add("6");
        dateArray.add("7");
        dateArray.add("8");
        dateArray.add("9");
        dateArray.add("10");
        dateArray.add("11");
        dateArray.add("12");
        dateArray.add("13");
        dateArray.add("14");
        dateArray.add("15");
        dateArray.add("16");
        dateArray.add("17");
        dateArray.add("18");
        dateArray.add("19");
        dateArray.add("20");
        dateArray.add("21");
        dateArray.add("22");
        dateArray.add("23");
        dateArray.add("24");
        dateArray.add("25");
        dateArray.add("26");
        dateArray.add("27");
        dateArray.add("28");
        dateArray.add("29");
        dateArray.add("30");
        dateArray.add("31");

        // Stops at 28.
        febdateArray.add("1");
        febdateArray.add("2");
        febdateArray.add("3");
        febdateArray.add("4");
        febdateArray.add("5");
        febdateArray.add("6");
        febdateArray.add("7");
        febdateArray.add("8");
        febdateArray.add("9");
        febdateArray.add("10");
        febdateArray.add("11");
        febdateArray.add("12");
        febdateArray.add("13");
        febdateArray.add("14");
        febdateArray.add("15");
        febdateArray.add("16");
        febdateArray.add("17");
        febdateArray.add("18");
        febdateArray.add("19");
        febdateArray.add("20");
        febdateArray.add("21");
        febdateArray.add("22");
        febdateArray.add("23");
        febdateArray.add("24");
        febdateArray.add("25");
        febdateArray.add("26");
        febdateArray.add("27");
        febdateArray.add("28");

        // Stops at 30.
        minusdateArray.add("1");
        minusdateArray.add("2");
        minusdateArray.add("3");
        minusdateArray.add("4");
        minusdateArray.add("5");
        minusdateArray.add("6");
        minusdateArray.add("7");
        minusdateArray.add("8");
        minusdateArray.add("9");
        minusdateArray.add("10");
        minusdateArray.add("11");
        minusdateArray.add("12");
        minusdateArray.add("13");
        minusdateArray.add("14");
        minusdateArray.add("15");
        minusdateArray.add("16");
        minusdateArray.add("17");
        minusdateArray.add("18");
        minusdateArray.add("19");
        minusdateArray.add("20");
        minusdateArray.add("21");
        minusdateArray.add("22");
        minusdateArray.add("23");
        minusdateArray.add("24");
        minusdateArray.add("25");
        minusdateArray.add("26");
        minusdateArray.add("27");
        minusdateArray.add("28");
        minusdateArray.add("29");
        minusdateArray.add("30");

        // Twelve entries, January first and December last.
        monthArray.add("January");
        monthArray.add("Feburary");
        monthArray.add("March");
        monthArray.add("April");
        monthArray.add("May");
        monthArray.add("June");
        monthArray.add("July");
        monthArray.add("August");
        monthArray.add("September");
        monthArray.add("October");
        monthArray.add("November");
        monthArray.add("December");

    }

}
