/*
 * Declares saving, deleting by id and listing all favourites as FavouriteItem objects.
 */
package com.ac.priyankagupta.wishkar.LocalDataBase;

import com.ac.priyankagupta.wishkar.DataModels.FavouriteItem;

import java.util.ArrayList;

public interface AddfavDao {
    long save(FavouriteItem favouriteItem);
    void delete(int id);
    ArrayList<FavouriteItem> getAllFavs();
}
