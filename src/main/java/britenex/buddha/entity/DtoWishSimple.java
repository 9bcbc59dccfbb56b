/*
 * Stores a trimmed wish record (contents, creation time and Id) in ORMLite table tb_DtoWishSimple,
 * plus an in-memory expand flag for display.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoWishSimple")
public class DtoWishSimple {

	@DatabaseField(generatedId = true)
	public int _id;
	@DatabaseField
	private String Contents;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private int Id;
	/**
	 * Not annotated, so ORMLite never persists it; every row loaded from the table starts with
	 * false, and toString leaves it out.
	 */
	private boolean isSpread;

	public boolean isSpread() {
		return isSpread;
	}

	public void setSpread(boolean spread) {
		isSpread = spread;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getContents() {
		return Contents;
	}

	public void setContents(String contents) {
		Contents = contents;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	@Override
	public String toString() {
		return "DtoWishSimple{" +
				"_id=" + _id +
				", Contents='" + Contents + '\'' +
				", CreateTime='" + CreateTime + '\'' +
				", Id=" + Id +
				'}';
	}
}
