/*
 * Stores City rows and turns a city id into a display name by joining it with its parent's name
 * through parentId. Every method catches Exception and prints it, then returns its default: 0 for
 * an id, an empty string for a name, an empty list for the listing.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.City;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CityDao {
    private Dao<City, Integer> dao;
    private DatabaseHelper databaseHelper;

    /**
     * If the Dao lookup fails, dao stays null, and each later call ends in a caught
     * NullPointerException that returns the method's default.
     */
    public CityDao(Context context) {
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(City.class);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void addCity(City c) {
        try {
            dao.create(c);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void addCities(List<City> cities) {
        // One try wraps the whole loop, so the first failed insert skips the remaining cities,
        // while those already inserted stay.
        try {
            for (City c : cities) {
                dao.create(c);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public int getIdByName(String name) {
        int id = 0;
        try {
            // Matches the Name column exactly and takes the first row only; with no match citie is
            // null, getId throws, and 0 is returned.
            City citie=dao.queryBuilder().where().eq("Name", name).queryForFirst();
            id = citie.getId();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return id;
    }
    public String getNameById(int id) {
        String name="";
        try {
            City citie=dao.queryForId(id);
            // Example: a city named C whose parent row is named P gives P-C, and a city with
            // parentId 0 gives just C. An unknown id or parent id leaves the result empty.
            if (citie.getParentId()>0){
                City city=dao.queryForId(citie.getParentId());
                Log.i("queryNameById",city.getName()+"-"+citie.getName());
                name=city.getName()+"-"+citie.getName();
            }else {
                name=citie.getName();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return name;
    }
    public String getFullNameById(int id) {
        String name="";
        try {
            City citie=dao.queryForId(id);
            if (citie.getParentId()>0){
                City city=dao.queryForId(citie.getParentId());
                // Same lookup as getNameById but joined with a space, so that example gives P C.
                name=city.getName()+" "+citie.getName();
            }else {
                name=citie.getName();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return name;
    }
    public List<City> getAllCities() {
        List<City> cities = new ArrayList<>();
        try {
            cities = dao.queryForAll();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return cities;
    }
}
