package britenex.buddha.entity;

/**
 * One emoji of the expression panel: its picture (a drawable id) and the text that stands for it
 * in a message, e.g. "[smile]". The panel's delete key has an empty text.
 */
public class ChatEmoji {

    private int id;
    private String character;

    public ChatEmoji(int id, String character) {
        this.id = id;
        this.character = character;
    }

    public int getId() {
        return id;
    }

    /**
     * Empty for the delete key, so check before inserting it into a message.
     */
    public String getCharacter() {
        return character;
    }
}
