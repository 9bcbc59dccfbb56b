package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A person (master) kept locally. Only DatabaseHelper names the table; no column beside the key is read.
 */
@DatabaseTable(tableName = "tb_masterBean")
public class MasterBean {

    /**
     * Generated on insert; the only column the table defines.
     */
    @DatabaseField(generatedId = true)
    private int id;
}
