/*
 * Public-field holder for one book's details; it uses the same names as BookBean but has no table
 * mapping, no _id and no lastReadTime.
 */
package britenex.buddha.entity;

public class BookDetailBean {
    public String Title;
    public int ScriptureBookId;
    public String Url;
    public int ScriptureBookType;
    public int IsDown;
    public int TotalRead;
    public int TotalShare;
    public String CreateTime;
    public int TotalDown;
    public String Author;
    public int Size;
    public String LogoUrl;
    public String Description;
    public int IsInTemple;
}
