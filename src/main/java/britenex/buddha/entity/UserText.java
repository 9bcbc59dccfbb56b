package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table DatabaseHelper.migrateTable copies rows into: id, name and type.
 */
@DatabaseTable(tableName = "UserText")
public class UserText {

    /**
     * id = true: the key is supplied, not generated, so copied rows keep their ids.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private int type;
}
