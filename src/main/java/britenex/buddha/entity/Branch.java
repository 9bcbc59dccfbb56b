/*
 * Holds the earthly-branch names of a year, a month and a day, each computed once in the
 * constructor by CalendarUtils.getEarthlyBranch, and joins them with localized year, month and day
 * labels.
 */
package britenex.buddha.entity;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.utils.CalendarUtils;

public class Branch {
    //地支
    private String branchYear;
    private String branchMonth;
    private String branchDay;

    public Branch(int year, int month, int day) {
        branchYear = CalendarUtils.getEarthlyBranch(year);
        branchMonth = CalendarUtils.getEarthlyBranch(month);
        branchDay = CalendarUtils.getEarthlyBranch(day);
    }

    @Override
    public String toString() {
        // Reads labels through MainApplication.instance, so that instance must already be set;
        // getBranchMMDD takes a Context instead and leaves the year out.
        return branchYear + MainApplication.instance.getString(R.string.year) + branchMonth +
                MainApplication.instance.getString(R.string.month) + branchDay + MainApplication.instance.getString(R.string.day);
    }

    public String getBranchMMDD(Context context ){
        return branchMonth + context.getString(R.string.month) + branchDay + context.getString(R.string.day);
    }
}
