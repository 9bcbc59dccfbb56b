/*
 * Plain holder for one song record: text for the creation time, description, singer and title, two
 * URL strings, and integer id, type id, size and download count. It has only setters, getters and
 * a toString that lists every field. Nothing here checks or links the values.
 */
package britenex.buddha.entity;

public class SongS {
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String CreateTime ;
    private String Description ;
    private int Id;
    private int SanskritSoundTypeId;
    private String Singer ;
    /**
     * An int holds at most 2,147,483,647, so any larger size cannot be stored in this field.
     */
    private int Size;
    private String SongWordsUrl;
    private String Title;
    /**
     * Defaults to 0 when not set.
     */
    private int TotalDown;
    private String Url;

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
    public void setDescription(String Description) {
        this.Description = Description;
    }
    public void setId(int Id) {
        this.Id = Id;
    }
    public void setSanskritSoundTypeId(int SanskritSoundTypeId) {
        this.SanskritSoundTypeId = SanskritSoundTypeId;
    }
    public void setSinger(String Singer) {
        this.Singer = Singer;
    }
    public void setSize(int Size) {
        this.Size = Size;
    }
    public void setSongWordsUrl(String SongWordsUrl) {
        this.SongWordsUrl = SongWordsUrl;
    }
    public void setTitle(String Title) {
        this.Title = Title;
    }
    public void setTotalDown(int TotalDown) {
        this.TotalDown = TotalDown;
    }
    public void setUrl(String Url) {
        this.Url = Url;
    }
    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public int getSanskritSoundTypeId() {
        return SanskritSoundTypeId;
    }

    public String getSinger() {
        return Singer;
    }

    public int getSize() {
        return Size;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public String toString() {
        // String fields print in quotes and numbers print bare. A null Title prints as
        // Title='null', because string concatenation turns null into the text null.
        return "SongS{" +
                "CreateTime='" + CreateTime + '\'' +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", SanskritSoundTypeId=" + SanskritSoundTypeId +
                ", Singer='" + Singer + '\'' +
                ", Size=" + Size +
                ", SongWordsUrl='" + SongWordsUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", TotalDown=" + TotalDown +
                ", Url='" + Url + '\'' +
                '}';
    }



}
