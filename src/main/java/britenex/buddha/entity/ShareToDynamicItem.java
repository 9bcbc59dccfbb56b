package britenex.buddha.entity;

import java.io.Serializable;

/**
 * What a user shares into a new dynamic: the shared object's id and type, the type's name, icon
 * and url, and the text and author shown in the share card.
 */
public class ShareToDynamicItem implements Serializable {

    /**
     * Every field is a plain value, so the item can travel in an Intent or Bundle as Serializable.
     */
    private int id;
    private int type;
    private String typeName;
    /**
     * A drawable resource id, valid only within this build of the app, so it should not be stored
     * or sent off the device.
     */
    private int typeRes;
    private String typeUrl;
    private String content;
    private String author;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeRes() {
        return typeRes;
    }

    public void setTypeRes(int typeRes) {
        this.typeRes = typeRes;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
