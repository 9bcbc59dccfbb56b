/*
 * Holds per-date values jx and gz, or the yi and ji strings, depending on which constructor is
 * used. It carries a DatabaseTable name but no DatabaseField annotations.
 */
package britenex.buddha.entity;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "YJData")
public class YJData {
    public String date;
    public int jx;
    public int gz;
    /**
     * yi and ji default to empty strings, so the date constructor leaves them empty rather than
     * null.
     */
    public String yi = "";
    public String ji = "";

    public YJData(String date, int jx, int gz) {
        this.jx = jx;
        this.gz = gz;
        this.date = date;

    }

    /**
     * This constructor leaves date null and jx and gz at 0.
     */
    public YJData(String yi, String ji) {
        this.yi = yi;
        this.ji = ji;
    }

    public int getJx() {
        return jx;
    }

    public void setJx(int jx) {
        this.jx = jx;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }


    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    @Override
    public String toString() {
        return "YJData{" +
                "date='" + date + '\'' +
                ", jx=" + jx +
                ", gz=" + gz +
                ", yi='" + yi + '\'' +
                ", ji='" + ji + '\'' +
                '}';
    }
}
