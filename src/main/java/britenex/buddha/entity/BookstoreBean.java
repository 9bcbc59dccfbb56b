package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A book of the reading store (the books read aloud). Only DatabaseHelper names the table; no column beside the key is read.
 */
@DatabaseTable(tableName = "tb_bookstore")
public class BookstoreBean {

    /**
     * Generated on insert; ORMLite needs this key for the table to exist.
     */
    @DatabaseField(generatedId = true)
    private int id;
}
