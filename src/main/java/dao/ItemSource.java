package dao;

import app.model2.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao of the {@link UserProfile} rows (the ad unit settings) of the SmartDatabase.
 */
public interface ItemSource {
    ArrayList getAll();

    void insertAll(ArrayList objects);

    ArrayList findAllByName(String name);

    void deleteAll(List<UserProfile> objects);
}
