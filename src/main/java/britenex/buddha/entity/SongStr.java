package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A song list kept as the backend's JSON text, one a list type, with the time it was asked for.
 */
@DatabaseTable(tableName = "tb_songStr")
public class SongStr {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String str;
    @DatabaseField
    private int type;
    @DatabaseField
    private String lastRequestTime;

    /**
     * No-argument constructor that ORMLite needs to build the rows it reads back.
     */
    public SongStr() {
    }

    /**
     * str is the whole JSON text of the list, kept unparsed.
     */
    public SongStr(String str, int type, String lastRequestTime) {
        this.str = str;
        this.type = type;
        this.lastRequestTime = lastRequestTime;
    }
}
