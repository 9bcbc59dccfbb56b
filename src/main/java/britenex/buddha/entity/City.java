/*
 * Maps one row of the tb_city table through ORMLite, with a name, a parent id, a sort value and a
 * database-generated Id.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_city")
public class City implements Serializable{
    @DatabaseField(columnName ="Name" )
    private String Name;
    /**
     * ParentId links to another row's Id by value only. No foreign-key annotation enforces it, and
     * 0 is the default.
     */
    @DatabaseField(columnName ="ParentId" )
    private int ParentId;
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName ="Sort")
    private int Sort;

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
