package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A search of the old search history; the table is only dropped on upgrade. Only DatabaseHelper names the table; no column beside the key is read.
 */
@DatabaseTable(tableName = "tb_search")
public class SearchBean {

    /**
     * Generated key; it exists only so the table can be named and dropped.
     */
    @DatabaseField(generatedId = true)
    private int id;
}
