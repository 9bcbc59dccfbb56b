/*
 * Serializable item carrying a file URL, thumbnail URL, file size, TypeId, Orders value, its own
 * Id and a DynamicId, each read and written by a single accessor.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MediasItemModel implements Serializable {

    /**
     * DynamicId is held as a String while Id and TypeId are ints, so comparing it with an int id
     * needs a conversion.
     */
    private String DynamicId;
    /**
     * FileSize is an int, so a size above 2147483647 cannot be represented.
     */
    private int FileSize;
    private String FileUrl;
    private int Id;
    private int Orders;
    private String ThumbnailUrl;
    private int TypeId;

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(String dynamicId) {
        DynamicId = dynamicId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
