/*
 * Pairs a count-type label with its count. Name starts as an empty string rather than null, so it
 * can be read before any setter runs.
 */
package britenex.buddha.entity;

/**
 * 我的选佛场页
 *
 */
public class DtoNameNums {

    private String Name="";//":"数量类型名称 ",
    private int Nums;//":0,//可空 数量

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    @Override
    public String toString() {
        return "DtoNameNums{" +
                "Name='" + Name + '\'' +
                ", Nums=" + Nums +
                '}';
    }
}
