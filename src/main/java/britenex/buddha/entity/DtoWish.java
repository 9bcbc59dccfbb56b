/*
 * Holds one wish record as a flat row that ORMLite maps to table tb_DtoWish, one column per
 * annotated field. Every getter and setter passes values straight through with no checks, so null
 * strings and any int are stored exactly as given. The key _id is filled by ORMLite on insert,
 * while Id is an ordinary column that changes only through setId. The mapping comes from the
 * annotations, not from where a field sits in the source, so the fields declared after the
 * accessors are persisted the same way.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoWish")
public class DtoWish {

	/**
	 * Generated by the database when the row is created; a new object holds 0 until it has been
	 * inserted, and this is the id field ORMLite uses for id-based lookups and updates.
	 */
	@DatabaseField(generatedId = true)
	public int _id;
	/**
	 * Column names default to the field names, so renaming any annotated field here also renames
	 * its column and stops it matching rows already stored under the old name.
	 */
	@DatabaseField
	private String FaceImageCode;
	@DatabaseField
	private String Name;
	@DatabaseField
	private String RealName;
	@DatabaseField
	private int Sex;
	@DatabaseField
	private String Code;
	@DatabaseField
	private String SignFaith;
	@DatabaseField
	private int CityId;
	@DatabaseField
	private String IdCard;
	@DatabaseField
	private int BuddhaId;
	
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getFaceImageCode() {
		return FaceImageCode;
	}

	public void setFaceImageCode(String faceImageCode) {
		FaceImageCode = faceImageCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getSignFaith() {
		return SignFaith;
	}

	public void setSignFaith(String signFaith) {
		SignFaith = signFaith;
	}

	public int getCityId() {
		return CityId;
	}

	public void setCityId(int cityId) {
		CityId = cityId;
	}

	public String getIdCard() {
		return IdCard;
	}

	public void setIdCard(String idCard) {
		IdCard = idCard;
	}

	public int getBuddhaId() {
		return BuddhaId;
	}

	public void setBuddhaId(int buddhaId) {
		BuddhaId = buddhaId;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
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

	public int getIsPublic() {
		return IsPublic;
	}

	public void setIsPublic(int isPublic) {
		IsPublic = isPublic;
	}

	public int getPrayId() {
		return PrayId;
	}

	public void setPrayId(int prayId) {
		PrayId = prayId;
	}

	public String getToName() {
		return ToName;
	}

	public void setToName(String toName) {
		ToName = toName;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	/**
	 * Mapped exactly like the fields above even though declared after the accessors.
	 */
	@DatabaseField
	private String CityName;
	@DatabaseField
	private String Contents;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private int Id;
	@DatabaseField
	private int IsPublic;
	@DatabaseField
	private int PrayId;
	@DatabaseField
	private String ToName;
	@DatabaseField
	private int TypeId;

	/**
	 * Prints every persisted field, in an order different from declaration order, with string
	 * values in single quotes; a null string therefore shows as 'null', for example
	 * CityName='null'.
	 */
	@Override
	public String toString() {
		return "DtoWish{" +
				"_id=" + _id +
				", BuddhaId=" + BuddhaId +
				", CityName='" + CityName + '\'' +
				", Contents='" + Contents + '\'' +
				", CreateTime='" + CreateTime + '\'' +
				", Id=" + Id +
				", IsPublic=" + IsPublic +
				", PrayId=" + PrayId +
				", ToName='" + ToName + '\'' +
				", TypeId=" + TypeId +
				", FaceImageCode='" + FaceImageCode + '\'' +
				", Name='" + Name + '\'' +
				", RealName='" + RealName + '\'' +
				", Sex=" + Sex +
				", Code='" + Code + '\'' +
				", SignFaith='" + SignFaith + '\'' +
				", CityId=" + CityId +
				", IdCard='" + IdCard + '\'' +
				'}';
	}
}
